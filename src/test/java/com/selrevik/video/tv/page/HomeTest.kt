/*
 * Tests the home screen against the test server. One test follows a crash through to the report
 * the next start uploads, then checks the channels, search hint and identity that start brings.
 * The others cover tab switching, the error page and its retry, the timed rotation of the search
 * hint, and the entry buttons. startHome logs out and leaves touch mode, as a TV starts, before
 * launching MainActivity. home finds its HomeFragment, whose tabs are compared with channels.
 */
package com.selrevik.video.tv.page

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.config.GlobalConfigManager
import app.network.TestServer
import app.player.StoragePaths
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import storage2.UserSession
import testing.awaitUntil
import testing.launch
import testing.press
import testing.visibleTexts
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeTest {
    private val channels = listOf("Movies", "Series", "Anime", "Variety")

    private fun home(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_home) as HomeFragment

    private fun startHome(): MainActivity {
        UserSession.setUserInfo(null)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        return launch(MainActivity::class.java).get()
    }

    @Test
    fun aCrashIsTheReportTheNextStartSendsThenHomeShowsTheServersChannels() {
        val server = TestServer.use()
        UserSession.setUserInfo(null)
        // Clearing the stored identity means the identity checked at the end comes from this
        // start.
        GlobalConfigManager.preferences.putString("identity", "")
        // A crash in this start, on a thread of the app's...
        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        // Taking the newest file with the .ae prefix picks this crash's file among any left there
        // before.
        val crash = File(StoragePaths.xcrashDir).listFiles { f -> f.name.startsWith(".ae") }!!.maxBy(File::lastModified)
        // ...is the report that the next start's launcher sends.
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent from the package manager starts the splash, as the device would.
        val splash = launch(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).get()
        awaitUntil { splash.isFinishing }
        // After sending, the local file is gone, and the server keeps the report under a name
        // ending with that file's name.
        assertFalse(crash.exists())
        val report = server.uploadDir().listFiles()!!.single { it.name.endsWith(crash.name) }.readText()
        assertTrue(report.startsWith("java.lang.IllegalStateException: boom"))
        assertTrue(splash.isFinishing)

        // The main screen is built from the intent the splash recorded when it finished.
        val main = launch(MainActivity::class.java, shadowOf(splash).nextStartedActivity).get()
        awaitUntil {
            // All three conditions must hold, since the assertions below read each of them.
            home(main).tabLayout()!!.visibleTexts() == channels && main.viewModel().identity.value != null &&
                main.findViewById<TextView>(R.id.tv_search).hint != main.getString(R.string.home_search)
        }
        assertEquals(channels, home(main).tabLayout()!!.visibleTexts())
        // The config gave the search hint, the device its identity, which later requests carry.
        assertTrue(main.findViewById<TextView>(R.id.tv_search).hint in listOf("Iron Lantern", "Sky Pirates", "Kitchen Duel", "Spring Letters"))
        assertTrue(GlobalConfigManager.getIdentity().startsWith("oid"))
        assertEquals(GlobalConfigManager.getIdentity(), main.viewModel().identity.value)
    }

    @Test
    fun aTabSwitchShowsThatChannelsFeed() {
        TestServer.use()
        val main = startHome()
        // Out of touch mode, as a TV starts, the feed's placeholder hands the first focus to the selected tab.
        awaitUntil { (main.window.decorView.findFocus() as? TextView)?.text == "Movies" && "Hot movies" in main.window.decorView.visibleTexts() }
        assertEquals("Movies", (main.window.decorView.findFocus() as TextView).text)
        assertTrue("Hot movies" in main.window.decorView.visibleTexts())
        // Right moves from the focused Movies tab to Series at position 1, and the feed is
        // replaced rather than added to.
        main.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        awaitUntil { main.window.decorView.visibleTexts().let { "Hot series" in it && "Hot movies" !in it } }
        assertEquals(1, home(main).tabLayout()!!.selectedTabPosition)
        val texts = main.window.decorView.visibleTexts()
        assertTrue("Hot series" in texts)
        assertFalse("Hot movies" in texts)
    }

    @Test
    fun aFailedChannelLoadShowsTheErrorAndRetryLoadsThem() {
        TestServer.use()
        // Taking the server down before the start makes the first channel request fail.
        TestServer.down()
        val main = startHome()
        val home = home(main)
        awaitUntil { main.getString(R.string.page_error) in home.requireView().visibleTexts() }
        assertEquals(View.GONE, home.tabLayout()!!.visibility)
        assertEquals(main.getString(R.string.fbk_failure), (ShadowToast.getLatestToast().view as TextView).text)
        assertTrue(main.getString(R.string.page_error) in home.requireView().visibleTexts())

        TestServer.use()
        // With the server back, retry reloads the channels and clears the error page.
        home.binding().retryButton.performClick()
        awaitUntil { home.tabLayout()!!.visibleTexts() == channels && main.getString(R.string.page_error) !in home.requireView().visibleTexts() }
        assertEquals(channels, home.tabLayout()!!.visibleTexts())
        assertFalse(main.getString(R.string.page_error) in home.requireView().visibleTexts())
    }

    @Test
    fun theSearchHintRotatesEveryTenSecondsWhileHomeShows() {
        TestServer.use()
        val main = startHome()
        val search = main.findViewById<TextView>(R.id.tv_search)
        // The config's first suggestion shows; the rotation goes on from the next.
        awaitUntil { search.hint != main.getString(R.string.home_search) }
        repeat(2) {
            // The queue's head is read before the clock moves, because it is the hint the rotation
            // shows next.
            val next = GlobalConfigManager.suggestionQueue.first()
            // Advancing the main looper's clock by 10 seconds runs the due rotation task once.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            assertEquals(next, search.hint)
        }
    }

    @Test
    fun theEntriesOpenSearchHistoryAndSettings() {
        TestServer.use()
        val main = startHome()
        // Intents started during launch are cleared, so each nextStartedActivity belongs to its
        // own click.
        shadowOf(main).clearNextStartedActivities()
        mapOf(R.id.tv_search to SearchActivity::class.java, R.id.tv_history to HistoryActivity::class.java,
            R.id.tv_settings to SettingsActivity::class.java).forEach { (id, screen) ->
            main.findViewById<View>(id).performClick()
            // Each click records one intent, which is checked before the next click.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }
}
