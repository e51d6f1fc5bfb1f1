/*
 * Leanback bridge adapter that derives view types from presenters, paging adapters included, and
 * reports each newly seen presenter to the registered adapter listener.
 */
package com.selrevik.video.tv.page.base

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.selrevik.video.tv.page.adapter.PagingObjectDataAdapter

class SharedItemBridgeAdapter(
    private val objectAdapter: ObjectAdapter,
    private val presenterSelector: PresenterSelector
) :
    ItemBridgeAdapter(objectAdapter, presenterSelector) {

    // Kept so getItemViewType can report newly mapped presenters to the listener.
    private var adapterListener: AdapterListener? = null

    override fun getItemViewType(position: Int): Int {
        // Paging adapters are read through their differ with peek, not by index.
        val obj = if (objectAdapter is PagingObjectDataAdapter<*>) {
            (objectAdapter as PagingObjectDataAdapter<*>).differ.peek(position)
        } else {
            objectAdapter[position]
        }
        val presenter: Presenter = presenterSelector.getPresenter(obj)
        // The view type is the presenter's position in the shared mapper list. A new presenter is
        // appended, so the first two distinct presenters get types 0 and 1.
        var type = getPresenterMapper().indexOf(presenter)
        if (type < 0) {
            getPresenterMapper().add(presenter)
            type = getPresenterMapper().indexOf(presenter)
            onAddPresenter(presenter, type)
            adapterListener?.onAddPresenter(presenter, type)
        }
        return type
    }

    override fun setAdapterListener(listener: AdapterListener?) {
        super.setAdapterListener(listener)
        adapterListener = listener
    }
}
