/*
 * Chooses and wires up the video player core at startup. run reads the stored "player_core"
 * preference and passes it to setPlayerCore, which records the choice in isUseExoCore, writes it
 * back to preferences and calls configurePlayer. configurePlayer registers either the Exo or the
 * Ijk player manager with the player factory. It then applies that core's decoder, cache and
 * data-source settings to shared player singletons.
 */
package app.init

import android.os.Handler
import android.os.Looper
import androidx.constraintlayout.core.state.TypedDispatcher
import app.network.NetworkModule
import app.player.AppConfig
import app.player.PlaybackListener
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.selrevik.video.util.video.Exo2PlayerManager
import com.selrevik.video.util.video.ExoCacheManager
import com.selrevik.video.util.video.ExoComponentProvider
import com.selrevik.video.util.video.ExoDecoderSettings
import com.selrevik.video.util.video.ExoMediaSourceSupplier
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.tencent.mars.xlog.Log
import com.shuyu.gsyvideoplayer.GSYVideoManager
import ijk.IjkPlayerManager
import http.CacheControlPresets
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import task.BaseInitTask
import storage2.SettingPrefs
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import java.util.ArrayList
import java.util.HashSet

/**
 * 视频组件初始化任务
 *
 *
 * 在App启动时初始化视频相关组件：
 * - 视频解码器（IJK/Exo）
 * - MediaSourceInterceptor
 * - PlayerManagerFactory
 * - CacheManagerFactory
 */
object VideoInitTask : BaseInitTask("VideoComponentsInitTask", true, true) {

    /**
     * Playback listeners kept in a HashSet, so adding the same listener twice keeps one entry.
     */
    @JvmField
    val listeners = HashSet<PlaybackListener>()

    /**
     * true = ExoPlayer, false = IjkPlayer
     */
    @JvmField
    var isUseExoCore: Boolean = false

    /**
     * A missing preference yields 1, so a fresh install starts on the Exo core; any stored value
     * other than 1 selects Ijk.
     */
    override fun run() {
        setPlayerCore(SettingPrefs.prefs.getInt("player_core", 1) == 1)
    }

    /**
     * Only the chosen branch's settings are applied; the Ijk branch leaves untouched the
     * Exo-specific cache, logger, data source and interceptor settings made by the other branch.
     */
    fun configurePlayer(isExo: Boolean) {
        if (isExo) {
            ExoComponentProvider.playCacheSize = 10_000_000L
            ExoComponentProvider.setLoggerFactory(TypedDispatcher.KIND_13)
            // Exo fetches over HTTP through the shared OkHttp client, and the preset cache-control
            // is applied to its requests.
            ExoComponentProvider.setHttpDataSourceFactory(
                OkHttpDataSource.Factory(
                    NetworkModule.plainClient
                ).setCacheControl(CacheControlPresets.cacheControl)
            )
            PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
            CacheFactory.setCacheManager(ExoCacheManager::class.java)
            ExoSourceManager.setExoMediaSourceInterceptListener(ExoMediaSourceSupplier.getInstance())
            // Assigning a new empty list drops any player options set before.
            GSYVideoManager.instance().optionModelList = ArrayList()
            GSYVideoType.enableMediaCodec()
            GSYVideoType.enableMediaCodecTexture()
            // With hardware decoding off the render mode is forced to 0 whatever "decoder_mode"
            // holds; with it on, the stored value is used, defaulting to 0.
            ExoDecoderSettings.setRenderMode(
                if (AppConfig.useHardwareDecoder()) SettingPrefs.prefs.getInt("decoder_mode", 0) else 0
            )
        } else {
            PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
            // Ijk gets 8 decode threads only when hardware decoding is off; otherwise
            // decodeThreads keeps whatever value it already had.
            if (!AppConfig.useHardwareDecoder())
            {
                IjkPlayerManager.decodeThreads = 8
            }
            // Posted to the main looper, so it runs on the main thread after configurePlayer
            // returns, even when called from another thread.
            Handler(Looper.getMainLooper()).post(PlayerCoreRunnable(isExo))
        }
    }

    /**
     * The choice is persisted as 1 for Exo and 0 for Ijk, the same encoding run reads, so the next
     * startup restores it.
     */
    fun setPlayerCore(isExo: Boolean) {
        Log.d("VideoComponentsInitTask", "user exo core config : $isExo")
        this.isUseExoCore = isExo
        SettingPrefs.prefs.putInt("player_core", if (isExo) 1 else 0)
        configurePlayer(isExo)
    }
}
