/*
 * Calls the favoriteCheck API for one show id and posts the outcome to a LiveData. Because the
 * class is a suspend (CoroutineScope) -> Unit, an instance can be passed as a coroutine launch
 * block.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import com.selrevik.video.bean.netapi.response.home.ShowFavoriteCheck
import app.dispatch.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import repository.ShowRepository
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success

internal class FavoriteCheckLambda(
    private val liveData: MutableLiveData<Result2<ShowFavoriteCheck>>, private val showIdCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = withContext(
                AppDispatchers.io
            ) {
                ShowRepository.api.favoriteCheck(showIdCode)
            }
            // Setting value directly needs the main thread, so invoke must resume on it after
            // withContext.
            liveData.value = if (response.isSucceed) Success(response) else Failure(response.code, response.msg)
        } catch (e: Throwable) {
            liveData.value = ErrorResult(0, e, e.message ?: "unkonwn error")
        }
    }
}
