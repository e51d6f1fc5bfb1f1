/*
 * Checks how playback recovers. The saved player core choice applies at the next start, a decoding
 * error switches to the IJK core, and an HTTP error clears that URL's cached media. A player
 * released before its posted preparation runs builds no internal player. Listener calls are
 * recorded to check that each failure stops playback exactly once.
 */
package app.player

import android.net.Uri
import app.init.VideoInitTask
import app.network.TestServer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.decoder.DecoderException
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.selrevik.video.util.video.Exo2PlayerManager
import com.selrevik.video.util.video.ExoComponentProvider
import ijk.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import storage2.SettingPrefs
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer

@RunWith(RobolectricTestRunner::class)
class PlayerRecoveryTest {
    /**
     * Playback listener events in the order they arrive.
     */
    private val calls = ArrayList<String>()
    private val listener = object : PlaybackListener {
        override fun onPlay() { calls += "play" }

        override fun onStop() { calls += "stop" }
    }

    @Before
    fun listen() {
        TestServer.use()
        // Each test starts with the Exo core, chosen by passing true.
        VideoInitTask.setPlayerCore(true)
        VideoInitTask.listeners.add(listener)
    }

    @After
    fun restore() {
        VideoInitTask.listeners.remove(listener)
        // The IJK core's posted setup runs first, then the Exo core comes back.
        ShadowLooper.idleMainLooper()
        VideoInitTask.setPlayerCore(true)
    }

    @Test
    fun thePlayerCoreChoiceIsKeptForTheNextStart() {
        VideoInitTask.setPlayerCore(false)
        // The choice is stored as 0 under player_core; the 1 here is only the default for the
        // read.
        assertEquals(0, SettingPrefs.prefs.getInt("player_core", 1))
        // Exo is set first so the assertion shows that run() applied the stored choice.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        VideoInitTask.run()
        assertEquals(IjkPlayerManager::class.java, PlayerFactory.getPlayManager().javaClass)
    }

    @Test
    fun aDecoderFailureFallsBackToTheIjkCore() {
        PlayerEventLogger(null).onPlayerError(
            PlaybackException("decode", DecoderException("no decoder"), PlaybackException.ERROR_CODE_DECODING_FAILED))
        assertEquals(IjkPlayerManager::class.java, PlayerFactory.getPlayManager().javaClass)
        // Exactly one stop and no play.
        assertEquals(listOf("stop"), calls)
    }

    @Test
    fun anHttpErrorClearsTheCachedMedia() {
        val url = TestServer.server.baseUrl() + "media/clip.mp4"
        val source = ExoComponentProvider.getDataSourceFactoryCache(AppConfig.context)!!.createDataSource()
        // Reading the whole clip through the caching source fills the cache for this URL.
        DataSourceInputStream(source, DataSpec(Uri.parse(url))).use { it.readBytes() }
        val cache = ExoComponentProvider.getPlayCache(AppConfig.context)!!
        assertTrue(cache.getCachedSpans(ExoComponentProvider.buildCacheKey(url)).isNotEmpty())

        // A 404 for the same URL.
        val http = InvalidResponseCodeException(404, null, null, emptyMap(), DataSpec(Uri.parse(url)), ByteArray(0))
        PlayerEventLogger(null).onPlayerError(PlaybackException("http", http, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
        // The spans under that cache key must be gone after the error.
        assertTrue(cache.getCachedSpans(ExoComponentProvider.buildCacheKey(url)).isEmpty())
        assertEquals(listOf("stop"), calls)
    }

    @Test
    fun aPlayerReleasedBeforeItsPostedPreparationBuildsNoPlayer() {
        val player = Exo2PlayerManager().initVideoPlayer(AppConfig.context)
        player.setDataSource(AppConfig.context, Uri.parse(TestServer.server.baseUrl() + "media/clip.mp4"))
        // prepareAsync posts its work, and release() runs before the looper is idled.
        player.prepareAsync()
        player.release()
        ShadowLooper.idleMainLooper()
        // mInternalPlayer is private, so it is read by reflection; it must still be null.
        assertNull(IjkExo2MediaPlayer::class.java.getDeclaredField("mInternalPlayer").apply { isAccessible = true }.get(player))
    }
}
