/*
 * Shows the filter screen in a leanback VerticalGridView. Its rowsAdapter holds six option rows
 * followed by result rows of up to six shows each. onCreate loads the filter conditions, and
 * showOptions fills the view model and builds the option rows, setting channelType only after the
 * other choices. Each page delivered through filterResult is appended by showResults. Selecting
 * the last result row asks for the next page while needsReload is true. onChannelSelected drops
 * the results and swaps in the new channel's type row. selectedRow and selectedIndex record which
 * option card should get focus back.
 */
package com.selrevik.video.tv.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.core.state.MultiTypeCallback
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import animation.MessageToaster
import app.repository.FilterRepository
import app.tv.handler.ItemClickHandler
import com.selrevik.video.bean.netapi.response.filter.FilterConditionResponse
import com.selrevik.video.bean.netapi.response.filter.FilterListResponse
import com.selrevik.video.bean.parcel.AbsFilterOption
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.presenter.FilterOptionsPresenter
import com.selrevik.video.tv.page.presenter.SmallVerticalContentPresenter
import com.selrevik.video.tv.page.selector.FilterPresenterSelector
import com.selrevik.video.tv.vm.FilterViewModel
import com.selrevik.video.tv.widgets.card.FilterOptionCardView
import kotlinx.coroutines.launch
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success

/**
 * The filter screen: six rows of options (channel, type, language, year, sort, region), each led
 * by its label, then rows of the shows that match, a page at a time.
 */
class FilterActivity : TvBaseActivity() {
    /**
     * Obtained through viewModels(), so the options and choices survive a configuration change.
     */
    val viewModel: FilterViewModel by viewModels()
    /**
     * Assigned in onCreate before anything sets selectedIndex, whose setter reads it.
     */
    private lateinit var grid: VerticalGridView
    /**
     * Created on first use and shared by all six option rows and by the focus listener in
     * onCreate.
     */
    private val optionsPresenter by lazy { FilterOptionsPresenter(this, viewModel, null) }

