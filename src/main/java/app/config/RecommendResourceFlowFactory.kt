/*
 * Creates a ResourceFlow for one channel that uses a RecommendListMapper for the same view model
 * and channel id, so paging and mapping share that pair.
 */
package app.config

import com.selrevik.video.bean.parcel.RecommendBlockItem
import com.selrevik.video.tv.vm.RecommendViewModel
import com.selrevik.video.tv.vm.ResourceFlow

/** Builds the resource flow for a channel, backed by RecommendListMapper. */
class RecommendResourceFlowFactory(
    private val viewModel: RecommendViewModel,
    private val channelId: Int,
) {
    /**
     * Each call builds a new flow and a new mapper; no instance is cached between calls.
     */
    operator fun invoke(): ResourceFlow<RecommendBlockItem> =
        ResourceFlow(
            parent = viewModel,
            channelId = channelId,
            resourceService =
                RecommendListMapper(
                    viewModel,
                    channelId,
                ),
        )
}
