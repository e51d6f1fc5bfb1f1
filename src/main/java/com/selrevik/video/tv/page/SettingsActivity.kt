package com.selrevik.video.tv.page

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.core.state.FileDispatcher
import androidx.constraintlayout.core.state.MultiTypeCallback
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter.Item
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter.NavItemType

/**
 * Settings, feedback and account pages, chosen from the menu on the left; selecting an item shows
 * its page in fl_content (MultiTypeCallback), the first item takes focus once laid out
 * (FileDispatcher).
 */
class SettingsActivity : TvBaseActivity() {

    class SettingsViewModel : ViewModel() {
        var selectedItem: Item? = null
    }

    /** The pages made so far, by the ordinal of their item. */
    val fragments = SparseArray<Fragment>()

    /** The saved state of each page while another one is shown. */
    val savedStates = SparseArray<Fragment.SavedState?>()

    /** Enter on a menu item moves into its page. */
    val navPresenter = HistoryNavPresenter({ _, _, _ -> false }, { findViewById<View>(R.id.fl_content).requestFocus() })

    val navAdapter = ArrayObjectAdapter(navPresenter)

    fun viewModel() = ViewModelProvider(this)[SettingsViewModel::class.java]

    override fun getStatisticsPage() = StatisticsPage.SETTINGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        navAdapter.add(Item(NavItemType.VIEW_SETTINGS, getString(R.string.nav_settings)))
        navAdapter.add(Item(NavItemType.VIEW_FEEDBACK, getString(R.string.nav_feedback)))
        navAdapter.add(Item(NavItemType.VIEW_ACCOUNT, getString(R.string.nav_account)))
        findViewById<VerticalGridView>(R.id.nav_grid).apply {
            adapter = ItemBridgeAdapter(navAdapter)
            setOnChildSelectedListener(MultiTypeCallback(this@SettingsActivity))
            setOnChildLaidOutListener(FileDispatcher.KIND_0)
        }
    }
}
