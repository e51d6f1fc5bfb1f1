/*
 * Fetches the channel list and the filter conditions in one IO pass, then publishes each result to
 * a different LiveData. The channel list goes to the LiveData passed in, and the filters go to the
 * shared RecommendViewModel.filterConditions. Both responses are read through the same isSucceed
 * check and wrapped as Success or Failure.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import app.dispatch.AppDispatchers
import app.repository.ChannelRepository
import app.repository.FilterRepository
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success
import com.selrevik.video.bean.netapi.response.home.ChannelListResponse
import com.selrevik.video.tv.vm.RecommendViewModel
import kotlinx.coroutines.withContext

/** Loads channel list and filter conditions; the filters go to RecommendViewModel's shared LiveData. */
internal class ChannelListLoader(
    private val channelListLd: MutableLiveData<Result2<ChannelListResponse>>,
) {
    suspend fun load() {
        try {
            // The two requests run one after the other on the IO dispatcher, not in parallel. If
            // either one throws, neither LiveData gets a success value.
            withContext(AppDispatchers.io) {
                Pair(
                    ChannelRepository.api.getChannelList(),
                    FilterRepository.api.getFilters(),
                )
            }.let { pair ->
                pair.first.run {
                    if (isSucceed) {
                        // LiveData.value must be set on the main thread, and this runs after
                        // withContext returns to the caller's context, so load has to be called
                        // from a main-thread coroutine.
                        channelListLd.value = Success(this)
                    } else {
                        channelListLd.value = Failure(code, msg)
                    }
                }
                RecommendViewModel.filterConditions.value = pair.second.run {
                    if (isSucceed) {
                        Success(this)
                    } else {
                        Failure(code, msg)
                    }
                }
            }
        } catch (e: Exception) {
            // A thrown exception is reported only on the channel list LiveData; filterConditions
            // keeps its previous value.
            channelListLd.value = ErrorResult(0, e, e.message ?: "unkonwn error")
        }
    }
}
