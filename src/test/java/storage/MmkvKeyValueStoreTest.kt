/*
 * Checks the store behind PrefsManager under Robolectric. Values written through getPrefs must
 * still read back after restart clears StorageRegistry.instances and the PrefsManager cache, and a
 * removed key must give the default. Opening MmkvKeyValueStore over existing SharedPreferences
 * must move their entries in and leave the old preferences empty.
 */
package storage

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage2.PrefsManager

@RunWith(RobolectricTestRunner::class)
class MmkvKeyValueStoreTest {
    private val context = RuntimeEnvironment.getApplication()

    /** What a new process sees: no store opened yet. */
    private fun restart() {
        StorageRegistry.instances = null
        PrefsManager.cache.clear()
    }

    @Test
    fun valuesSurviveARestart() {
        // Restarting first keeps a store opened by another test from feeding this one.
        restart()
        PrefsManager.getPrefs("setting").apply {
            putString("name", "tv")
            putInt("count", 3)
            putBoolean("on", true)
        }
        restart()
        val store = PrefsManager.getPrefs("setting")
        assertEquals("tv", store.getString("name"))
        assertEquals(3, store.getInt("count", 0))
        assertTrue(store.getBoolean("on", false))
        store.remove("name")
        restart()
        assertEquals("none", PrefsManager.getPrefs("setting").getString("name", "none"))
    }

    @Test
    fun sharedPreferencesMoveInOnceAndTheMarkerStaysHidden() {
        restart()
        // commit writes synchronously, so the entries are in place before the store opens them.
        context.getSharedPreferences("old", Context.MODE_PRIVATE).edit().putString("k", "v").putInt("n", 2).commit()
        val store = MmkvKeyValueStore(context, "old", Context.MODE_PRIVATE)
        assertEquals("v", store.getString("k"))
        assertEquals(2, store.getInt("n", 0))
        assertTrue(context.getSharedPreferences("old", Context.MODE_PRIVATE).all.isEmpty())
        // Sorting makes the check independent of the order allKeys returns, and the exact array
        // shows no key beyond the two moved ones.
        assertArrayEquals(arrayOf("k", "n"), store.allKeys()!!.sortedArray())
    }
}
