package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.paging.map
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import app.config.RecommendResourceFlowFactory
import app.tv.handler.ItemClickHandler
import app.tv.handlers.FocusChangeListener
import com.selrevik.video.bean.parcel.RecommendBlockItem
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.page.base.FSRefreshListBaseFragment
import com.selrevik.video.tv.page.base.SharedItemBridgeAdapter
import com.selrevik.video.tv.page.header.RecommendPlaceHolderHeader
import com.selrevik.video.tv.page.presenter.row.TypeZeroListRowPresenter
import com.selrevik.video.tv.page.selector.BizBeanPresenterSelector
import com.selrevik.video.tv.vm.RecommendViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * The feed of the channel chosen in the home tabs: block titles, then rows of cards (banners,
 * shows, and on the first page the channel's show types). Clicking a card opens its show, or the
 * filter screen for a show type.
 */
class RecommendListFragment : FSRefreshListBaseFragment<Any>(SAME_ROW) {
    private val viewModel: RecommendViewModel by activityViewModels()

    // Keeps the list clear of the search bar and the tabs, and hands focus up to the tabs.
    private val header = RecommendPlaceHolderHeader(FocusChangeListener(this))

    /**
     * Null when not inside HomeFragment or when its view is gone.
     */
    fun tabScrollView(): View? = (parentFragment as? HomeFragment)?.tabLayout()

    /**
     * Needed for flatMapLatest.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are drawn from the paged items, with a presenter chosen for each item.
        val rows = SharedItemBridgeAdapter(pagingAdapter, BizBeanPresenterSelector(requireContext()))
        val clickHandler = ItemClickHandler(TypeZeroListRowPresenter(Page(StatisticsPage.HOME_RECOMMEND)))
        // Every row reports clicks to the same handler, set once when the row holder is made.
        rows.setAdapterListener(object : ItemBridgeAdapter.AdapterListener() {
            override fun onCreate(viewHolder: ItemBridgeAdapter.ViewHolder) {
                (viewHolder.presenter as? RowPresenter)?.getRowViewHolder(viewHolder.viewHolder)
                    ?.onItemViewClickedListener = clickHandler
            }
        })
        // The header comes first, so the header adapter's item 0 is the list's first item.
        binding.recyclerView.adapter = ConcatAdapter(header, rows, footer)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pageFlow.collect {
                // The header's height follows pageFlow. Item 0 is rebound so the new height takes
                // effect.
                header.placeHolderHeight = it
                header.notifyItemChanged(0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A new channel cancels the old channel's flow. One flow is kept per channel, so
            // coming back to a channel reuses it until refreshTabs clears them. collectLatest
            // drops an unfinished submitData when new data comes.
            viewModel.channelIdFlow.flatMapLatest { channelId ->
                viewModel.pagingFlows.getOrPut(channelId) { RecommendResourceFlowFactory(viewModel, channelId)() }
            }.collectLatest { page -> pagingAdapter.differ.submitData(page.map(::toRow)) }
        }
    }

    // A block title becomes a header; any other item a row of its cells, show types or banners.
    private fun toRow(item: RecommendBlockItem): Any = if (item.type == 4) {
        HeaderItem(item.title?.title)
    } else {
        // Banners become cells carrying the block's type, so they can sit in the same row as the
        // other cards.
        val banners = item.banners.map { banner ->
            RecommendBlockItemCell().apply {
                title = banner.title
                img = banner.imageUrl
                show = banner.show
                blockType = item.type
            }
        }
        // Within a row: cells, then show types, then banners.
        ListRow(ArrayObjectAdapter().apply { addAll(0, item.cells + item.filterConditions + banners) })
    }

    companion object {
        // Rows are made anew for each load, so a reload replaces them all.
        val SAME_ROW = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
        }
    }
}
