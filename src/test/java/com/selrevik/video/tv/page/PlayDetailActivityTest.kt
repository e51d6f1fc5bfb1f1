/*
 * Drives the show detail screen under Robolectric against the local TestServer and compares what
 * it shows with what the same server returns through the repositories. Two top-level helpers are
 * shared with the other tests in this package: started pulls out the intent an activity launched
 * for a given screen, and openShowFromTheFeed reaches the detail screen from the home feed with
 * remote keys. openShow instead launches the screen directly with a show code. Both openers call
 * TestServer.use before launching, and the favourite test clears the UserSession in a finally
 * block so that later tests start logged out.
 */
package com.selrevik.video.tv.page

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.NetworkModule
import app.network.TestServer
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.english.R
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import repository.QrLoginRepository
import repository.ShowRepository
import storage2.UserSession
import testing.awaitUntil
import testing.launch
import testing.press
import testing.visibleTexts

/** The intent that the activity started for the given screen (start-up prompts aside), once it has. */
fun Activity.started(type: Class<*>): Intent {
    // Kept outside the predicate, because awaitUntil's block can only report true or false, not
    // hand back the match.
    var intent: Intent? = null
    awaitUntil {
        // generateSequence drains Robolectric's queue of started intents until it returns null,
        // and drops every intent for another screen, so a prompt started first does not hide the
        // wanted one. Those dropped intents are consumed and cannot be read later.
        intent = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
        intent != null
    }
    return intent!!
}

/** Opens the show screen from the home feed's first card, as a user does. */
fun openShowFromTheFeed(): PlayDetailActivity {
    // Set before the launch so the app's first requests already go to the test server.
    TestServer.use()
    val main = launch(MainActivity::class.java).get()
    // The feed's first page shows, and the first focus has gone to the channel tabs.
    awaitUntil { main.findViewById<View>(R.id.tab_layout).hasFocus() && main.findViewById<View>(R.id.fl_recommend).visibleTexts().isNotEmpty() }
    // From the focused tab bar, two downs and a center press click the feed's card. Robolectric
    // only records the resulting startActivity, so the next line launches the detail screen itself
    // from that recorded intent.
    main.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
    // A filled episode row is the sign that the detail request has completed and been bound.
    return launch(PlayDetailActivity::class.java, main.started(PlayDetailActivity::class.java)).get()
        .also { detail -> awaitUntil { detail.findViewById<ViewGroup>(R.id.hg_episodes).childCount > 0 } }
}

