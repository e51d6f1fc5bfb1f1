/*
 * Asks the config remote for an oid on the IO dispatcher and, when the response succeeds with a
 * non-empty oid, saves it under the "identity" preference and publishes it to the model's
 * identity; every other outcome, including a thrown error, publishes null.
 */
package app.config

import com.selrevik.video.tv.vm.HomeViewModel
import com.tencent.mars.xlog.Log
import app.utils.StringUtils
import result.Failure
import result.Result2
import result.Success
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import app.dispatch.AppDispatchers
import remote.ConfigRemote
import com.selrevik.video.bean.netapi.response.IdentityResponse

class FetchIdentityTask(
  private val model: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(coroutineScope: CoroutineScope) {
    try {
      val response: IdentityResponse = withContext(AppDispatchers.io) {
        ConfigRemote.api.getOid()
      }

      Log.i("HomeViewModel", "Get oid response : $response.")


      // A failed response becomes a Failure, which sends control to the else branch and clears
      // identity.
      val result: Result2<IdentityResponse> = if (response.isSucceed) Success(response) else Failure(response.code, response.msg)
      if (result is Success && StringUtils.isNotEmpty(result.data.oid)) {
        GlobalConfigManager.preferences
          .putString("identity", result.data.oid!!)

        model.identity.value = result.data.oid
      } else {
        model.identity.value = null
      }
    } catch (th: Throwable) {
      Log.printErrStackTrace("HomeViewModel", th, "Get oid failed.")
      model.identity.value = null
    }
  }
}
