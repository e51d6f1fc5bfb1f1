package app.init

import com.shuyu.gsyvideoplayer.utils.GSYVideoType

/** The rest of a player core's setup, run on the main thread: the IJK core decodes in software, without MediaCodec. */
class PlayerCoreRunnable(private val isExo: Boolean) : Runnable {
    override fun run() {
        // The Exo core keeps its defaults; only the IJK core changes settings.
        if (isExo) return
        GSYVideoType.disableMediaCodec()
        GSYVideoType.disableMediaCodecTexture()
    }
}
