/*
 * Submits feedback from the settings screen and checks the upload as the server stored it: a
 * feedback record that holds an fid, and a zip named after that fid containing the app's .xlog
 * files. submitFeedback moves through the menu with remote keys and returns once the loading
 * spinner is hidden. The failure test takes the server down and brings it back up in a finally
 * block.
 */
package com.selrevik.video.tv.page.fragment

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.network.TestServer
import app.player.StoragePaths
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.SettingsActivity
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.awaitUntil
import testing.launch
import testing.press
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FeedbackFragmentTest {
    /** Settings screen, Feedback in the menu, into the page, submit. */
    private fun submitFeedback(): SettingsActivity {
        val settings = launch(SettingsActivity::class.java).get()
        // Down to Feedback, right into its page, and center presses submit.
        settings.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        // The spinner hides whether the upload succeeded or failed.
        awaitUntil { !settings.findViewById<View>(R.id.pb_loading).isShown }
        return settings
    }

    @Test
    fun submitUploadsTheLogFileThatTheAppWroteAndShowsSuccess() {
        // use returns the server, so the test can read its upload folder.
        val server = TestServer.use()
        // A non-log file in the log folder, which must not be packed into the zip.
        File(StoragePaths.xlogDir, "notes.txt").writeText("not a log")

        val settings = submitFeedback()

        // Picks the newest record by the number in its name: feedback-12 beats feedback-9 because
        // 12 > 9, where a name sort would not.
        val record = server.uploadDir().listFiles { f -> f.name.startsWith("feedback-") }!!.maxBy { it.name.filter(Char::isDigit).toInt() }
        val fid = JSONObject(record.readText()).getString("fid")
        // Exactly one upload may be named after that fid.
        val upload = server.uploadDir().listFiles { f -> f.name.startsWith("$fid-") }!!.single()
        ZipFile(upload).use { zip ->
            val names = zip.entries().toList().map { it.name }
            assertFalse("notes.txt" in names)
            // The settings screen's start, as the app logged it.
            val logs = names.filter { it.endsWith(".xlog") }.map { zip.getInputStream(zip.getEntry(it)).reader().readText() }
            // The settings screen's own onCreate line shows the app wrote the log that was sent.
            assertTrue(logs.any { "D/SettingsActivity: --> onCreate" in it })
        }
        assertTrue(settings.findViewById<View>(R.id.success_layout).isShown)
        // Success replaces the submit button.
        assertFalse(settings.findViewById<View>(R.id.submit_feedback).isShown)
    }

    @Test
    fun aServerFailureShowsTheMessageAndTheSubmitButton() {
        TestServer.use()
        // Brought up first, then down, so the upload request fails.
        TestServer.down()
        try {
            val settings = submitFeedback()
            // Only the toast's start is checked, since the error details may follow.
            assertTrue((ShadowToast.getLatestToast().view as TextView).text.startsWith("上传日志失败"))
            // The submit button stays visible, so the user can try again.
            assertTrue(settings.findViewById<View>(R.id.submit_feedback).isShown)
        } finally {
            TestServer.use()
        }
    }
}
