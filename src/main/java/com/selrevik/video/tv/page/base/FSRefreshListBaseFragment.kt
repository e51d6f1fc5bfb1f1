/*
 * Base for a pull-to-refresh paged list fragment. Subclasses give the diff callback and place
 * pagingAdapter and footer in binding.recyclerView. Once the view exists, the differ's load states
 * are folded with scan and collected for the view's lifetime. Each value updates the footer, ends
 * the refresh spinner and picks the loading view's page. Retry from the footer or the loading view
 * retries the differ's failed load, and refresh reloads from the start.
 */
package com.selrevik.video.tv.page.base

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.core.state.MultiTypeCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.recyclerview.widget.DiffUtil
import app.player.LoadStateHolder
import app.player.SyncRemoteStateLambda
import com.selrevik.video.tv.databinding.FragmentRecommendListBinding
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.adapter.CommonFooterAdapter
import com.selrevik.video.tv.page.adapter.PagingObjectDataAdapter
import com.selrevik.video.tv.views.ViewState
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

/**
 * A paged list that pulls to refresh: its page shows loading, empty or error with retry until the
 * first items are in, and its footer shows how the next page is doing.
 */
abstract class FSRefreshListBaseFragment<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    BaseFragment(R.layout.fragment_recommend_list) {

    /**
     * Assigned in onViewCreated; subclasses may use it only after calling super there.
     */
    lateinit var binding: FragmentRecommendListBinding

    val pagingAdapter = PagingObjectDataAdapter(diffCallback)

    val footer = CommonFooterAdapter { pagingAdapter.differ.retry() }

    fun refresh() = pagingAdapter.differ.refresh()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view must come from a data-binding layout, or !! throws.
        binding = DataBindingUtil.bind(view)!!
        binding.refreshLayout.setOnRefreshListener(MultiTypeCallback(this))
        binding.loadingView.setOnRetryListener { pagingAdapter.differ.retry() }
        binding.loadingView.setOnRefreshListener(::refresh)
        // Seed of the scan: every state not loading and not at the end. scan emits this seed
        // before any real states.
        val idle = LoadState.NotLoading(false)
        val loadStates = pagingAdapter.differ.loadStateFlow
            .scan(LoadStates(idle, idle, idle), SyncRemoteStateLambda(LoadStateHolder())::invoke)
        viewLifecycleOwner.lifecycleScope.launch {
            var page: ViewState? = null
            loadStates.collect { states ->
                footer.loadState = states.append
                // The spinner stays only while a refresh is still loading.
                if (states.refresh !is LoadState.Loading) binding.refreshLayout.isRefreshing = false
                // Order decides the page. A failed refresh shows ERROR even over items. Any item
                // means CONTENT. EMPTY needs no items and the append end reached, e.g. refresh
                // NotLoading, size 0, append NotLoading(true). Otherwise it is LOADING.
                val next = when {
                    states.refresh is LoadState.Error -> ViewState.ERROR
                    pagingAdapter.size() > 0 -> ViewState.CONTENT
                    states.append.endOfPaginationReached -> ViewState.EMPTY
                    else -> ViewState.LOADING
                }
                // The page changes, and moves focus to its button, only when it is another one.
                if (next != page) binding.loadingView.showPage(next)
                page = next
            }
        }
    }
}
