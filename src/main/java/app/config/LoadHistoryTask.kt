/*
 * Reads the history series from video records on the IO dispatcher and publishes it to the history
 * view model, publishing an empty list if the read throws.
 */
package app.config

import com.selrevik.video.tv.vm.HistoryViewModel
import kotlinx.coroutines.withContext
import storage2.VideoRecords
import kotlinx.coroutines.CoroutineScope
import app.dispatch.AppDispatchers

class LoadHistoryTask(
  private val model: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    try {
      val value = withContext(AppDispatchers.io) {
        VideoRecords.historySeries
      }
      model.historyLiveData.value = value
    } catch (th: Throwable) {
      model.historyLiveData.value = listOf()
    }
  }
}
