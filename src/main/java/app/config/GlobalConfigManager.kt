/*
 * Loads the global configuration once and keeps it in memory. A successful fetch also fills a
 * queue from a comma-separated suggestion string and stores the midnight setting in the "system"
 * preferences. rotateSuggestion then cycles that queue on the main thread, publishing one item
 * every 10 seconds.
 */
package app.config

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.selrevik.video.bean.netapi.response.GlobalConfigResponse
import app.dispatch.AppDispatchers
import kotlinx.coroutines.withContext
import remote.ConfigRemote
import storage.KeyValueStore
import storage2.PrefsManager
import kotlin.collections.ArrayDeque

object GlobalConfigManager {
    var cachedConfig: GlobalConfigResponse? = null
    val preferences: KeyValueStore = PrefsManager.getPrefs("system")
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    var suggestionQueue = ArrayDeque<String>()
    val currentSuggestion = MutableLiveData<String>()

    suspend fun fetchGlobalConfig(): GlobalConfigResponse? {
        // A failed fetch leaves the cache null, so the next call tries again.
        cachedConfig?.let { return it }
        val response = withContext(AppDispatchers.io) { ConfigRemote.api.getGlobalConfig() }
        if (response.isSucceed) {
            cachedConfig = response
            cachedConfig?.configs?.run {
                searchSuggestions?.let { suggestions ->
                    val items = suggestions.split(",")
                    if (items.isNotEmpty()) {
                        suggestionQueue.addAll(items)
                        // Posted to the main thread because LiveData.value must be set there. With
                        // "a,b" this shows "a" and leaves [b].
                        mainHandler.post { currentSuggestion.value = suggestionQueue.removeFirst() }
                    }
                }
                preferences.putInt("midnight_setting", midNightSetting)
            }
        }
        return cachedConfig
    }

    fun getIdentity(): String {
        // The default is "", and !! throws if the store returns null.
        return preferences.getString("identity", "")!!
    }

    fun rotateSuggestion() {
        // Throws if the queue is empty. The item moves to the back, so [a,b] shows a and becomes
        // [b,a].
        val item = suggestionQueue.removeFirst()
        currentSuggestion.value = item
        suggestionQueue.addLast(item)
        // Each call schedules the next one, so a single call starts an endless cycle.
        mainHandler.postDelayed(this::rotateSuggestion, 10000)
    }
}
