/*
 * Loads one channel's recommend data page by page through the given view model's RecommendApi,
 * passing the string page key straight to fetchRecommend. The supplied transform maps
 * RecommendBlock results to RecommendBlockItem.
 */
package com.selrevik.video.tv.vm

import app.config.RecommendListMapper
import com.selrevik.video.bean.netapi.response.home.RecommendResponse
import com.selrevik.video.bean.parcel.RecommendBlock
import com.selrevik.video.bean.parcel.RecommendBlockItem

class ResourcePagingSource(
    val viewModel: RecommendViewModel,
    val channelId: Int,
    transform: RecommendListMapper,
) : BasePagingSource<RecommendBlock, RecommendBlockItem, RecommendResponse>(transform) {

    override suspend fun load(pageKey: String): RecommendResponse {
        return viewModel.api.fetchRecommend(
            channelId = channelId,
            page = pageKey,
        )
    }
}
