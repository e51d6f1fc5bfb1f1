package app.statistics

import android.os.SystemClock
import java.util.IdentityHashMap

/**
 * Times each page from resume to pause and logs the time with the page's common parameters.
 */
object PageTimeRecords {
    const val EVENT_PAGE_TIME = "page_time"

    /**
     * Keyed by identity, so two pages that are equal are still timed apart.
     */
    private val resumedAt = IdentityHashMap<StatisticsConfig, Long>()

    @Synchronized
    fun onPageResumed(page: StatisticsConfig) {
        resumedAt[page] = SystemClock.elapsedRealtime()
    }

    fun onPagePaused(page: StatisticsConfig) {
        // A pause with no resume before it logs nothing. Removing the entry means each resume is
        // counted once.
        val start = synchronized(this) { resumedAt.remove(page) } ?: return
        if (!page.isFlurryEnabled() && !page.isFirebaseEnabled()) return
        // A copy, so adding the duration leaves the page's own map unchanged.
        val params = HashMap(page.getCommonParams())
        params["duration_ms"] = (SystemClock.elapsedRealtime() - start).toString()
        Statistics.logEvent(EVENT_PAGE_TIME, params)
    }
}
