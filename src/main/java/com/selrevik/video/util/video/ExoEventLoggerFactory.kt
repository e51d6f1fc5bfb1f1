package com.selrevik.video.util.video

import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/** Makes the event logger of each new player. */
fun interface ExoEventLoggerFactory {
    /**
     * Called once per player, so each player gets its own logger and start time.
     */
    fun createLogger(trackSelector: MappingTrackSelector): ExoEventLogger
}
