/*
 * Builds the SimpleExoPlayer behind IjkExo2MediaPlayer and chooses decoders per video. When a
 * hardware decoder fails, the video's URL key is added to ExoDecoderSettings.preferExtensionUris
 * and the error is reported as MEDIA_ERROR_HARDWARE_CODEC. On the next prepare of that key, the
 * renderer factory is set to prefer extension decoders. Preparation is posted to the calling
 * thread's looper, and the released flag stops a posted preparation that has not run yet.
 */
package com.selrevik.video.util.video

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import app.utils.StringUtils

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.tencent.mars.xlog.Log

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer

internal class Exo2MediaPlayer(context: Context) : IjkExo2MediaPlayer(context) {
    companion object {
        private const val TAG = "Exo2MediaPlayer"

        /**
         * Sent as both the what and the extra argument of notifyOnError.
         */
        const val MEDIA_ERROR_HARDWARE_CODEC = -2147483548

        /**
         * Keeps any track selector, renderer factory or load control already set and creates
         * defaults only for the missing ones. It must run on a thread with a Looper, since
         * checkNotNull throws otherwise, and the new player is bound to that looper.
         */
        private fun prepareInternalPlayer(player: Exo2MediaPlayer) {
            if (player.mTrackSelector == null) {
                player.mTrackSelector = DefaultTrackSelector(player.mAppContext)
            }
            // A new logger is created on every prepare and attached below both as a player
            // listener and as an analytics listener.
            val eventLogger =
                ExoComponentProvider.getLoggerFactory().createLogger(
                    player.mTrackSelector
                )
            player.mExoEventLogger = eventLogger
            if (player.mRendererFactory == null) {
                player.mRendererFactory =
                    ExoRenderersFactory(player.mAppContext)
            }
            val preferExtUrls = ExoDecoderSettings.preferExtensionUris
            // The mode is set on every prepare, even on a reused factory, so a key that is added
            // after one failure takes effect the next time it is prepared.
            val extensionRendererMode =
                if (preferExtUrls.contains(player.getUrlKey(player.mDataSource))) {
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                } else ExoDecoderSettings.renderMode
            Log.i(TAG,"play video with extension mode : $extensionRendererMode")
            player.mRendererFactory.setExtensionRendererMode(extensionRendererMode)
            if (player.mLoadControl == null) {
                player.mLoadControl = DefaultLoadControl.Builder()
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .setBufferDurationsMs(50000, 50000, 2500, 5000)
                    .build()
            }
            val builder = SimpleExoPlayer.Builder(player.mAppContext, player.mRendererFactory)
            builder.setLooper(checkNotNull(Looper.myLooper()))
            builder.setTrackSelector(player.mTrackSelector)
            builder.setLoadControl(player.mLoadControl)
            player.mInternalPlayer = builder.build()
            // The wrapper receives the player's callbacks itself, including onPlayerError below.
            player.mInternalPlayer!!.addListener(player)
            player.mInternalPlayer!!.addAnalyticsListener(player)
            player.mInternalPlayer!!.addListener(eventLogger)
            player.mInternalPlayer!!.addAnalyticsListener(eventLogger)
            // Speed, looping and surface held on the wrapper are copied onto the new player before
            // prepare.
            if (player.mSpeedPlaybackParameters != null) {
                player.mInternalPlayer!!.playbackParameters =
                    player.mSpeedPlaybackParameters
            }
            if (player.isLooping) {
                player.mInternalPlayer!!.repeatMode = Player.REPEAT_MODE_ALL
            }
            if (player.mSurface != null) {
                player.mInternalPlayer!!.setVideoSurface(player.mSurface)
            }
            player.mInternalPlayer!!.setMediaSource(player.mMediaSource)
            player.mInternalPlayer!!.prepare()
            // The player prepares without starting, so starting playback is left to the caller.
            player.mInternalPlayer!!.playWhenReady = false
        }
    }

    private var mExoEventLogger: ExoEventLogger? = null
    private var released = false

    /**
     * Returns the value of the uk query parameter, or the whole URL when that value is empty. A
     * URL whose query has uk=abc gives abc.
     */
    private fun getUrlKey(url: String): String {
        return Uri.parse(url).getQueryParameter("uk").let {
            if (StringUtils.isEmpty(it)) url else it
        }!!
    }

    override fun onPlayerError(error: PlaybackException) {
        // The key is recorded before the error is reported, so a retry that prepares again already
        // prefers extension decoders. The superclass is not called for this cause.
        if (error.cause is MediaCodecDecoderException) {
            ExoDecoderSettings.preferExtensionUris.add(getUrlKey(mDataSource))
            notifyOnError(MEDIA_ERROR_HARDWARE_CODEC, MEDIA_ERROR_HARDWARE_CODEC)
        } else {
            super.onPlayerError(error)
        }
    }

    override fun prepareAsyncInternal() {
        // Preparation is posted to the current looper rather than run inline, so it runs after the
        // current message finishes; a release before then leaves it undone.
        Handler(checkNotNull(Looper.myLooper())).post { if (!released) prepareInternalPlayer(this) }
    }

    override fun release() {
        // The flag is set before the superclass releases, so a posted preparation that runs later
        // sees it and skips.
        released = true
        super.release()
        // The logger reference is dropped only when an internal player exists.
        if (mInternalPlayer != null) {
            mExoEventLogger = null
        }
    }
}
