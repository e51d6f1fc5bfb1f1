/*
 * Requests play info for a show code and play code pair on the IO dispatcher and posts the outcome
 * to the given LiveData. The outcome is Success, Failure carrying the response's code and message,
 * or ErrorResult when the call throws.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import app.dispatch.AppDispatchers
import repository.ShowRepository
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success
import com.selrevik.video.bean.netapi.response.PlayInfoResponse
import kotlinx.coroutines.withContext

/** Loads play info and writes result to LiveData. */
internal class PlayInfoLoader(
    private val infoLd: MutableLiveData<Result2<PlayInfoResponse>>,
    private val showIdCode: String,
    private val playIdCode: String,
) {
    suspend fun load() {
        try {
            withContext(AppDispatchers.io) {
                // Both id codes are passed straight through unchecked, so empty or wrong codes
                // surface only as a Failure or a thrown error.
                ShowRepository.api.getPlayInfo(showIdCode, playIdCode)
            }.run {
                if (isSucceed) {
                    infoLd.value = Success(this)
                } else {
                    infoLd.value = Failure(code, msg)
                }
            }
        } catch (th: Throwable) {
            // The error code is fixed at 0, and the message falls back to a default text when the
            // throwable has none.
            infoLd.value = ErrorResult(0, th, th.message ?: "unkonwn error")
        }
    }
}
