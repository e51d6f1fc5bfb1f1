package com.selrevik.video.tv.vm

import android.os.Parcelable
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.config.MoreResponseMapper
import com.selrevik.video.bean.netapi.BaseMoreResponse
import java.io.IOException

/**
 * Pages by the server's start cursor: the first page is asked for with "", each next one with the
 * start the previous response gave, until a response says there is no more.
 */
abstract class BasePagingSource<P : Parcelable, V : Parcelable, PR : BaseMoreResponse<P>>(
    private val transform: MoreResponseMapper<P, V, PR>,
) : PagingSource<String, V>() {

    /**
     * Fetches one page for the given start cursor.
     */
    abstract suspend fun load(pageKey: String): PR

    override suspend fun load(params: LoadParams<String>): LoadResult<String, V> = try {
        // The first page has no key, so it is asked for with an empty start.
        val start = params.key ?: ""
        val response = load(start)
        if (response.isSucceed) {
            // No previous key, so paging never goes backwards; a null next key, when hasMore is
            // false, ends the list.
            LoadResult.Page(transform.mapItems(response, start), null, response.start.takeIf { response.hasMore })
        } else {
            // For example, code 3 and message "busy" become the IOException message "3 : busy".
            LoadResult.Error(IOException("${response.code} : ${response.msg}"))
        }
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    // A refresh always starts again from the first page.
    override fun getRefreshKey(state: PagingState<String, V>): String? = null
}
