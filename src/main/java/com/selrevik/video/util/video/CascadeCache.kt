/*
 * Presents several cache directories, each wrapped in its own SimpleCache, as one ExoPlayer Cache.
 * Queries check every member cache and merge the answers. Span, key and listener sets are unions,
 * and getCachedLength joins runs held by different caches into one run. Writes go to one cache
 * chosen by getCacheOrFirst, so a range already held somewhere is served from there, and a new
 * range goes to the cache the comparator ranks first. Exceptions from member caches are mostly
 * swallowed by catching, and a failed check counts as not cached.
 */
package com.selrevik.video.util.video

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.io.File
import java.util.HashSet
import java.util.NavigableSet
import java.util.TreeSet
import kotlin.math.abs

internal class CascadeCache(
    val cacheDirs: List<File>,
    private val evictor: CacheEvictor,
    private val databaseProvider: DatabaseProvider,
    private val comparator: Comparator<Pair<File, Cache>>
) : Cache {

    /**
     * All the SimpleCache instances share the one evictor and database provider. Two entries for
     * the same directory would make the second constructor throw, because SimpleCache locks its
     * folder.
     */
    private var cascade = cacheDirs.map {
        it to SimpleCache(it, evictor, databaseProvider, null, false, false)
    }.toList()

    // The first cache, in comparator order, that holds the range; otherwise the preferred one.
    private fun getCacheOrFirst(key: String, position: Long, length: Long) =
        cascade
            .sortedWith(comparator)
            .firstOrNull { catching { it.second.isCached(key, position, length) } == true }
            ?.second ?: cascade
            .sortedWith(comparator)
            .first()
            .second

    override fun addListener(key: String, listener: Cache.Listener): NavigableSet<CacheSpan> =
        TreeSet<CacheSpan>().apply {
            cascade.forEach {
                addAll(it.second.addListener(key, listener))
            }
        }

    override fun applyContentMetadataMutations(key: String, mutations: ContentMetadataMutations) {
        // Uses list order, not comparator order, and sends the mutations to that one cache only.
        // When no cache answers true for the key, the mutations are dropped.
        cascade.firstOrNull { catching { it.second.isCached(key, 0, 0) } == true }
            ?.second?.applyContentMetadataMutations(key, mutations)
    }

    /**
     * Every cache is offered the file, and any exception is discarded, so this call never reports
     * a failure.
     */
    override fun commitFile(file: File, length: Long) = cascade.forEach {
        catching {
            it.second.commitFile(file, length)
        }
    }

    override fun getCacheSpace(): Long = cascade.sumOf { it.second.cacheSpace }

    /**
     * The cached parts of the range, walked one run or hole at a time with getCachedLength.
     */
    override fun getCachedBytes(key: String, position: Long, length: Long): Long {
        // An unset length, or a sum that overflows to a negative value, means the range runs to
        // the end of the data. For example, position 10 with length 100 gives end 110.
        val end = if (length == C.LENGTH_UNSET.toLong() || position + length < 0) Long.MAX_VALUE else position + length
        var current = position
        var cachedBytes = 0L
        while (current < end) {
            val blockLength = getCachedLength(key, current, end - current)
            if (blockLength > 0) cachedBytes += blockLength
            // getCachedLength returns a run as a positive value and a hole as a negative one, so
            // abs steps past either. Trace 0..100 with 0..30 cached: 30 is counted, then -70 moves
            // current to 100, and the result is 30.
            current += abs(blockLength)
        }
        return cachedBytes
    }

    /**
     * The run cached from position on, carried from cache to cache: at each point the cache
     * holding the longest run goes on. Where no cache holds position, the result is minus the
     * shortest hole any cache reports, which the Cache contract reads as a hole of that size.
     */
    override fun getCachedLength(key: String, position: Long, length: Long): Long {
        val end = if (length == C.LENGTH_UNSET.toLong() || position + length < 0) Long.MAX_VALUE else position + length
        var current = position
        while (current < end) {
            // A cache that throws counts as current - end, the largest possible hole, so it never
            // beats a real answer. If A reports 40 and B reports -10, the run is 40.
            val run = cascade.maxOf { catching { it.second.getCachedLength(key, current, end - current) } ?: (current - end) }
            // A hole at the start is returned as is. A hole later on ends the joined run: with A
            // holding 0..40 and B holding 40..70, the steps give 40, then 30, then a hole, and the
            // result is 70.
            if (run <= 0) return if (current == position) run else current - position
            current += run
        }
        return current - position
    }

    override fun getCachedSpans(key: String): NavigableSet<CacheSpan> =
        TreeSet<CacheSpan>().apply {
            cascade.forEach {
                addAll(it.second.getCachedSpans(key))
            }
        }

    override fun getContentMetadata(key: String): ContentMetadata =
        cascade.firstOrNull { catching { it.second.isCached(key, 0, 0) } == true }?.second?.getContentMetadata(
            key
        ) ?: DefaultContentMetadata.EMPTY

    /**
     * The uid comes from the cache the comparator ranks first.
     */
    override fun getUid(): Long = cascade.sortedWith(comparator).first().second.uid

    override fun isCached(key: String, position: Long, length: Long): Boolean =
        cascade.any {
            catching {
                it.second.isCached(key, position, length)
            } == true
        }

    /**
     * There is no catching here, so an exception from one cache stops the loop and leaves the
     * later caches untouched. removeListener and removeResource behave the same way.
     */
    override fun release() = cascade.forEach {
        it.second.release()
    }

    override fun releaseHoleSpan(holeSpan: CacheSpan) = cascade.forEach {
        catching { it.second.releaseHoleSpan(holeSpan) }
    }

    override fun removeListener(key: String, listener: Cache.Listener) = cascade.forEach {
        it.second.removeListener(key, listener)
    }

    override fun removeResource(key: String) = cascade.forEach {
        it.second.removeResource(key)
    }

    /**
     * The span is removed only from caches that report its whole range as cached.
     */
    override fun removeSpan(span: CacheSpan) = cascade.forEach {
        if(catching {
            it.second.isCached(span.key, span.position, span.length)
        } == true) {
            it.second.removeSpan(span)
        }
    }

    /**
     * A range that no cache holds is started in the cache the comparator ranks first.
     * startReadWrite and startReadWriteNonBlocking pick their cache the same way.
     */
    override fun startFile(key: String, position: Long, length: Long): File = getCacheOrFirst(
        key, position, length
    ).startFile(
        key, position, length
    )

    override fun startReadWrite(key: String, position: Long, length: Long): CacheSpan =
        getCacheOrFirst(
            key, position, length
        ).startReadWrite(
            key, position, length
        )

    override fun startReadWriteNonBlocking(key: String, position: Long, length: Long) =
        getCacheOrFirst(key, position, length).startReadWriteNonBlocking(key, position, length)

    override fun getKeys(): HashSet<String> = HashSet<String>().apply {
        cascade.forEach {
            addAll(it.second.keys)
        }
    }
}

/** The block's value, or null when it throws. */
private inline fun <T> catching(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    // Only Exception is caught, so Errors still propagate. Callers compare the result with true,
    // which makes a throw read as false.
    null
}
