/*
 * Routes Leanback item clicks to one of two hosts chosen at construction: a FilterActivity or a
 * TypeZeroListRowPresenter, stored as an untyped target beside an integer kind. On the filter
 * page, choosing a filter value that differs from the current one resets the view model, drops
 * every row after the first six, records the chosen entry's position in selectedIndex and stores
 * the new value on the view model. Clicking a recommendation cell there opens its show. For the
 * row presenter, clicks open a show or start the filter page for a show type.
 */
package app.tv.handler

import android.app.Activity
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.FilterLang
import com.selrevik.video.bean.parcel.FilterRegion
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.FilterSort
import com.selrevik.video.bean.parcel.FilterYearRange
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.page.FilterActivity
import com.selrevik.video.tv.page.presenter.row.TypeZeroListRowPresenter
import com.selrevik.video.tv.vm.FilterViewModel
import com.tencent.mars.xlog.Log
import navigation.ShowNavigator

/**
 * 筛选页条目与推荐列表行条目的点击处理
 */
class ItemClickHandler private constructor(private val kind: Int, private val target: Any) : BaseOnItemViewClickedListener<Any> {

    /**
     * Kind 0 selects the filter-page branch of onItemClicked, so the target is always cast back to
     * FilterActivity.
     */
    constructor(activity: FilterActivity) : this(0, activity)

    /**
     * Any kind other than 0 falls to the else branch, which casts the target to
     * TypeZeroListRowPresenter.
     */
    constructor(presenter: TypeZeroListRowPresenter) : this(1, presenter)

    /**
     * Dispatches on kind, then on the runtime type of the clicked item; the row argument is unused
     * and the row is read from rowViewHolder instead.
     */
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any?, rowViewHolder: RowPresenter.ViewHolder, row: Any?) {
        when (kind) {

            0 -> {
                with(target as FilterActivity) {
                    // Clicking the value that is already selected changes no state, yet the row's
                    // adapter is still told that all its items changed once the branches finish.
                    if (item is Channel) {
                        onChannelSelected(item)
                    } else if (item is FilterShowType) {
                        // The show type is compared with the type inside channelType, and the new
                        // TypeChannels keeps the current channel, so only the type part is
                        // replaced.
                        if (item != viewModel.channelType?.type) {
                            viewModel.reset()
                            // Keeps the first six rows and removes the rest before the new value
                            // is stored, so the rows built for the previous filter do not stay on
                            // screen.
                            rowsAdapter.removeItems(6, rowsAdapter.size() - 6)
                            // A type missing from its channel's list yields -1, and the increment
                            // then gives 0; a type at position 2 gives selectedIndex 3.
                            selectedIndex = viewModel.showTypesByChannel[item.channelId]?.indexOf(item) ?: -1
                            // This offset, as in the other branches, leaves index 0 to the
                            // row's label before the list entries.
                            selectedIndex++
                            viewModel.channelType =
                                FilterViewModel.TypeChannels(viewModel.channelType?.channel, item)
                        }
                    } else if (item is FilterLang) {
                        if (item != viewModel.lang) {
                            viewModel.reset()
                            rowsAdapter.removeItems(6, rowsAdapter.size() - 6)
                            // indexOf gives -1 for a language that is not in langs, which the
                            // increment turns into 0.
                            selectedIndex = viewModel.langs.indexOf(item)
                            selectedIndex++
                            viewModel.lang = item
                        }
                    } else if (item is FilterYearRange) {
                        if (item != viewModel.yearRange) {
                            viewModel.reset()
                            rowsAdapter.removeItems(6, rowsAdapter.size() - 6)
                            selectedIndex = viewModel.yearRanges.indexOf(item)
                            selectedIndex++
                            viewModel.yearRange = item
                        }
                    } else if (item is FilterSort) {
                        if (item != viewModel.sort) {
                            viewModel.reset()
                            rowsAdapter.removeItems(6, rowsAdapter.size() - 6)
                            selectedIndex = viewModel.sorts.indexOf(item)
                            selectedIndex++
                            viewModel.sort = item
                        }
                    } else if (item is FilterRegion) {
                        if (item != viewModel.region) {
                            viewModel.reset()
                            rowsAdapter.removeItems(6, rowsAdapter.size() - 6)
                            selectedIndex = viewModel.regions.indexOf(item)
                            selectedIndex++
                            viewModel.region = item
                        }
                    } else if (item is RecommendBlockItemCell) {
                        val show: Series? = item.show
                        if (show != null) {
                            // The statistics page is fixed to FILTER here, while the presenter
                            // branch passes its own page.
                            ShowNavigator.openShow(this, show.showIdCode, Page(StatisticsPage.FILTER))
                        }
                    } else {
                        // Any other item type only logs, but the row refresh below still runs.
                        Log.i(simpleClassName, "unHandle item : $item")
                    }
                    (rowViewHolder.row as ListRow).adapter.notifyItemRangeChanged(0, (rowViewHolder.row as ListRow).adapter.size())
                }
            }

            else -> with(target as TypeZeroListRowPresenter) {
                if (item is RecommendBlockItemCell) {
                    // A cell without a show is ignored; the context of the clicked view is assumed
                    // to be an Activity.
                    if (item.show != null) {
                        ShowNavigator.openShow(
                            itemViewHolder.view.context as Activity,
                            item.show!!.showIdCode,
                            page
                        )
                    }
                } else if (item is Series) {
                    ShowNavigator.openShow(itemViewHolder.view.context as Activity, item.showIdCode, page)
                } else if (item is FilterShowType) {
                    // Opens the filter page preset to the clicked show type's channel and type
                    // ids.
                    FilterActivity.start(
                        itemViewHolder.view.context as Activity,
                        item.channelId,
                        item.showTypeId
                    )
                }
            }
        }
    }

}
