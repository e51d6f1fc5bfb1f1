/*
 * Tests SettingsActivity's rows: the player-core switch, the adult (cat2) mode behind a password
 * page, and the logged-in switch that changes the server's setting, with rollback when the server
 * cannot be reached. The @Before method resets shared preferences and the session, so each test
 * starts as a guest with no cat2 password. Rows are found by the SettingsCheckbox id in each grid
 * child's tag. switchAdultMode drives Cat2PasswordActivity and returns it, so callers can check
 * whether it closed. Where a test writes cat2_handle itself, it calls
 * AdultModeManager.refreshAdultStatus before opening the screen.
 */
package com.selrevik.video.tv.page

import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.VerticalGridView
import app.config.AdultModeManager
import app.config.GlobalConfigManager
import app.network.TestServer
import app.utils.SignUtils
import com.selrevik.video.tv.bean.CheckId
import com.selrevik.video.tv.bean.SettingsCheckbox
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.fragment.SettingsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.SettingsRemote
import storage2.SettingPrefs
import storage2.UserSession
import testing.awaitUntil
import testing.launch
import testing.press

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SettingsTest {
    @Before
    fun guestWithoutPassword() {
        TestServer.use()
        UserSession.setUserInfo(null)
        // With no stored password, the first adult switch sets one, as
        // adultModeSwitchesBehindAPassword checks.
        SettingPrefs.prefs.remove("cat2_password")
        GlobalConfigManager.preferences.putInt("midnight_setting", 1)
    }

    /**
     * Returns only after the grid has bound at least one row.
     */
    private fun openSettings() = launch(SettingsActivity::class.java).get().also { it.awaitRows() }

    private fun SettingsActivity.awaitRows() = awaitUntil { findViewById<VerticalGridView>(R.id.hg_content).childCount > 0 }

    /**
     * Searches only the grid's current children, so first throws if the row is not laid out, and
     * each child's tag is expected to be a SettingsCheckbox.
     */
    private fun SettingsActivity.row(id: CheckId): View = findViewById<VerticalGridView>(R.id.hg_content).let { grid ->
        (0 until grid.childCount).map(grid::getChildAt).first { (it.tag as SettingsCheckbox).id == id }
    }

    /**
     * Each row's state is read from its cb_cat_2 checkbox.
     */
    private fun SettingsActivity.isChecked(id: CheckId) = row(id).findViewById<CheckBox>(R.id.cb_cat_2).isChecked

    /** Clicks the adult row and fills the password page that opens with the passwords. */
    private fun SettingsActivity.switchAdultMode(vararg passwords: String): Cat2PasswordActivity {
        // Records the state before the click, so the wait can tell when the row has switched.
        val checked = isChecked(CheckId.CAT2)
        row(CheckId.CAT2).performClick()
        // The password page is its own activity, launched from the intent the row click recorded.
        val page = launch(Cat2PasswordActivity::class.java, shadowOf(this).nextStartedActivity).get()
        val form = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(page.supportFragmentManager)!!
        // The remote's center key opens the first field for typing: it masks what is typed.
        page.press(KEYCODE_DPAD_CENTER)
        assertTrue((page.window.decorView.findFocus() as EditText).transformationMethod is PasswordTransformationMethod)
        // Fills the fields in action order: setting a password takes two entries, checking one
        // takes a single entry.
        passwords.forEachIndexed { i, password ->
            form.getActionItemView(i)!!.findViewById<EditText>(R.id.guidedactions_item_description).setText(password)
        }
        // The last action is the one that submits the form.
        form.getActionItemView(form.actions.size - 1)!!.performClick()
        // Refused, the page stays; accepted, it closes and the row shows the mode switched.
        awaitUntil { !page.isFinishing || isChecked(CheckId.CAT2) != checked }
        // Callers read isFinishing: true means the password was accepted.
        return page
    }

    @Test
    fun theRowsShowTheStoredStates() {
        // Stored before the home screen starts, so its start-up reads adult mode as on.
        SettingPrefs.prefs.putInt("cat2_handle", 1)
        val main = launch(MainActivity::class.java).get()
        // The start-up has read the stored adult mode.
        awaitUntil { AdultModeManager.adultStatus.value == SettingPrefs.cat2Handle }
        // The settings screen is opened from the home screen's button, as a user would open it.
        main.findViewById<View>(R.id.tv_settings).performClick()
        val settings = launch(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).get()
        settings.awaitRows()
        assertTrue(settings.isChecked(CheckId.CAT2))
        // The player-core row is checked exactly when player_core is 1, with 1 assumed when it is
        // absent.
        assertEquals(SettingPrefs.prefs.getInt("player_core", 1) == 1, settings.isChecked(CheckId.PLAYER_CORE))
    }

    @Test
    fun thePlayerCoreRowSwitchesAndPersists() {
        val settings = openSettings()
        // Remembers the current state, since the test switches whichever way the row starts.
        val exo = settings.isChecked(CheckId.PLAYER_CORE)
        settings.row(CheckId.PLAYER_CORE).performClick()
        awaitUntil { settings.isChecked(CheckId.PLAYER_CORE) != exo }
        assertEquals(!exo, settings.isChecked(CheckId.PLAYER_CORE))
        // The stored value is the opposite of the starting state: checked (1) becomes 0, and
        // unchecked becomes 1.
        assertEquals(if (exo) 0 else 1, SettingPrefs.prefs.getInt("player_core", 1))
        // A freshly opened screen shows the persisted value, not just the old screen's checkbox.
        assertEquals(!exo, openSettings().isChecked(CheckId.PLAYER_CORE))
    }

    @Test
    fun adultModeSwitchesBehindAPassword() {
        SettingPrefs.prefs.putInt("cat2_handle", 0)
        // Makes the manager's live value match the stored 0 before the screen reads it.
        runBlocking { AdultModeManager.refreshAdultStatus() }
        val settings = openSettings()
        // Turning on with no password stores one: the two matching entries close the page and the
        // sign of 2468 is saved.
        assertTrue(settings.switchAdultMode("2468", "2468").isFinishing)
        assertEquals(SignUtils.sign("2468"), SettingPrefs.getCat2Password())
        assertTrue(settings.isChecked(CheckId.CAT2))
        // Turning off asks for that password once and accepts it.
        assertTrue(settings.switchAdultMode("2468").isFinishing)
        assertFalse(settings.isChecked(CheckId.CAT2))
        // A wrong password keeps the page open, and the mode stays off (0).
        assertFalse(settings.switchAdultMode("1357").isFinishing)
        assertEquals(0, AdultModeManager.adultStatus.value)
        // The right password turns it back on, storing cat2_handle 1.
        assertTrue(settings.switchAdultMode("2468").isFinishing)
        assertEquals(1, SettingPrefs.cat2Handle)
        assertTrue(settings.isChecked(CheckId.CAT2))
    }

    @Test
    fun aLoggedInSwitchChangesTheServersSetting() {
        loginAs(1002)
        // The server's adult setting is set to 1 directly through the API.
        runBlocking { SettingsRemote.api.updateSetting("adult", "1") }
        // The local handle is -1, yet the row opens checked, matching the server's 1.
        SettingPrefs.prefs.putInt("cat2_handle", -1)
        runBlocking { AdultModeManager.refreshAdultStatus() }
        val settings = openSettings()
        assertTrue(settings.isChecked(CheckId.CAT2))
        settings.row(CheckId.CAT2).performClick()
        // Waits for both the unchecked row and the server's stored 0.
        awaitUntil { !settings.isChecked(CheckId.CAT2) && runBlocking { SettingsRemote.api.getSettings() }.adult == 0 }
        assertFalse(settings.isChecked(CheckId.CAT2))
        assertEquals(0, runBlocking { SettingsRemote.api.getSettings() }.adult)
    }

    @Test
    fun aSwitchTheServerMissesIsRolledBack() {
        loginAs(1003)
        SettingPrefs.prefs.putInt("cat2_handle", 1)
        runBlocking { AdultModeManager.refreshAdultStatus() }
        val settings = openSettings()
        val modes = ArrayList<Int>()
        // Records every value the status takes, so the switch and its rollback can both be seen in
        // order.
        AdultModeManager.adultStatus.observe(settings) { modes += it }
        TestServer.down()
        try {
            settings.row(CheckId.CAT2).performClick()
            // The switch shows at once, and is rolled back once the server is missed.
            awaitUntil { modes.takeLast(2) == listOf(0, 1) && settings.isChecked(CheckId.CAT2) }
        } finally {
            // Restored in finally, so later tests get a working server even if the wait fails.
            TestServer.use()
        }
        // The stored handle ends at its old value of 1.
        assertEquals(1, SettingPrefs.cat2Handle)
        assertTrue(settings.isChecked(CheckId.CAT2))
    }

    @Test
    fun theSettingsPageHiddenBeforeItsViewExistsDoesNotCrash() {
        // Sets the hint on a fragment that has never been attached or given a view, and passes as
        // long as this does not throw.
        SettingsFragment().userVisibleHint = false
    }
}