    // Asks for the next page once the last row of results is selected.
    private val lastRowListener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            // The position check stops option rows from triggering a fetch: with no results the
            // size is 6, and position 5 is the last row but an option row. With three result rows
            // the size is 9, and selecting position 8 fetches. needsReload is cleared first, so
            // reselecting that row does not fetch again until it is set back to true.
            if (position >= OPTION_ROWS && position == rowsAdapter.size() - 1 && viewModel.needsReload) {
                viewModel.needsReload = false
                viewModel.fetchList()
            }
        }
    }

    /**
     * Created lazily on first access, which is in onCreate. The presenter selector holds
     * lastRowListener, and the listener reads this adapter only when it is called.
     */
    val rowsAdapter: ArrayObjectAdapter by lazy {
        ArrayObjectAdapter(FilterPresenterSelector(lastRowListener, MultiTypeCallback(this), null, ItemClickHandler(this)))
    }

    // The row and the column of the chosen option whose focus a relayout gives back.
    var selectedRow = FOCUS_POSITION
    /**
     * Setting the index also copies the grid's current row into selectedRow. To refocus a
     * different row, set selectedRow after selectedIndex, as showOptions does.
     */
    var selectedIndex = 0
        set(value) {
            field = value
            selectedRow = grid.selectedPosition
        }

    override fun getStatisticsPage() = StatisticsPage.FILTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        grid = findViewById(R.id.vg_filter)
        // ItemBridgeAdapter lets the leanback presenters of rowsAdapter drive this RecyclerView.
        grid.adapter = ItemBridgeAdapter(rowsAdapter)
        // Option cards are bound again as focus moves, since the presenter marks the chosen option only on a card without focus.
        grid.viewTreeObserver.addOnGlobalFocusChangeListener { lost, gained ->
            listOf(lost, gained).filterIsInstance<FilterOptionCardView>().forEach { optionsPresenter.bindCardView(it.tag, it) }
        }
        // Deliveries are tied to this activity's lifecycle.
        viewModel.filterResult.observe(this) { showResults(it) }
        // A failed answer shows the server message, and an exception shows its message or empty
        // text. In both cases no option rows are built.
        lifecycleScope.launch {
            try {
                val conditions = FilterRepository.api.getFilters()
                if (conditions.isSucceed) showOptions(conditions) else MessageToaster.show(conditions.msg)
            } catch (e: Exception) {
                MessageToaster.show(e.message.orEmpty())
            }
        }
    }

    private fun showOptions(conditions: FilterConditionResponse) {
        viewModel.channels = conditions.channels
        // Indexes channels by id for the lookups from the intent extra and from
        // showTypesByChannel.
        conditions.channels.forEach { viewModel.channelsById[it.channelId] = it }
        // Each channel's types are led by "All" (id 0), as in the feed's filter row, whose "All" opens this screen.
        viewModel.showTypesByChannel = conditions.typesMap.mapValues { (channelId, types) ->
            listOf(FilterShowType(getString(R.string.all), 0, channelId)) + types.orEmpty()
        }
        viewModel.langs = conditions.langs
        viewModel.yearRanges = conditions.yearRanges
        viewModel.sorts = conditions.sorts
        viewModel.regions = conditions.regions
        // Takes the channel from the intent extra, falling back to the first channel when the id
        // is missing or unknown. With no channels at all it stops before any row is added.
        val channel = viewModel.channelsById[intent.getIntExtra(CHANNEL_ID, 0)] ?: conditions.channels.firstOrNull() ?: return
        val types = viewModel.showTypesByChannel[channel.channelId].orEmpty()
        // An extra of 0 matches the prepended "All" type. An unknown id falls back to the first
        // type, which is "All" when the channel has an entry in typesMap. With no types, type is
        // null.
        val type = types.firstOrNull { it.showTypeId == intent.getIntExtra(SHOW_TYPE_ID, 0) } ?: types.firstOrNull()
        // This order fixes the row indices: 0 channel, 1 type (FOCUS_POSITION), 2 language, 3
        // year, 4 sort, 5 region. The count of six matches OPTION_ROWS.
        listOf(
            R.string.filter_channel to viewModel.channels, R.string.filter_type to types,
            R.string.filter_lang to viewModel.langs, R.string.filter_year to viewModel.yearRanges,
            R.string.filter_sort to viewModel.sorts, R.string.filter_region to viewModel.regions,
        ).forEach { (label, options) -> rowsAdapter.add(ListRow(optionsAdapter(getString(label), options))) }
        // The +1 skips each row's leading Label. For example, "All" at types index 0 is item 1 of
        // the row. A null type gives an indexOf of -1, so the index is 0, the label.
        selectedIndex = types.indexOf(type) + 1
        // The setter of selectedIndex has just copied the grid's selected row, which need not be
        // the type row yet, so selectedRow is set back here.
        selectedRow = FOCUS_POSITION
        // The list is asked for once all are chosen, when the channel and type are set.
        viewModel.yearRange = viewModel.yearRanges.firstOrNull()
        viewModel.lang = viewModel.langs.firstOrNull()
        viewModel.sort = viewModel.sorts.firstOrNull()
        viewModel.region = viewModel.regions.firstOrNull()
        // TypeChannels pairs the channel with its type, which is null when the channel has no
        // types.
        viewModel.channelType = FilterViewModel.TypeChannels(channel, type)
    }

    /**
     * Item 0 is a Label, an option with an empty id, so option positions in the row are shifted by
     * one.
     */
    private fun optionsAdapter(label: String, options: List<AbsFilterOption>) =
        ArrayObjectAdapter(optionsPresenter).apply {
            add(Label(label))
            addAll(1, options)
        }

    /** A channel click shows that channel's types and lists its first type. */
    fun onChannelSelected(channel: Channel) {
        // Selecting the current channel again does nothing, keeping its results and its chosen
        // type.
        if (channel == viewModel.channelType?.channel) return
        viewModel.reset()
        // Removes every result row. When only the six option rows exist, the count is 0 and
        // nothing is removed.
        rowsAdapter.removeItems(OPTION_ROWS, rowsAdapter.size() - OPTION_ROWS)
        // +1 for the label at position 0 of the channel row.
        selectedIndex = viewModel.channels.indexOf(channel) + 1
        val types = viewModel.showTypesByChannel[channel.channelId].orEmpty()
        // Row 1 is the type row. Replacing it in place leaves the other five option rows where
        // they are.
        rowsAdapter.replace(1, ListRow(optionsAdapter(getString(R.string.filter_type), types)))
        // Unlike showOptions, this always picks the first type and ignores the intent's type
        // extra.
        viewModel.channelType = FilterViewModel.TypeChannels(channel, types.firstOrNull())
    }

    private fun showResults(result: Result2<FilterListResponse>) {
        // Each successful page appends rows below the earlier ones; for example, 14 shows make
        // rows of 6, 6 and 2. A null list adds nothing. Both kinds of failure show their message
        // instead.
        when (result) {
            is Success -> result.data.list.orEmpty().chunked(COLUMNS).forEach { shows ->
                val cells = shows.map { RecommendBlockItemCell().apply { show = it; title = it.showTitle.orEmpty(); img = it.showImg.orEmpty() } }
                // Each result row gets its own adapter built on a new
                // SmallVerticalContentPresenter.
                rowsAdapter.add(ListRow(ArrayObjectAdapter(SmallVerticalContentPresenter()).apply { addAll(0, cells) }))
            }
            is Failure -> MessageToaster.show(result.msg)
            is ErrorResult -> MessageToaster.show(result.msg)
        }
    }

    /**
     * Fills position 0 of each option row so the row shows its name; its id is empty.
     */
    private class Label(private val label: String) : AbsFilterOption() {
        override fun id() = ""

        override fun text() = label
    }

    companion object {
        // The type row, which holds the focus when the screen opens.
        const val FOCUS_POSITION = 1
        /**
         * The number of option rows built in showOptions; result rows start at this index.
         */
        private const val OPTION_ROWS = 6
        /**
         * The number of shows in each result row.
         */
        private const val COLUMNS = 6
        private const val CHANNEL_ID = "channel_id"
        private const val SHOW_TYPE_ID = "show_type_id"

        /**
         * The two ids pick the channel and the type chosen when the screen opens. An unknown id
         * falls back to the first channel or the first type.
         */
        fun start(activity: Activity, channelId: Int, showTypeId: Int) {
            activity.startActivity(
                Intent(activity, FilterActivity::class.java).putExtra(CHANNEL_ID, channelId).putExtra(SHOW_TYPE_ID, showTypeId)
            )
        }
    }
}
