/*
 * Checks under Robolectric that CascadeCache, spread over two directories, counts a key's cached
 * bytes across both: two 100-byte spans stored in different directories make 200 cached bytes of a
 * 300-byte range.
 */
package com.selrevik.video.util.video

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CascadeCacheTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aRangeSplitAcrossTheDirectoriesIsCachedAsFarAsBothHoldIt() {
        val first = folder.newFolder("first")
        val second = folder.newFolder("second")
        var preferred = first
        // The comparator sorts entries whose first equals preferred ahead, since false orders
        // before true; switching preferred after the first pass sends the second span to the
        // second directory.
        val cache = CascadeCache(listOf(first, second), NoOpCacheEvictor(),
            StandaloneDatabaseProvider(RuntimeEnvironment.getApplication()), compareBy { it.first != preferred })
        // Bytes 0-99 go to the first directory, 100-199 to the second; 200-299 are not cached.
        for (position in listOf(0L, 100L)) {
            // Each span is locked, written as one file, committed with its length and unlocked
            // before the next pass writes.
            val hole = cache.startReadWrite("key", position, 100)
            val file = cache.startFile("key", position, 100)
            file.writeBytes(ByteArray(100))
            cache.commitFile(file, 100)
            cache.releaseHoleSpan(hole)
            preferred = second
        }
        assertEquals(200L, cache.getCachedLength("key", 0, 300))
        cache.release()
    }
}
