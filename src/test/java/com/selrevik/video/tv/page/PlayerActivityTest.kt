/*
 * Plays videos in PlayerActivity through the GSY-based VideoPlayer with ExoPlayer as its core,
 * using media served by TestServer. awaitState keeps running the looper until the player reaches
 * an expected state, and play starts the screen the way the app does by calling
 * PlayerActivity.start from a throwaway caller activity and relaunching from the recorded intent.
 * postedStatistics reads what the server has recorded by reflection. The tests check that choosing
 * an episode records the show in the watch history, that the speed option changes the speed, and
 * that a failed source is reported to the server.
 */
package com.selrevik.video.tv.page

import android.app.Activity
import android.view.KeyEvent
import app.init.VideoInitTask
import app.network.TestServer
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.player.VideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView.CURRENT_STATE_AUTO_COMPLETE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView.CURRENT_STATE_PLAYING
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.ShowRepository
import storage2.VideoRecords
import testing.awaitUntil
import testing.launch
import testing.press

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlayerActivityTest {
    /**
     * Looks the view up on each access, so it always reads the current activity's player.
     */
    private val PlayerActivity.player: VideoPlayer
        get() = findViewById(R.id.video_player)

    /** Runs the looper, while ExoPlayer's thread loads, until the player is in one of the states. */
    private fun PlayerActivity.awaitState(vararg states: Int) =
        awaitUntil(describe = { "state " + player.currentState }) { player.currentState in states }

    /**
     * The core is forced back to ExoPlayer here, so each test starts from the same core whatever
     * ran before it.
     */
    private fun play(showIdCode: String): PlayerActivity {
        TestServer.use()
        // Another test may have left the IJK core chosen; these play through ExoPlayer.
        VideoInitTask.setPlayerCore(true)
        // The whole show is fetched first, because start takes the show and an episode rather than
        // a code.
        val show = runBlocking { ShowRepository.api.getDetail(showIdCode) }.entity!!
        // A bare Activity, created and set up, exists only so that start has a context to call
        // startActivity from.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts the show's first episode with page NONE, since no real screen leads here.
        PlayerActivity.start(caller, show, show.plays!!.first(), Page(StatisticsPage.NONE))
        return launch(PlayerActivity::class.java, caller.started(PlayerActivity::class.java)).get()
    }

    /** The statistics maps the stand-in server has been posted. */
    @Suppress("UNCHECKED_CAST")
    private fun postedStatistics(): List<Map<String, String>> {
        // Reflection reads the server's private api field, then that object's statistics list.
        val api = TestServer.server.javaClass.getDeclaredField("api").apply { isAccessible = true }.get(TestServer.server)
        val statistics = api.javaClass.getDeclaredField("statistics").apply { isAccessible = true }.get(api)
        // Copies the list while holding the api object's monitor, so the caller gets a snapshot
        // and later posts do not change it under it.
        return synchronized(api) { ArrayList(statistics as List<Map<String, String>>) }
    }

    @Test
    fun choosingAnEpisodePlaysItsMediaAndRecordsTheShowInTheHistory() {
        val detail = openShowFromTheFeed()
        val code = detail.intent.getStringExtra(PlayDetailActivity.EXTRA_SHOW_ID_CODE)!!
        // The shown episodes take the focus.
        awaitUntil(describe = { "focus on " + detail.window.decorView.findFocus() }) { detail.window.decorView.findFocus()?.tag is Episode }
        // Center acts on the focused episode, which starts the player.
        detail.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val player = launch(PlayerActivity::class.java, detail.started(PlayerActivity::class.java)).get()
        // Either state counts, because the clip may already have ended by the time the looper is
        // checked.
        player.awaitState(CURRENT_STATE_PLAYING, CURRENT_STATE_AUTO_COMPLETE)
        // The history's first series must be the show just played.
        assertEquals(code, VideoRecords.historySeries.first().showIdCode)
    }

    @Test
    fun theSpeedOptionChangesThePlaybackSpeed() {
        val activity = play("mv02")
        // Waits for playback first, so the option keys reach a player that is already running.
        activity.awaitState(CURRENT_STATE_PLAYING)
        // Down opens the options; the first option is the slowest speed.
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        // The first option is expected to set 0.5x.
        assertEquals(0.5f, activity.player.speed)
    }

    @Test
    fun aMissingMediaFileReportsPlayerErrorToTheServer() {
        val activity = play("tv02")
        // Lets the first media settle before its source is swapped.
        activity.awaitState(CURRENT_STATE_PLAYING, CURRENT_STATE_AUTO_COMPLETE)
        // Points the same player at a URL with no file, with cache-while-playing on and an empty
        // title, then starts it, so the error path runs while the show's data is still set.
        activity.player.setUp(TestServer.server.baseUrl() + "media/missing.mp4", true, "")
        activity.player.startPlayLogic()
        // The report arrives asynchronously, so the test polls fresh snapshots until a
        // player_error entry appears.
        awaitUntil { postedStatistics().any { it["method"] == "player_error" } }
        // Takes the last matching entry in case errors were reported more than once.
        val report = postedStatistics().last { it["method"] == "player_error" }
        // The report carries the show being played when the source failed.
        assertEquals("tv02", report["show_id_code"])
        assertEquals("play-err", report["type"])
    }
}
