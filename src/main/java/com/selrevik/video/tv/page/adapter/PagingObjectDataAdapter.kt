package com.selrevik.video.tv.page.adapter

import androidx.leanback.widget.ObjectAdapter
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * A leanback adapter over paged data: the differ holds the pages, and reading an item near the end
 * makes it load the next page.
 */
class PagingObjectDataAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) : ObjectAdapter() {
    /**
     * Forwards the differ's list changes as ObjectAdapter notifications, so leanback views redraw
     * just those positions.
     */
    val differ = AsyncPagingDataDiffer(diffCallback, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count, payload)
    })

    /**
     * The count includes placeholders.
     */
    override fun size() = differ.itemCount

    /**
     * Null for a placeholder that has not loaded yet.
     */
    override fun get(position: Int): Any? = differ.getItem(position)
}
