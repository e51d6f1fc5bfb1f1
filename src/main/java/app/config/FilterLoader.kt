/*
 * Fetches one page of filtered results, 60 items, on the IO dispatcher, using the view model's
 * filterKey as the continuation cursor. It then stores hasMore and the next start back on the
 * model and publishes the outcome to filterResult.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import com.selrevik.video.bean.netapi.response.filter.FilterListResponse
import com.selrevik.video.tv.vm.FilterViewModel
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.dispatch.AppDispatchers
import app.repository.FilterRepository

suspend fun CoroutineScope.loadFilter(
    model: FilterViewModel,
    channelId: Int,
    showTypeId: Int,
    regionId: Int,
    langId: Int,
    yearRange: String,
    sortId: Int
) {
    try {
        val response = withContext(AppDispatchers.io) {
            // A null key is sent as an empty string, which requests the first page.
            val key = model.filterKey ?: ""
            FilterRepository.api.fetchList(
                channelId, showTypeId, regionId, langId,
                yearRange, sortId, key, 60
            )
        } ?: return
        // The cursor and hasMore are updated before isSucceed is checked, so a failed response
        // overwrites them too.
        model.needsReload = response.hasMore
        model.filterKey = response.start
        model.filterResult.value =
            if (response.isSucceed) {
                Success(data = response)
            } else {
                Failure(code = response.code, msg = response.msg)
            }
    } catch (e: Exception) {
        model.filterResult.value = ErrorResult(code = 0, exception = e, msg = e.message ?: "unkonwn error")
    }
}
