/*
 * Sends a show id codes string to the show API on the IO dispatcher and publishes the result to
 * the LiveData. The result is Success, Failure with the server's code and message, or ErrorResult
 * when the call throws.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import com.selrevik.video.bean.netapi.BaseResponse
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.dispatch.AppDispatchers
import repository.ShowRepository

suspend fun CoroutineScope.loadShowIdCodes(
    liveData: MutableLiveData<Result2<BaseResponse>>,
    showIdCodes: String
) {
    try {
        val response: BaseResponse =
            withContext(AppDispatchers.io) {
                ShowRepository.api.fetchShowIdCodes(showIdCodes)
            }
        liveData.value =
            if (response.isSucceed) {
                Success(data = response)
            } else {
                Failure(code = response.code, msg = response.msg)
            }
    } catch (e: Throwable) {
        liveData.value = ErrorResult(code = 0, exception = e, msg = e.message ?: "unkonwn error")
    }
}
