/*
 * Requests the configured file path through the file service on the IO dispatcher and, if the call
 * succeeds, records the current app version code under the "update_incr" preference.
 */
package app.config

import app.player.AppConfig
import app.files.FileConfig
import app.services.ServiceHolder
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import app.dispatch.AppDispatchers

class RecordUpdateIncrTask : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    try {
      val result = withContext(AppDispatchers.io) {
        ServiceHolder.fileApi.fetchPath(FileConfig.path.value())
      }

      if (result.isSucceed) {
        GlobalConfigManager.preferences
          .putInt("update_incr", AppConfig.versionCode)
      }
    } catch (ignored: Exception) {
    }
  }
}
