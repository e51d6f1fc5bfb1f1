package com.selrevik.video.tv.widgets.focus

import android.view.View
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter

/**
 * A bridge adapter whose item views report clicks to the listener a subclass gives.
 */
open class MyItemBridgeAdapter(adapter: ObjectAdapter) : ItemBridgeAdapter(adapter) {
    interface OnItemClickListener {
        fun onItemClicked(v: View, holder: Presenter.ViewHolder, item: Any?)
    }

    interface OnItemFocusListener {
        fun onItemFocusChange(view: View?, viewHolder: Presenter.ViewHolder?, item: Any?, hasFocus: Boolean, viewType: Int)
    }

    open fun getItemClickListener(): OnItemClickListener? = null

    override fun onBind(viewHolder: ViewHolder) {
        val listener = getItemClickListener() ?: return
        viewHolder.itemView.setOnClickListener { listener.onItemClicked(it, viewHolder.viewHolder, viewHolder.item) }
    }
}
