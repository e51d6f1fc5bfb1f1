/*
 * Hands out one key-value store per name, created on first request and then reused from a
 * concurrent map. The storage root must be set first, or the check fails.
 */
package storage2

import android.content.Context
import app.player.AppConfig
import app.utils.Checks
import storage.KeyValueStore
import storage.MmkvKeyValueStore
import storage.StorageRegistry
import java.util.concurrent.ConcurrentHashMap

object PrefsManager {

    val cache = ConcurrentHashMap<String, KeyValueStore>()

    fun getPrefs(name: String, mode: Int = Context.MODE_PRIVATE): KeyValueStore {
        Checks.checkArgument(StorageRegistry.rootDir != null, "Must init manager first!")

        return cache.getOrPut(name) {
            MmkvKeyValueStore(AppConfig.context, name, mode)
        }
    }
}
