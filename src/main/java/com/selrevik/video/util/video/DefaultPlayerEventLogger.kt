/*
 * Logs player events by forwarding most of them to ExoEventLogger unchanged. Player errors are
 * handled here instead. The error is logged with the time since the session started, and when its
 * cause is an InvalidResponseCodeException, the cached data for the failing URL is cleared through
 * ExoComponentProvider.clearPlayCache. After that, a later load of the URL fetches it again
 * instead of reading cached bytes.
 */
package com.selrevik.video.util.video

import android.os.SystemClock

import app.context.AppContext

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.tencent.mars.xlog.Log

import java.io.IOException

internal class DefaultPlayerEventLogger(trackSelector: MappingTrackSelector) :
    ExoEventLogger(trackSelector) {

    companion object {
        private const val TAG = "DefaultEventLogger"

        /**
         * C.TIME_UNSET prints as "?". Other values are converted from milliseconds to seconds
         * before formatting, so 1500 is formatted as 1.5.
         */
        private fun getTimeString(timeMs: Long): String {
            return if (timeMs == C.TIME_UNSET) "?" else AnalyticsEventLogger.TIME_FORMAT.format(timeMs / 1000f)
        }
    }

    private fun getSessionTimeString(): String {
        // Measures elapsed realtime from startTimeMs, which is inherited from ExoEventLogger.
        return getTimeString(SystemClock.elapsedRealtime() - startTimeMs)
    }

    /**
     * This override and the error overrides below it only forward to the superclass.
     */
    override fun onAudioCodecError(e: Exception) {
        super.onAudioCodecError(e)
    }

    override fun onAudioCodecError(
        eventTime: AnalyticsListener.EventTime,
        audioCodecError: Exception
    ) {
        super.onAudioCodecError(eventTime, audioCodecError)
    }

    override fun onAudioSinkError(e: Exception) {
        super.onAudioSinkError(e)
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        super.onAudioSinkError(eventTime, audioSinkError)
    }

    override fun onDrmSessionManagerError(
        eventTime: AnalyticsListener.EventTime,
        error: Exception
    ) {
        super.onDrmSessionManagerError(eventTime, error)
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    /**
     * This override does not call the superclass, so only the handling below runs for player
     * errors.
     */
    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        Log.printErrStackTrace(TAG, error, "playerFailed [" + getSessionTimeString() + "]")
        // Only the direct cause is examined. An HTTP error wrapped more deeply is logged but
        // leaves the cache as it is.
        val httpException = error.cause
        if (httpException is HttpDataSource.InvalidResponseCodeException) {
            val url = httpException.dataSpec.uri
            android.util.Log.w(
                TAG,
                "invalid code : ${httpException.responseCode} , data : $url"
            )
            // The whole URI string is passed, so the cache entry is identified by the full URL,
            // query included.
            ExoComponentProvider.clearPlayCache(
                AppContext.contextProvider(),
                url.toString()
            )
        }

    }

    override fun onVideoCodecError(e: Exception) {
        super.onVideoCodecError(e)
    }

    override fun onVideoCodecError(
        eventTime: AnalyticsListener.EventTime,
        videoCodecError: Exception
    ) {
        super.onVideoCodecError(eventTime, videoCodecError)
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        e: IOException,
        wasCanceled: Boolean
    ) {
        super.onLoadError(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData, e, wasCanceled)
    }
}
