package com.selrevik.video.tv.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.core.state.BinaryImageDispatcher
import androidx.constraintlayout.core.state.MultiTypeCallback
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.fragment.FavoriteFragment
import com.selrevik.video.tv.page.fragment.HistoryListFragment
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter.Item
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter.NavItemType

/**
 * Watch history and favourites: the menu on the left, the chosen page on the right.
 */
class HistoryActivity : TvBaseActivity(), View.OnKeyListener, View.OnClickListener {
    /**
     * The activity is both the key listener and the click listener of the menu items.
     */
    val navPresenter = HistoryNavPresenter(this, this)
    val navAdapter = ArrayObjectAdapter(navPresenter)

    /** The item whose page is shown; the menu marks it once redrawn. */
    var selectedItem: Item? = null

    override fun getStatisticsPage() = StatisticsPage.HISTORY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        // History comes first, so index 0 below opens it.
        navAdapter.add(Item(NavItemType.VIEW_HISTORY, getString(R.string.history_title)))
        navAdapter.add(Item(NavItemType.VIEW_FAVORITE, getString(R.string.favorite_title)))
        val navGrid = findViewById<VerticalGridView>(R.id.nav_grid)
        navGrid.adapter = ItemBridgeAdapter(navAdapter)
        navGrid.setOnChildSelectedListener(MultiTypeCallback(this))
        navGrid.setOnChildLaidOutListener(BinaryImageDispatcher.MODE_0)
        selectNavItem(navAdapter.get(0) as Item)
    }

    /**
     * Shows the page of the chosen menu item; choosing the shown one again changes nothing.
     */
    fun selectNavItem(item: Item) {
        // Compared with equals, so an equal item counts as the one already shown.
        if (item == selectedItem) return
        // Set before the transaction, so a repeated call returns early.
        selectedItem = item
        // Any item but favourites shows the history list.
        val fragment = if (item.id == NavItemType.VIEW_FAVORITE) FavoriteFragment() else HistoryListFragment()
        // Allows the switch after state is saved; such a change may be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss()
    }

    /**
     * Right on a menu item, like a click on it, moves the focus into the page.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN &&
            findViewById<View>(R.id.fl_content).requestFocus()

    /**
     * Moves the focus only; selectedItem and the page stay as they are.
     */
    override fun onClick(v: View) {
        findViewById<View>(R.id.fl_content).requestFocus()
    }
}
