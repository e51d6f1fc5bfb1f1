package com.selrevik.video.util.video

import android.os.SystemClock
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize

/**
 * The player's event log: ExoPlayer's EventLogger, also a player, renderer and media source listener, with the time
 * it started at.
 */
open class ExoEventLogger(trackSelector: MappingTrackSelector?) : EventLogger(trackSelector), Player.Listener,
    VideoRendererEventListener, AudioRendererEventListener, MediaSourceEventListener {

    /**
     * Taken once, at construction, on the clock that counts from boot and includes sleep.
     */
    val startTimeMs = SystemClock.elapsedRealtime()

    /**
     * Player.Listener and VideoRendererEventListener both give a default for this, so Kotlin needs
     * one override.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    /**
     * Player.Listener and AudioRendererEventListener both give a default for this.
     */
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
}
