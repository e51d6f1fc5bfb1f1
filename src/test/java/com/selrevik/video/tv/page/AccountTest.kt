/*
 * Tests the settings account page and the QR login screen against the test server. The top-level
 * helpers act as the phone: confirmCode confirms a code for a user, and loginAs confirms a fresh
 * code and stores the user that the login endpoint returns, so a test can start logged in without
 * opening the login page. Each test starts logged out. Results arrive asynchronously from the
 * network, so every check is preceded by awaitUntil on the same condition.
 */
package com.selrevik.video.tv.page

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.network.TestServer
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.vm.LoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.SettingsRemote
import repository.QrLoginRepository
import storage2.UserSession
import testing.awaitUntil
import testing.launch
import testing.press
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** What a phone does after scanning the login code: the server confirms it for that user. */
internal fun confirmCode(code: String, userId: Int) {
    // The confirmation goes out as a form-encoded POST body. Any status other than 200 fails the
    // calling test right there.
    val request = URL(TestServer.server.baseUrl() + "qrlogin/confirm").openConnection() as HttpURLConnection
    request.requestMethod = "POST"
    request.doOutput = true
    request.outputStream.use { it.write("code=$code&user_id=$userId".toByteArray()) }
    assertEquals(200, request.responseCode)
}

/** Logs the user in as the QR login does, without its page. */
internal fun loginAs(userId: Int) {
    // A fresh random code keeps this login apart from codes that other tests confirmed.
    val code = UUID.randomUUID().toString()
    confirmCode(code, userId)
    // runBlocking waits for the login call, so the session holds the user before loginAs returns.
    UserSession.setUserInfo(runBlocking { QrLoginRepository.api.loginByQrCode(code) }.entity)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AccountTest {
    @Before
    fun loggedOut() {
        TestServer.use()
        // Clearing the session keeps a login left by an earlier test from changing which label the
        // account page shows.
        UserSession.setUserInfo(null)
    }

    // The menu's first item takes the focus once laid out; down twice from it to the account page.
    private fun openAccountPage(): SettingsActivity = launch(SettingsActivity::class.java).get().also { settings ->
        awaitUntil { settings.findViewById<View>(R.id.nav_grid).hasFocus() }
        settings.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)
    }

    /**
     * The same view is the login button when logged out and the logout button when logged in; its
     * text tells which it is.
     */
    private val SettingsActivity.button get() = findViewById<TextView>(R.id.logout)

    @Test
    fun beforeLoginThePageOffersLogin() {
        val settings = openAccountPage()
        assertEquals("登录", settings.button.text)
        settings.button.performClick()
        // Robolectric records the started intent instead of opening it, so only the target class
        // is checked.
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUnconfirmedCodeKeepsPolling() {
        val login = launch(LoginActivity::class.java).get()
        // The login code shows, and the server has answered the first poll.
        awaitUntil { login.findViewById<ImageView>(R.id.iv_qrcode).drawable != null && ViewModelProvider(login)[LoginViewModel::class.java].loginResult.value != null }
        assertNotNull(login.findViewById<ImageView>(R.id.iv_qrcode).drawable)
        assertFalse(login.isFinishing)
        // A queued poll callback means the screen will ask the server again while the code stays
        // unconfirmed.
        assertTrue(login.pollHandler.hasCallbacks(login.pollRunnable))
        assertNull(UserSession.userInfo)
    }

    @Test
    fun aConfirmedCodeLogsTheUserIn() {
        val settings = openAccountPage()
        settings.button.performClick()
        // The login screen is built from the intent the settings page recorded, as the app would
        // open it.
        val login = launch(LoginActivity::class.java, shadowOf(settings).nextStartedActivity).get()
        // The view model's account holds the code shown in the QR image. The test expects the
        // server to answer user 1001 as alice.
        confirmCode(ViewModelProvider(login)[LoginViewModel::class.java].account!!, 1001)
        // Both the login screen finishing and the settings button changing its text must hold
        // before the assertions below, which read each of them.
        awaitUntil { login.isFinishing && settings.button.text == "退出登录" }
        assertTrue(login.isFinishing)
        assertEquals("alice", UserSession.userInfo?.username)
        assertTrue(settings.findViewById<TextView>(R.id.account).text.contains("alice"))
        assertEquals("退出登录", settings.button.text)
    }

    @Test
    fun logoutEndsTheSessionOnBothSides() {
        loginAs(1001)
        val user = UserSession.userInfo
        val settings = openAccountPage()
        settings.button.performClick()
        awaitUntil { UserSession.userInfo == null && settings.button.text == "登录" }
        assertNull(UserSession.userInfo)
        assertEquals("登录", settings.button.text)
        // Putting the old user back locally shows whether the server still takes that session; the
        // test expects 103 once logout has ended it there.
        UserSession.setUserInfo(user)
        assertEquals(103, runBlocking { SettingsRemote.api.getSettings() }.code)
    }
}
