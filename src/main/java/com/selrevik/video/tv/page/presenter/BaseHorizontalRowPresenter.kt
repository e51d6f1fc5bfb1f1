/*
 * Sets up Leanback horizontal rows so that every row made by one instance shares one RecyclerView
 * pool and one item presenter selector, scrolls by item with 24dp spacing, and zooms items
 * slightly on focus. createRowViewHolder attaches the shared pool. initializeRowViewHolder
 * installs the selector. onBindRowViewHolder detaches the pool only while the base bind runs. The
 * selector is read when each row is initialized, so it reaches only rows initialized after it is
 * set.
 */
package com.selrevik.video.tv.page.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mars.xlog.Log
import transport.util.dpToPx

class BaseHorizontalRowPresenter : ListRowPresenter {
    constructor() : super()
    constructor(focusZoomFactor: Int) : super(focusZoomFactor)

    /**
     * Null until the first row is created, which donates its own pool; every later row is given
     * that same pool.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null
    var itemPresenterSelector: PresenterSelector? = null

    @SuppressLint("RestrictedApi")
    override fun initializeRowViewHolder(vh: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(vh)
        val rowVh = vh as ListRowPresenter.ViewHolder

        // Scrolls just enough to keep the focused item in view.
        rowVh.gridView.focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
        rowVh.gridView.setItemSpacing(dpToPx(24))

        rowVh.bridgeAdapter.setPresenter(itemPresenterSelector)
        // Small zoom on focus; false turns off dimming of unfocused items.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(
            rowVh.bridgeAdapter,
            FocusHighlight.ZOOM_FACTOR_SMALL, false
        )
    }

    /**
     * With this and isUsingOutlineClipping both false, the item zoom is the only focus effect on
     * rows.
     */
    override fun isUsingDefaultListSelectEffect(): Boolean {
        return false
    }

    override fun isUsingOutlineClipping(context: Context?): Boolean {
        return false
    }

    override fun createRowViewHolder(parent: ViewGroup?): RowPresenter.ViewHolder {
        // Post-increment logs the count before this call, so the first row logs 0.
        Log.d("BaseHorizontalRowPresenter", "create row view holder count : ${createRowCount++}")

        val vh = super.createRowViewHolder(parent) as ListRowPresenter.ViewHolder
        recycledViewPool?.let {
            vh.gridView.setRecycledViewPool(recycledViewPool)
        } ?: run {
            recycledViewPool = vh.gridView.recycledViewPool
        }

        return vh
    }

    override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder?, item: Any?) {
        Log.d("BaseHorizontalRowPresenter", "bind row view holder count : ${bindRowCount++}")
        vh as ListRowPresenter.ViewHolder

        val viewPool = vh.gridView.recycledViewPool
        // The pool is restored right after the base bind, so views released while that bind runs
        // are kept out of the shared pool.
        vh.gridView.setRecycledViewPool(null)
        super.onBindRowViewHolder(vh, item)
        vh.gridView.setRecycledViewPool(viewPool)
    }

    companion object {
        /**
         * Counters shared by all instances and read only by the log lines.
         */
        var createRowCount = 0
        var bindRowCount = 0
    }
}
