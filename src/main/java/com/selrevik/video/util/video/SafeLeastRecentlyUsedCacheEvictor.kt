package com.selrevik.video.util.video

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.CacheSpan
import java.util.TreeSet

/**
 * Evicts the least recently used spans once the bytes pass maxBytes. One evictor may serve several caches (as in
 * CascadeCache): each span is removed through the cache that added it, and a span no cache removes is dropped from
 * the count rather than tried again.
 */
class SafeLeastRecentlyUsedCacheEvictor(private val maxBytes: Long) : CacheEvictor {
    /**
     * Ordered by last touch, then by the span's own order, so two spans touched in the same
     * millisecond both stay in the set.
     */
    private val spans = TreeSet<CacheSpan>(compareBy<CacheSpan> { it.lastTouchTimestamp }.thenBy { it })
    private val owners = HashMap<CacheSpan, Cache>()
    private var currentSize = 0L

    /**
     * Each touch replaces the span, moving it to the recently used end.
     */
    override fun requiresCacheSpanTouches() = true

    override fun onCacheInitialized() {}

    override fun onStartFile(cache: Cache, key: String, position: Long, length: Long) {
        // For an unknown length nothing is freed in advance; onSpanAdded evicts once the size is
        // known.
        if (length != C.LENGTH_UNSET.toLong()) evictCache(length)
    }

    override fun onSpanAdded(cache: Cache, span: CacheSpan) {
        spans.add(span)
        owners[span] = cache
        currentSize += span.length
        // Eviction may remove older spans: with maxBytes 100, a 60-byte span and then a 50-byte
        // one, adding the 50 evicts the 60.
        evictCache(0)
    }

    override fun onSpanRemoved(cache: Cache, span: CacheSpan) {
        // Only a span still counted is subtracted, so a second removal doesn't lower the size
        // twice.
        if (spans.remove(span)) currentSize -= span.length
        owners.remove(span)
    }

    override fun onSpanTouched(cache: Cache, oldSpan: CacheSpan, newSpan: CacheSpan) {
        onSpanRemoved(cache, oldSpan)
        onSpanAdded(cache, newSpan)
    }

    private fun evictCache(requiredSpace: Long) {
        // Stops when the set is empty, so a size still over the limit can't loop forever.
        while (currentSize + requiredSpace > maxBytes && spans.isNotEmpty()) {
            val span = spans.first()
            owners[span]?.removeSpan(span)
            // A span that its cache did not remove (it calls onSpanRemoved when it does) leaves the count.
            if (spans.remove(span)) currentSize -= span.length
            owners.remove(span)
        }
    }
}
