/*
 * Calls the cancelCollect API for one show id on the IO dispatcher. It then posts Success, Failure
 * or ErrorResult to the given LiveData.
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

internal class ShowCancelLambda(
    private val liveData: MutableLiveData<Result2<BaseResponse>>, private val showIdCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = withContext(
                AppDispatchers.io
            ) {
                ShowRepository.api.cancelCollect(showIdCode)
            }
            // Failure keeps the server's code and msg; setting value directly requires the main
            // thread.
            liveData.value = if (response.isSucceed) Success(response) else Failure(response.code, response.msg)
        } catch (e: Throwable) {
            // Coroutine cancellation is also a Throwable, so it ends up here as well, with code 0.
            liveData.value = ErrorResult(0, e, e.message ?: "unkonwn error")
        }
    }
}
