/*
 * Requests the detail for one show code on the IO dispatcher and posts the response to the given
 * LiveData. It posts Success when isSucceed is true, Failure with the server code and message
 * otherwise, and ErrorResult if the call throws.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import app.dispatch.AppDispatchers
import repository.ShowRepository
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success
import com.selrevik.video.bean.netapi.response.PlayDetailResponse
import kotlinx.coroutines.withContext

/** Loads play detail and writes result to LiveData. */
internal class PlayDetailLoader(
    private val showDetailLd: MutableLiveData<Result2<PlayDetailResponse>>,
    private val showIdCode: String,
) {
    suspend fun load() {
        try {
            // Only the network call moves to IO; the LiveData writes below happen back in the
            // caller's context, which must be the main thread.
            withContext(AppDispatchers.io) {
                ShowRepository.api.getDetail(showIdCode)
            }.run {
                if (isSucceed) {
                    showDetailLd.value = Success(this)
                } else {
                    showDetailLd.value = Failure(code, msg)
                }
            }
        } catch (th: Throwable) {
            // This catches Throwable, not just Exception, so errors are also turned into an
            // ErrorResult with code 0.
            showDetailLd.value = ErrorResult(0, th, th.message ?: "unkonwn error")
        }
    }
}
