package com.selrevik.video.util.video

import java.text.NumberFormat
import java.util.Locale

object AnalyticsEventLogger {
    /** Seconds as the player logs print them: two decimals, no grouping. */
    @JvmField
    val TIME_FORMAT: NumberFormat = NumberFormat.getInstance(Locale.US).apply {
        // Locale.US keeps a dot as the decimal mark, so 1234.5 prints as 1234.50.
        minimumFractionDigits = 2
        maximumFractionDigits = 2
        isGroupingUsed = false
    }
}
