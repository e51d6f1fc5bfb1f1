/*
 * Checks what starting the application under Robolectric leaves in place: the app is the context
 * provider, the storage registry's root is the MMKV directory, and Fresco is initialized. It also
 * checks that a logged statistics event reaches Flurry with its parameters.
 */
package com.selrevik.video.tv

import org.robolectric.RuntimeEnvironment
import app.context.AppContext
import app.player.StoragePaths
import app.statistics.Statistics
import com.facebook.drawee.backends.pipeline.Fresco
import com.flurry.android.FlurryAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.StorageRegistry
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TvApplicationTest {
    @Test
    fun startUpSetsContextStorageImagesAndStatistics() {
        val app = RuntimeEnvironment.getApplication() as TvApplication
        assertEquals(app, AppContext.contextProvider())
        assertEquals(File(StoragePaths.mmkvDir), StorageRegistry.rootDir)
        assertTrue(Fresco.hasBeenInitialized())
        // The count is taken first so the new event is read at that index, whatever start-up
        // itself logged before it.
        val before = FlurryAgent.getEvents().size
        Statistics.logEvent("start_test", mapOf("a" to "b"))
        assertEquals(mapOf("a" to "b"), FlurryAgent.getEvents()[before].params)
    }
}
