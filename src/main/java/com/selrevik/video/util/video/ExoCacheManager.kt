package com.selrevik.video.util.video

import android.content.Context
import android.net.Uri
import com.shuyu.gsyvideoplayer.cache.ICacheManager
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer

/** Plays a URL while caching it in ExoComponentProvider's play cache. */
class ExoCacheManager : ICacheManager {
    override fun doCacheLogic(context: Context, mediaPlayer: IjkExo2MediaPlayer, url: String) {
        // Every URL this manager handles is cached.
        mediaPlayer.setCache(true)
        // Uri.parse does not check the URL; a malformed one fails only when played.
        mediaPlayer.setDataSource(context, Uri.parse(url))
    }
}
