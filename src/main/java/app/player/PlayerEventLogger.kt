/*
 * Extends ExoEventLogger so that codec, audio sink, DRM and playback errors are logged locally and
 * passed to reportError. reportError posts a parameter map through ConfigRemote and records a
 * Statistics event on the IO dispatcher. Both reports need the statistics uri, series info and
 * episode info held by ExoMediaSourceSupplier; if any is null when the coroutine runs, nothing is
 * sent. onPlayerError also clears the play cache on HTTP source causes and reconfigures the player
 * on decoder causes, and each of these paths tells VideoInitTask listeners to stop.
 * onRenderedFirstFrame sends a matching success report.
 */
package app.player

import android.os.SystemClock
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderException
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidContentTypeException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.selrevik.video.util.video.AnalyticsEventLogger
import com.selrevik.video.util.video.ExoComponentProvider
import com.selrevik.video.util.video.ExoEventLogger
import com.selrevik.video.util.video.ExoMediaSourceSupplier
import com.tencent.mars.xlog.Log
import app.statistics.Statistics
import kotlinx.coroutines.launch
import coroutine.createScope
import t0.ThrowableUtils
import app.init.VideoInitTask
import json.JsonParser
import app.dispatch.AppDispatchers
import remote.ConfigRemote

class PlayerEventLogger(trackSelector: MappingTrackSelector?) : ExoEventLogger(trackSelector) {

    @Suppress("SameParameterValue")
    fun reportError(type: String, throwable: Throwable, vararg objects: Any?) {
        // Each extra object is serialized to JSON and joined with " \n ", but only into the log
        // message; the remote report carries just the type, the throwable's message and simple
        // class name, and the uri's uk value and host.
        val builder = StringBuilder()
        for (o in objects) {
            builder.append(JsonParser.toJson(o)).append(" \n ")
        }
        Log.printErrStackTrace(
            TAG,
            throwable,
            "sendErrorStatistic : $type, $builder"
        )
        // A new scope is created for every call, and the supplier values are read when the
        // coroutine runs, so they reflect the current media rather than the moment of the error.
        createScope(AppDispatchers.io).launch {
            val uri = ExoMediaSourceSupplier.statisticsUri
            val seriesInfo = ExoMediaSourceSupplier.statisticsSeriesInfo
            val epInfo = ExoMediaSourceSupplier.statisticsEpInfo
            if (uri == null || seriesInfo == null || epInfo == null) {
                return@launch
            }
            val params = mutableMapOf<String, String>()
            params["method"] = "player_error"
            params["play_id_code"] = epInfo
            params["show_id_code"] = seriesInfo
            // A missing message, uk parameter or host becomes an empty string, since the map holds
            // only non-null values.
            params["error"] = throwable.message.orEmpty()
            params["error_clz"] = throwable.javaClass.simpleName
            params["uk"] = uri.getQueryParameter("uk").orEmpty()
            params["host"] = uri.host.orEmpty()
            params["type"] = type
            Statistics.logEvent("video_error", params)
            val response = ConfigRemote.api.postStatistics(params)
            // runCatching wraps only the logging of the response, not the postStatistics call
            // above it.
            runCatching {
                Log.i(TAG, "player error statistics result : $type," + response)
            }
        }
    }

    override fun onVideoCodecError(videoCodecError: Exception) {
        super.onVideoCodecError(videoCodecError)
        reportError("vc-err", videoCodecError)
    }

    override fun onAudioCodecError(audioCodecError: Exception) {
        super.onAudioCodecError(audioCodecError)
        reportError("ac-err", audioCodecError)
    }

    override fun onAudioSinkError(audioSinkError: Exception) {
        super.onAudioSinkError(audioSinkError)
        reportError("as-err", audioSinkError)
    }

    /**
     * The EventTime overloads also pass eventTime, which reportError serializes into the logged
     * message.
     */
    override fun onVideoCodecError(eventTime: AnalyticsListener.EventTime, videoCodecError: Exception) {
        super.onVideoCodecError(eventTime, videoCodecError)
        reportError("vc-err", videoCodecError, eventTime)
    }

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        super.onAudioCodecError(eventTime, audioCodecError)
        reportError("ac-err", audioCodecError, eventTime)
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        super.onAudioSinkError(eventTime, audioSinkError)
        reportError("as-err", audioSinkError, eventTime)
    }

    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        super.onDrmSessionManagerError(eventTime, error)
        reportError("drm-err", error, eventTime)
    }

    override fun onPlayerError(error: PlaybackException) {
        // This is the time since startTimeMs, converted to seconds before formatting; for example,
        // 12345 ms becomes 12.345.
        val elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs
        val timeString =
            if (elapsedTimeMs == C.TIME_UNSET) "?" else AnalyticsEventLogger.TIME_FORMAT.format((elapsedTimeMs / 1000f).toDouble())
        Log.printErrStackTrace(TAG, error, "playerFailed [$timeString]")
        // The error is reported before either cause branch runs, so the report is queued whatever
        // follows.
        reportError("play-err", error)
        // HTTP source failure: clear the cached play data and notify the listeners
        ThrowableUtils.findCause(error, HttpDataSourceException::class.java)?.let {
            // The found cause is cast to read the uri of the request that failed.
            val uri = (it as HttpDataSourceException).dataSpec.uri
            // The response code stays 0 and the content type stays null unless the exception is
            // the matching subclass; both are only logged.
            var responseCode = 0
            var contentType: String? = null
            if (it is InvalidResponseCodeException) {
                responseCode = it.responseCode
            }
            if (it is InvalidContentTypeException) {
                contentType = it.contentType
            }
            Log.w(TAG, "invalid code : $responseCode , uri : $uri , contentType : $contentType")
            ExoComponentProvider.clearPlayCache(AppConfig.context, uri.toString())
            VideoInitTask.listeners.forEach { listener ->
                listener.onStop()
            }
        }
        // Decoder failure: reconfigure the player and notify the listeners
        if (ThrowableUtils.findCause(error, DecoderException::class.java) != null) {
            VideoInitTask.configurePlayer(false)
            VideoInitTask.listeners.forEach { listener ->
                listener.onStop()
            }
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        // Uses the same null guard as reportError but sends only the method and the two id codes,
        // with no Statistics event.
        createScope(AppDispatchers.io).launch {
            val uri = ExoMediaSourceSupplier.statisticsUri
            val seriesInfo = ExoMediaSourceSupplier.statisticsSeriesInfo
            val epInfo = ExoMediaSourceSupplier.statisticsEpInfo
            if (uri == null || seriesInfo == null || epInfo == null) {
                return@launch
            }
            val params = mutableMapOf<String, String>()
            params["method"] = "player_success"
            params["play_id_code"] = epInfo
            params["show_id_code"] = seriesInfo
            val response = ConfigRemote.api.postStatistics(params)
            runCatching {
                Log.i(TAG, "player success statistics result : " + response)
            }
        }
    }

    companion object {
        private const val TAG = "PlayerEventLogger"
    }
}
