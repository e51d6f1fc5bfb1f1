package com.selrevik.video.tv.page.fragment

import android.view.KeyEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.page.base.BaseFragment
import navigation.ShowNavigator

/**
 * A page of show rows (history, favourites) with a delete mode: the menu key turns it on and off,
 * back turns it off, and the enter key on a show deletes it in that mode and opens it otherwise.
 * It is the key listener and the delete mode provider of the rows' SmallVerticalContentPresenter.
 */
abstract class ShowGridFragment(@LayoutRes layoutId: Int, private val page: StatisticsPage) :
    BaseFragment(layoutId), View.OnKeyListener, () -> Boolean {

    /**
     * Changes go through setDeleteMode, which rebinds the shows.
     */
    var deleteMode = false
        private set

    val rowPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL, false).apply {
        // Rows here are not selected by a rows fragment, so the select effect would dim them all
        headerPresenter = null
        shadowEnabled = false
        selectEffectEnabled = false
    }

    abstract val rowsAdapter: ArrayObjectAdapter

    abstract fun delete(series: Series)

    /**
     * The delete mode as the rows' presenter reads it.
     */
    override fun invoke() = deleteMode

    open fun setDeleteMode(on: Boolean) {
        deleteMode = on
        // Rebinding the shows shows or hides their delete marks
        for (i in 0 until rowsAdapter.size()) {
            // Items that are not a row of shows, such as a footer, are skipped.
            val shows = (rowsAdapter.get(i) as? ListRow)?.adapter as? ArrayObjectAdapter ?: continue
            shows.notifyArrayItemRangeChanged(0, shows.size())
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Actions happen on key up only. The key down is still consumed, so the press does not
        // reach other handlers.
        val up = event.action == KeyEvent.ACTION_UP
        when (keyCode) {
            KeyEvent.KEYCODE_MENU -> if (up) setDeleteMode(!deleteMode)
            // Outside delete mode, back goes on as usual and leaves the page.
            KeyEvent.KEYCODE_BACK -> if (!deleteMode) return false else if (up) setDeleteMode(false)
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Views without a show in their tag, such as footer buttons, handle enter
                // themselves.
                val series = (v.tag as? RecommendBlockItemCell)?.show ?: return false
                if (up) {
                    if (deleteMode) delete(series)
                    else ShowNavigator.openShow(requireActivity(), series.showIdCode, Page(page))
                }
            }
            else -> return false
        }
        return true
    }
}
