/*
 * Shows a footer row at the end of a RecyclerView paged list. displayLoadStateAsItem decides from
 * Paging's append state whether the footer is there at all. onBindViewHolder turns that state into
 * one of the three LoadState2 values bound to the layout. The retry view is wired once per holder
 * to the lambda given at construction.
 */
package com.selrevik.video.tv.page.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.tv.databinding.FooterPagingBinding
import com.selrevik.video.tv.english.R

/**
 * The end of a paged list: loading while the next page loads, an error with retry when it failed,
 * and "no more" once the last page is in.
 */
class CommonFooterAdapter(private val retry: () -> Unit) : LoadStateAdapter<CommonFooterAdapter.ViewHolder>() {
    /**
     * The three states the footer layout is bound with.
     */
    enum class LoadState2 { LOADING, ERROR, NO_MORE }

    /**
     * NotLoading(endOfPaginationReached = false) hides the footer between pages. NotLoading(true)
     * shows it as NO_MORE.
     */
    override fun displayLoadStateAsItem(loadState: LoadState) =
        loadState !is LoadState.NotLoading || loadState.endOfPaginationReached

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
        val binding: FooterPagingBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.footer_paging, parent, false)
        // The listener is set at creation, so rebinding a holder never adds another one.
        binding.tvRetry.setOnClickListener { retry() }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        // The else branch only meets NotLoading at the end of the list, because any other
        // NotLoading is never displayed.
        holder.binding.setState(
            when (loadState) {
                is LoadState.Loading -> LoadState2.LOADING
                is LoadState.Error -> LoadState2.ERROR
                else -> LoadState2.NO_MORE
            }
        )
    }

    class ViewHolder(val binding: FooterPagingBinding) : RecyclerView.ViewHolder(binding.root)
}
