package com.selrevik.video.tv.widgets.focus

import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter

/**
 * A bridge adapter that reports focus changes and clicks of its items.
 */
open class MyItemBridgeAdapter(adapter: ObjectAdapter) : ItemBridgeAdapter(adapter) {

    var onItemFocusListener: OnItemFocusListener? = null

    open fun getItemClickListener(): OnItemClickListener? = null

    override fun onCreate(viewHolder: ViewHolder) {
        val view = viewHolder.viewHolder.view
        view.setOnFocusChangeListener { v, hasFocus ->
            onItemFocusListener?.onItemFocusChange(v, viewHolder.viewHolder, viewHolder.item, hasFocus, viewHolder.itemViewType)
        }
        view.setOnClickListener { v -> getItemClickListener()?.onItemClicked(v, viewHolder.viewHolder, viewHolder.item) }
    }

    interface OnItemClickListener {
        fun onItemClicked(v: View, holder: Presenter.ViewHolder, item: Any?)
    }

    interface OnItemFocusListener {
        fun onItemFocusChange(view: View?, viewHolder: Presenter.ViewHolder?, item: Any?, hasFocus: Boolean, viewType: Int)
    }
}
