package com.selrevik.video.tv.vm

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.config.RecommendListMapper
import kotlinx.coroutines.flow.Flow

/**
 * The paged feed of one channel, kept in the parent's scope so that its pages outlive a switch to
 * another channel.
 */
@Suppress("UNCHECKED_CAST")
class ResourceFlow<V : Any>(
    parent: RecommendViewModel,
    channelId: Int,
    resourceService: RecommendListMapper,
) : Flow<PagingData<V>> by (Pager(PagingConfig(PAGE_SIZE)) {
    /**
     * The cast is unchecked: V must be the item type ResourcePagingSource yields, or collectors
     * fail with ClassCastException. Each refresh needs a new source, so one is built per call.
     */
    ResourcePagingSource(parent, channelId, resourceService)
}.flow.cachedIn(parent.viewModelScope) as Flow<PagingData<V>>) {
    companion object {
        // Items the pager asks for per page; the server decides how many blocks a page holds.
        const val PAGE_SIZE = 10
    }
}
