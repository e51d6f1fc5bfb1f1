package com.selrevik.video.util.video

import android.content.Context
import com.shuyu.gsyvideoplayer.player.IPlayerManager
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer

/** The Exo player core: its media player adds the app's logger, renderers, buffering and decoder fallback. */
class Exo2PlayerManager : IPlayerManager {
    /**
     * Each call makes a new media player; none is shared.
     */
    override fun initVideoPlayer(context: Context): IjkExo2MediaPlayer = Exo2MediaPlayer(context)
}
