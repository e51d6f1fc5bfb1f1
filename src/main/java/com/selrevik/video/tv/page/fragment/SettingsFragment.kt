/*
 * Builds a settings screen of checkbox rows in a vertical grid and flips the setting behind a row
 * when it is clicked. Rows are added to a lazily created ArrayObjectAdapter in onCreateView and
 * removed in onDestroyView. The adapter itself lives as long as the fragment, so each new view
 * starts from an empty list. Clicks reach onClick through the presenter selector, which receives
 * this fragment as its listener. After a toggle every row is rebound so all checkboxes show the
 * current state.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.config.AdultModeManager
import app.config.GlobalConfigManager
import app.dispatch.AppDispatchers
import com.bumptech.glide.Glide
import app.init.VideoInitTask
import app.player.AppConfig
import app.tv.handler.ResultObserver
import app.utils.DensityUtils
import app.utils.StringUtils
import com.selrevik.video.tv.bean.CheckId
import com.selrevik.video.tv.bean.SettingsCheckbox
import com.selrevik.video.tv.databinding.FragmentHistoryListBinding
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.Cat2PasswordActivity
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter
import com.selrevik.video.tv.page.selector.FilterPresenterSelector
import kotlinx.coroutines.launch
import storage2.SettingPrefs

class SettingsFragment : Fragment(), View.OnClickListener {
    companion object {
        /**
         * Fallback for midnight_setting, so a missing key leaves the CAT2 row hidden.
         */
        const val defaultValue = 0
    }

    private lateinit var binding: FragmentHistoryListBinding
    /**
     * Created on first use and kept across view recreation; FilterPresenterSelector gets this
     * fragment as its click listener, which routes row clicks to onClick.
     */
    private val adapter = lazy {
        ArrayObjectAdapter(
            FilterPresenterSelector(
                clickListener = this
            )
        )
    }

    val itemAdapter: ArrayObjectAdapter get() = adapter.value

    override fun onClick(v: View) {
        // Only views with id layout_cat_2 that carry a SettingsCheckbox tag are handled; the tag's
        // id picks which setting flips.
        if (v.id == R.id.layout_cat_2) {
            val tag = v.tag
            if (tag is SettingsCheckbox) {
                when (tag.id) {
                    CheckId.CAT2 -> {
                        // With a saved password, switching the mode needs the password first
                        if (StringUtils.isNotEmpty(SettingPrefs.prefs.getString("cat2_password"))) {
                            // adultStatus is true here only when the status value is exactly 0.
                            Cat2PasswordActivity.verify(
                                v.context, adultStatus = AdultModeManager.adultStatus.value == 0
                            )
                        } else {
                            // Without a saved password, switching off happens at once, while
                            // switching on still goes through setting a password.
                            val closingMode = AdultModeManager.adultStatus.value != 0
                            if (closingMode) {
                                lifecycleScope.launch(AppDispatchers.main) {
                                    AdultModeManager.setAdultMode(!closingMode)
                                }
                            } else {
                                Cat2PasswordActivity.verify(
                                    v.context,
                                    getString(R.string.cat2_input_password),
                                    getString(R.string.cat2_open_validate_pwd_description),
                                    true,
                                    true
                                )
                            }
                        }
                    }
                    CheckId.PLAYER_CORE -> {
                        // Toggles the player core against its current value, then notifies the
                        // whole range so each row is rebound with the new state.
                        VideoInitTask.setPlayerCore(!VideoInitTask.isUseExoCore)
                        itemAdapter.notifyArrayItemRangeChanged(0, itemAdapter.size())
                    }
                    CheckId.TEST_HOST -> {
                        // Writes the inverse of the current test_host flag straight to
                        // SettingPrefs.
                        SettingPrefs.prefs.putBoolean("test_host", !SettingPrefs.isTestHost)
                        itemAdapter.notifyArrayItemRangeChanged(0, itemAdapter.size())
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val item = it.getParcelable<HistoryNavPresenter.Item>("item")
        }
    }

    /**
     * Pauses Glide loads while the grid is dragged or settling and resumes them on idle; the
     * destroyed check matters because Glide.with rejects a destroyed activity.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            activity?.let { activity ->
                if (!activity.isDestroyed) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> Glide.with(activity).resumeRequests()
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(activity)
                            .pauseRequests()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_history_list,
            container,
            false
        )

        binding.historyGrid.setVerticalSpacing(DensityUtils.dpToPx(context, 24))
        // Bridges the Leanback object adapter to the RecyclerView, reusing the same presenter
        // selector.
        val adapter = ItemBridgeAdapter(itemAdapter, itemAdapter.presenterSelector)
        binding.historyGrid.adapter = adapter

        // Rows go in this order: TEST_HOST (test environment only), CAT2 (only when
        // midnight_setting is non-zero) and PLAYER_CORE. For example, outside a test environment
        // with the key absent, the grid holds a single PLAYER_CORE row.
        if (AppConfig.isTestEnvironment) {
            itemAdapter.add(SettingsCheckbox(CheckId.TEST_HOST))
        }

        val value = GlobalConfigManager.preferences.getInt("midnight_setting", defaultValue)
        if (value != 0) {
            itemAdapter.add(SettingsCheckbox(CheckId.CAT2))
        }

        itemAdapter.add(SettingsCheckbox(CheckId.PLAYER_CORE))

        binding.historyGrid.addOnScrollListener(scrollListener)

        // Tied to the view lifecycle, so adult-mode changes from the password screen or the switch
        // above refresh the rows while the view exists.
        AdultModeManager.adultStatus.observe(viewLifecycleOwner, ResultObserver(this))

        return binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A pager may report the page before its view, and so the binding, exists.
        if (!isVisibleToUser && ::binding.isInitialized) binding.historyGrid.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the rows that onCreateView added, since the adapter outlives the view and a
        // recreated view would otherwise add every row a second time.
        itemAdapter.removeItems(0, itemAdapter.size())
        binding.historyGrid.removeOnScrollListener(scrollListener)
    }
}
