/*
 * Fetches the global config, replaces the model's notice list with its notices sorted by display
 * index, then publishes the config, which may be null.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import com.selrevik.video.bean.netapi.response.GlobalConfigResponse
import com.selrevik.video.tv.vm.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class LoadConfigTask(
  private val config: MutableLiveData<GlobalConfigResponse?>,
  private val model: HomeViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    val configData = GlobalConfigManager.fetchGlobalConfig()

    // A null config or null notices list leaves the existing notice list untouched.
    configData?.notices?.sortedWith(NoticeOrderComparator())?.let { notices ->
      model.noticeList.clear()
      model.noticeList.addAll(notices)
    }

    config.value = configData
  }

}
