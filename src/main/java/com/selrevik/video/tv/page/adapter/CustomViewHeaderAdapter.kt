/*
 * Base for a header row over a Paging LoadStateAdapter. displayLoadStateAsItem always returns
 * true, so the single header item exists in every load state. Subclasses give the layout and
 * implement onBindViewHolder, which stays abstract here.
 */
package com.selrevik.video.tv.page.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list header made of one bound layout, shown whatever the load state.
 */
abstract class CustomViewHeaderAdapter<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
    LoadStateAdapter<CustomViewHeaderAdapter.ViewHolder<B>>() {

    override fun displayLoadStateAsItem(loadState: LoadState) = true

    /**
     * Inflated unattached, since the RecyclerView adds the view itself; the binding is taken as
     * type B.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        ViewHolder<B>(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    class ViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