/**
 * The qualifiers select a 960x540 dp landscape television screen at mdpi, so TV layouts and
 * resources are used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlayDetailActivityTest {
    /**
     * Skips the feed and starts the detail screen straight from an intent that carries only the
     * show code.
     */
    private fun openShow(showIdCode: String): PlayDetailActivity {
        TestServer.use()
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayDetailActivity::class.java)
            .putExtra(PlayDetailActivity.EXTRA_SHOW_ID_CODE, showIdCode)
        return launch(PlayDetailActivity::class.java, intent).get().also { detail ->
            // The server's answer shows: the show, or its error in place of the loading message.
            val message = detail.findViewById<TextView>(R.id.tv_message)
            // Either outcome ends the wait: the message view is hidden once the show is bound, or
            // its text is replaced by the server's error.
            awaitUntil { !message.isShown || message.text != detail.getString(R.string.detail_loading) }
        }
    }

    @Test
    fun openingAShowFromTheFeedShowsItsTitleAndEpisodes() {
        val detail = openShowFromTheFeed()
        // The !! holds because the feed's click put this extra on the intent.
        val code = detail.intent.getStringExtra(PlayDetailActivity.EXTRA_SHOW_ID_CODE)!!
        // Asks the server directly for the same show, so the expected title, description and
        // episode names come from the data and are not written into the test.
        val show = runBlocking { ShowRepository.api.getDetail(code) }.entity!!
        val texts = detail.window.decorView.visibleTexts()
        assertTrue(texts.containsAll(listOf(show.showTitle!!, show.showDesc!!)))
        // Each episode's displayName must be among the visible texts, so every episode button is
        // on screen.
        assertTrue(texts.containsAll(show.plays!!.map { it.displayName }))
        // Reached from the feed, the screen reports the home recommend page as its statistics
        // page.
        assertEquals(StatisticsPage.HOME_RECOMMEND, detail.getStatisticsPage())
    }

    @Test
    fun theIntroductionShowsTheDescriptionAndBackClosesIt() {
        val detail = openShow("tv01")
        detail.findViewById<TextView>(R.id.tv_introduction).performClick()
        // The introduction is a separate activity, so it is launched from the intent the click
        // recorded.
        val intro = launch(EpisodeIntroductionActivity::class.java, detail.started(EpisodeIntroductionActivity::class.java)).get()
        // Waits until focus lands on a view that shows the back label, which the center press
        // below relies on.
        awaitUntil { intro.window.decorView.findFocus()?.visibleTexts()?.contains(intro.getString(R.string.back)) == true }
        assertTrue(intro.window.decorView.visibleTexts().contains(runBlocking { ShowRepository.api.getDetail("tv01") }.entity!!.showDesc))
        // Center acts on the focused back control, which finishes the introduction.
        intro.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun addingThenRemovingAFavouriteChangesTheServersState() {
        // Logged out, the server's refusal is shown.
        UserSession.setUserInfo(null)
        openShow("mv03").findViewById<TextView>(R.id.tv_favorite).performClick()
        // The same collect call is made while still logged out, so its msg is exactly the refusal
        // the app should show.
        val refusal = runBlocking { ShowRepository.api.collect("mv03") }.msg
        // The toast's view is read as a TextView, and the wait ends only when it shows that
        // refusal.
        awaitUntil { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() == refusal }
        assertEquals(refusal, (ShadowToast.getLatestToast().view as TextView).text.toString())

        // A phone confirms the QR login code; the app then gets the session.
        val confirm = FormBody.Builder().add("code", "detail-test").add("user_id", "1002").build()
        // Sent on the plain client straight to the server's confirm endpoint, and close releases
        // the response at once.
        NetworkModule.plainClient.newCall(Request.Builder().url(TestServer.server.baseUrl() + "qrlogin/confirm").post(confirm).build()).execute().close()
        // The app's own QR login then exchanges the confirmed code for the user info that becomes
        // the session.
        UserSession.setUserInfo(runBlocking { QrLoginRepository.api.loginByQrCode("detail-test") }.entity)
        // The try ensures the session is cleared even if an assertion fails, since UserSession
        // outlives this test.
        try {
            val detail = openShow("mv03")
            val button = detail.findViewById<TextView>(R.id.tv_favorite)
            // Each pair is the server's favourite flag and the button label expected after one
            // click: the first click adds (1, remove label), the second removes (0, add label).
            for ((favorite, text) in listOf(1 to R.string.detail_favorite_remove, 0 to R.string.detail_favorite_add)) {
                button.performClick()
                awaitUntil { button.text == detail.getString(text) }
                // Checks the server's record, not only the label, after each click.
                assertEquals(favorite, runBlocking { ShowRepository.api.favoriteCheck("mv03") }.favorite)
                assertEquals(detail.getString(text), button.text)
            }
        } finally {
            UserSession.setUserInfo(null)
        }
    }

    @Test
    fun anUnknownShowCodeShowsTheServersError() {
        val detail = openShow("no-such-show")
        val message = runBlocking { ShowRepository.api.getDetail("no-such-show") }.msg
        // Requires a non-empty message, so an empty message view cannot pass the comparison below
        // by matching an empty reply.
        assertTrue(message!!.isNotEmpty())
        assertEquals(message, detail.findViewById<TextView>(R.id.tv_message).text.toString())
    }
}
