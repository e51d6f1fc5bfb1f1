/*
 * Hooks each item view at two moments. When its holder is created, a focus listener reports the
 * view, holder, item and view type to onItemFocusListener. On each bind, a click listener comes
 * from getItemClickListener.
 */
package com.selrevik.video.tv.widgets.focus

import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter

/**
 * A bridge adapter that reports focus changes of its items, and their clicks to the listener a
 * subclass gives.
 */
open class MyItemBridgeAdapter(adapter: ObjectAdapter) : ItemBridgeAdapter(adapter) {

    var onItemFocusListener: OnItemFocusListener? = null

    open fun getItemClickListener(): OnItemClickListener? = null

    override fun onCreate(viewHolder: ViewHolder) {
        // This is read at focus time from the bridge holder, so the item reported is whatever the
        // holder is bound to then, and a listener set later still applies.
        viewHolder.viewHolder.view.setOnFocusChangeListener { v, hasFocus ->
            onItemFocusListener?.onItemFocusChange(v, viewHolder.viewHolder, viewHolder.item, hasFocus, viewHolder.itemViewType)
        }
    }

    override fun onBind(viewHolder: ViewHolder) {
        val listener = getItemClickListener() ?: return
        viewHolder.itemView.setOnClickListener { listener.onItemClicked(it, viewHolder.viewHolder, viewHolder.item) }
    }

    interface OnItemClickListener {
        fun onItemClicked(v: View, holder: Presenter.ViewHolder, item: Any?)
    }

    interface OnItemFocusListener {
        fun onItemFocusChange(view: View?, viewHolder: Presenter.ViewHolder?, item: Any?, hasFocus: Boolean, viewType: Int)
    }
}
