package com.selrevik.video.util.video

import android.net.Uri
import app.player.AppConfig
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener

/**
 * Supplies the Exo core's media sources: through the play cache when caching, else straight over the HTTP data
 * source. It keeps the URL, show and episode now playing for the player statistics.
 */
object ExoMediaSourceSupplier : ExoMediaSourceInterceptListener {
    /**
     * Volatile, so a read on another thread sees the URL of the last source built.
     */
    @Volatile
    var statisticsUri: Uri? = null

    /** The show id code now playing. */
    @Volatile
    var statisticsSeriesInfo: String? = null

    /** The play id code now playing. */
    @Volatile
    var statisticsEpInfo: String? = null

    /**
     * Lets Java callers reach the object without INSTANCE.
     */
    @JvmStatic
    fun getInstance() = this

    override fun getMediaSource(dataSource: String, cacheEnable: Boolean): MediaSource {
        val uri = Uri.parse(dataSource)
        // Recorded before the source is built, so the URL is kept even if building fails.
        statisticsUri = uri
        val context = AppConfig.context
        // With caching on but no cache factory, the source plays straight over HTTP.
        val factory = (if (cacheEnable) ExoComponentProvider.getDataSourceFactoryCache(context) else null)
            ?: DefaultDataSource.Factory(context, ExoComponentProvider.httpDataSourceFactory)
        return DefaultMediaSourceFactory(factory).createMediaSource(MediaItem.fromUri(uri))
    }
}
