/*
 * Calls the collect API for one show id on the IO dispatcher. It then posts Success, Failure or
 * ErrorResult to the given LiveData.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import com.selrevik.video.bean.netapi.BaseResponse
import app.dispatch.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import repository.ShowRepository
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success

internal class ShowCollectLambda(
    private val liveData: MutableLiveData<Result2<BaseResponse>>, private val showIdCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = withContext(
                AppDispatchers.io
            ) {
                ShowRepository.api.collect(showIdCode)
            }
            // A response whose isSucceed is false becomes Failure with its code and msg; setting
            // value directly requires the main thread.
            liveData.value = if (response.isSucceed) Success(response) else Failure(response.code, response.msg)
        } catch (e: Throwable) {
            // Any Throwable, cancellation included, is reported with code 0 and its message or a
            // fixed fallback text.
            liveData.value = ErrorResult(0, e, e.message ?: "unkonwn error")
        }
    }
}
