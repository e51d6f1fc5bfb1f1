package com.selrevik.video.tv.page.presenter.row

import android.view.ViewGroup
import androidx.constraintlayout.core.state.MultiTypeCallback
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnChildLaidOutListener
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.RowPresenter

/**
 * Row presenter without headers whose rows report item clicks to one listener. It hands the events
 * of the grid holding its rows on: a row selected to [selectedListener], a row laid out to
 * [childLaidOutListener].
 */
class FilterListRowPresenter(
    private val selectedListener: OnChildViewHolderSelectedListener?,
    val childLaidOutListener: OnChildLaidOutListener?,
) : ListRowPresenter() {
    /**
     * Handed to each row holder when it is set up.
     */
    private var itemClickedListener: BaseOnItemViewClickedListener<*>? = null

    init {
        // Rows have no header.
        headerPresenter = null
    }

    fun setOnItemViewClickedListener(listener: BaseOnItemViewClickedListener<*>?) {
        itemClickedListener = listener
    }

    override fun initializeRowViewHolder(holder: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(holder)
        // Rows pick up the listener only when their holder is set up. Set it before rows are
        // created, because later changes do not reach existing rows.
        holder.onItemViewClickedListener = itemClickedListener
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        // The parent is the grid of rows.
        (parent as? BaseGridView)?.run {
            // The grid's listeners are set again for each new row, replacing those set before.
            setOnChildLaidOutListener(MultiTypeCallback(this@FilterListRowPresenter))
            // A null selectedListener leaves the grid's current listener in place.
            if (selectedListener != null) setOnChildViewHolderSelectedListener(selectedListener)
        }
        return super.createRowViewHolder(parent)
    }
}
