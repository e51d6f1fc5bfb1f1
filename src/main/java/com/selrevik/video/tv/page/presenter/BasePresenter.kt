/*
 * The framework's bind hooks a click on the item view, then calls the subclass's typed bind. The
 * listener is read when clicked, so one set after binding still applies, and null makes clicks do
 * nothing.
 */
package com.selrevik.video.tv.page.presenter

import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.page.base.BaseViewHolder

/**
 * A presenter whose cards report clicks to one listener.
 */
abstract class BasePresenter : Presenter() {
    interface ItemClickListener<T, VH> {
        fun onItemClick(viewHolder: VH, item: T)
    }

    private var itemClickListener: ItemClickListener<Any, BaseViewHolder>? = null

    fun setOnItemClickListener(listener: ItemClickListener<Any, BaseViewHolder>?) {
        itemClickListener = listener
    }

    abstract fun onBindViewHolder(holder: BaseViewHolder, item: Any)

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val holder = viewHolder as BaseViewHolder
        // Rebinding replaces the previous item's listener on a recycled view.
        holder.view.setOnClickListener { itemClickListener?.onItemClick(holder, item) }
        onBindViewHolder(holder, item)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }
}
