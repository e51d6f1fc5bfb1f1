/*
 * Holds the home channel tabs over a RecommendListFragment placed in fl_recommend. Both share one
 * activity-scoped RecommendViewModel, and choosing a tab pushes that channel's id into
 * channelIdSource. loadChannels shows the loading page and lets ChannelListLoader fill
 * channelList. HomeObserver watches that list and the adult status. refreshTabs rebuilds the tabs
 * from channels and clears the cached feeds.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.config.AdultModeManager
import app.config.ChannelListLoader
import app.tv.handlers.HomeLayoutListener
import app.tv.handlers.HomeObserver
import com.selrevik.video.bean.netapi.response.home.ChannelListResponse
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.BaseFragment
import com.selrevik.video.tv.page.presenter.TitlePresenter
import com.selrevik.video.tv.views.PageLoadingView
import com.selrevik.video.tv.views.ViewState
import com.selrevik.video.tv.vm.RecommendViewModel
import com.selrevik.video.tv.widgets.FlexibleFocusLeanbackTabLayout
import kotlinx.coroutines.launch
import result.Result2

/**
 * The home channels: a tab per channel from the server, and under the tabs the feed of the chosen
 * one.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home) {
    /**
     * Activity-scoped, so the child list fragment, which also asks activityViewModels, gets this
     * same instance.
     */
    private val recommendViewModel: RecommendViewModel by activityViewModels()

    private val channelList = MutableLiveData<Result2<ChannelListResponse>>()

    private val titlePresenter = TitlePresenter()

    /**
     * Read by the tab listener and refreshTabs; the listener needs it non-null and in tab order.
     */
    var channels: ArrayList<Channel>? = null

    fun viewModel() = recommendViewModel

    /**
     * Null whenever the view does not exist.
     */
    fun tabLayout(): FlexibleFocusLeanbackTabLayout? = view?.findViewById(R.id.tab_layout)

    /**
     * requireView throws when there is no view.
     */
    private fun loadingView(): PageLoadingView = requireView().findViewById(R.id.page_loading_view)

    fun binding() = loadingView().binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab position indexes channels directly, so tabs must be built in list order, as
        // refreshTabs does.
        tabLayout()!!.onTabSelectedListener = { recommendViewModel.channelIdSource.trigger(channels!![it].channelId) }
        // Retry fetches the channel list again.
        loadingView().setOnRetryListener(::loadChannels)
        channelList.observe(viewLifecycleOwner, HomeObserver(this, 1))
        AdultModeManager.adultStatus.observe(viewLifecycleOwner, HomeObserver(this, 0))
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(HomeLayoutListener(this))
        // Added only on first creation; after recreation the child fragment manager restores it.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_recommend, RecommendListFragment()).commit()
        }
        loadChannels()
    }

    private fun loadChannels() {
        // The loading page shows before every fetch, including retries.
        loadingView().showPage(ViewState.LOADING)
        viewLifecycleOwner.lifecycleScope.launch { ChannelListLoader(channelList).load() }
    }

    /**
     * Builds the tabs anew from the channels and drops the loaded feeds, so that the tab that was
     * selected loads its feed again.
     */
    fun refreshTabs() {
        // Does nothing when the view is gone or no channels are known yet.
        val tabs = tabLayout()?.takeIf { channels != null } ?: return
        // Saved before removeAllTabs so the same index can be reselected.
        val selected = tabs.selectedTabPosition
        tabs.removeAllTabs()
        channels!!.forEach { channel ->
            val holder = titlePresenter.onCreateViewHolder(tabs)
            titlePresenter.onBindViewHolder(holder, channel)
            tabs.addTab(holder.view)
        }
        // Emptying the cache makes RecommendListFragment's getOrPut build a new flow for the next
        // channel id.
        recommendViewModel.pagingFlows.clear()
        loadingView().showPage(ViewState.CONTENT)
        // Reselected only if still in range, e.g. index 5 with 3 new tabs selects nothing.
        if (selected in 0 until tabs.tabCount) tabs.selectTab(selected)
    }

    fun selectTab(position: Int) {
        // Positions at or past the tab count are ignored, as is a call with no view.
        tabLayout()?.takeIf { position < it.tabCount }?.selectTab(position)
    }
}
