/*
 * Flattens a recommend response into the item list shown for one channel. The list holds an
 * optional banner item, then each block's title item followed by its rows. On the first page a
 * filter row built from the shared filterConditions LiveData is inserted near the top.
 */
package app.config

import app.player.AppConfig
import result.Success
import com.selrevik.video.bean.netapi.response.home.RecommendResponse
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.RecommendBlock
import com.selrevik.video.bean.parcel.RecommendBlockItem
import com.selrevik.video.bean.parcel.RecommendTitleItem
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.vm.RecommendViewModel

/** Maps RecommendResponse to list of RecommendBlockItem with banners and filter row. */
class RecommendListMapper(
    private val viewModel: RecommendViewModel,
    private val channelId: Int,
) : MoreResponseMapper<RecommendBlock, RecommendBlockItem, RecommendResponse> {
    override fun mapItems(
        response: RecommendResponse,
        start: String,
    ): List<RecommendBlockItem> {
        val result = ArrayList<RecommendBlockItem>()
        // index is the position for the filter row. It starts at 2 and becomes 3 when a banner
        // item takes the first slot.
        var index = 2
        if (!response.banners.isNullOrEmpty()) {
            index++
            result.add(
                RecommendBlockItem(5, banners = response.banners),
            )
        }
        response.list?.forEach { block ->
            val titleItem = RecommendTitleItem(title = block.title)
            result.add(
                RecommendBlockItem(
                    type = 4,
                    title = titleItem,
                ),
            )
            // Each cell is stamped with its row's blockId, title text and type before the rows are
            // added, so a cell keeps its row's data when used on its own.
            block.rows.forEach { row ->
                row.cells.forEach { cell ->
                    cell.blockId = row.blockId
                    cell.blockTitle = row.title?.title
                    cell.blockType = row.type
                }
            }
            result.addAll(block.rows)
        }
        // Only the first page gets a filter row; later pages return just banners and blocks.
        if (start == "") {
            val channelIdValue = channelId
            val filterItems =
                RecommendViewModel.filterConditions.value?.let { result ->
                    if (result is Success) {
                        // The filter types are looked up by this channel's id, and a channel with
                        // no entry gets null here.
                        val types = result.data.typesMap[channelIdValue]
                        // The "all" entry with id 0 always comes first. The list is dropped unless
                        // real types follow it: with 3 types the size is 4 and the row is shown,
                        // while with null the size is 1 and the result is empty.
                        ArrayList<FilterShowType>().apply {
                            add(
                                FilterShowType(
                                    AppConfig.context.getString(R.string.all),
                                    0,
                                    channelIdValue,
                                ),
                            )
                            if (types != null) addAll(types)
                        }.takeIf { it.size > 1 } ?: emptyList()
                    } else {
                        // If filters have not loaded, or loaded as Failure or ErrorResult, the
                        // first page is built without a filter row rather than waiting.
                        emptyList<FilterShowType>()
                    }
                } ?: emptyList<FilterShowType>()
            // A first page with fewer items than index, such as one with no blocks, gets the row
            // at its end.
            filterItems.takeIf { it.isNotEmpty() }?.let { list ->
                result.add(
                    minOf(index, result.size),
                    RecommendBlockItem(
                        type = 6,
                        filterConditions = list,
                    ),
                )
            }
        }
        return result
    }
}
