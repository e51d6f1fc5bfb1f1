/*
 * Drives MainActivity against the test server and checks the pages it opens once the global config
 * loads: three notices, and a notice whose link opens a VIEW intent. It also checks the version
 * offer, which hides cancel when the update is forced, downloads the package and asks for
 * permission to install. Opened pages are found by their fragment extra and launched in
 * GuidedStepActivity.
 */
package app.tv.handler

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.KeyEvent
import app.network.TestServer
import com.selrevik.video.bean.netapi.response.Notice
import com.selrevik.video.bean.parcel.VersionInfo
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.GuidedStepActivity
import com.selrevik.video.tv.page.MainActivity
import com.selrevik.video.tv.page.fragment.NoticeFragment
import com.selrevik.video.tv.page.fragment.VersionUpdateFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testing.awaitUntil
import testing.launch
import testing.press
import testing.settle
import testing.visibleTexts
import java.io.File

/**
 * A 960×540 dp landscape television screen at mdpi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MainConfigLoaderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by pagesOpenedByMain; the upgrade test reads the activities started from it.
     */
    private lateinit var main: ActivityController<MainActivity>

    /** The main screen against the stand-in server: the pages it opens once the config has loaded. */
    private fun pagesOpenedByMain(fragment: Class<*>, opens: Boolean = true): List<Intent> {
        TestServer.use()
        main = launch(MainActivity::class.java)
        val started = ArrayList<Intent>()
        fun opened(type: Class<*>): List<Intent> {
            // Drains every intent started so far into started, ending at the first null. Earlier
            // intents stay, so later calls still see them.
            started += generateSequence { shadowOf(app).nextStartedActivity }
            // A page is matched by its fragment extra holding the fragment class name.
            return started.filter { it.getStringExtra("fragment") == type.name }
        }
        // the notices open first, the version offer once its check has answered
        awaitUntil { opened(if (opens) fragment else NoticeFragment::class.java).isNotEmpty() }
        // A page that does not open gives nothing to wait for: a while for its check to answer.
        if (!opens) settle(2000)
        // Read again after the wait so that pages started late are counted too.
        return opened(fragment)
    }

    /**
     * Builds the page from an intent that main started and returns the activity.
     */
    private fun open(intent: Intent): Activity = launch(GuidedStepActivity::class.java, intent).get()

    private fun Activity.texts() = window.decorView.visibleTexts()

    @Test
    fun theConfigsNoticeShows() {
        val notices = pagesOpenedByMain(NoticeFragment::class.java)
        assertEquals(3, notices.size)
        val notice = notices.first().getParcelableExtra<Notice>("notice")!!
        // The first notice page must show that notice's content.
        assertTrue(open(notices.first()).texts().contains(notice.content))
    }

    @Test
    fun openLinkStartsAViewIntentForTheUrlAndCloses() {
        // The first notice with a non-empty jumpUri.
        val withLink = pagesOpenedByMain(NoticeFragment::class.java).first { !it.getParcelableExtra<Notice>("notice")!!.jumpUri.isNullOrEmpty() }
        val page = open(withLink)
        page.press(KeyEvent.KEYCODE_DPAD_CENTER)
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The link target is the server's feedback address.
        assertEquals(TestServer.server.baseUrl() + "feedback", view.dataString)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aNewerVersionOffersTheUpdateAndAForcedOneHidesCancel() {
        val offer = pagesOpenedByMain(VersionUpdateFragment::class.java).single()
        val cancel = app.getString(R.string.cancel)
        // An optional update shows the upgrade text and a cancel button.
        assertTrue(open(offer).texts().containsAll(listOf(app.getString(R.string.res_upgradable), cancel)))
        // With updateType 2 the same version counts as forced.
        val forced = offer.getParcelableExtra<VersionInfo>("version")!!.copy(updateType = 2)
        assertFalse(open(Intent(offer).putExtra("version", forced)).texts().contains(cancel))
    }

    @Test
    fun upgradeDownloadsTheServersPackageAndStartsTheInstaller() {
        val packageManager = shadowOf(app.packageManager)
        val installer = ComponentName("installer", "installer.Install")
        // An activity that accepts VIEW of the APK MIME type, so the install intent has a target.
        packageManager.addActivityIfNotPresent(installer)
        packageManager.addIntentFilterForActivity(installer,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataType("application/vnd.android.package-archive") })

        val page = open(pagesOpenedByMain(VersionUpdateFragment::class.java).single())
        page.press(KeyEvent.KEYCODE_DPAD_CENTER)

        assertTrue(page.isFinishing)
        // Installs not yet allowed: the unknown-sources screen opens; allowed there, the install follows.
        awaitUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        val allow = shadowOf(main.get()).nextStartedActivity
        // The first page main starts asks for permission to install unknown apps.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.action)
        packageManager.setCanRequestPackageInstalls(true)
        // With installs now allowed, even a RESULT_CANCELED return must lead on to the install.
        shadowOf(main.get()).receiveResult(allow, Activity.RESULT_CANCELED, null)
        val install = shadowOf(main.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The package is shared through a content URI whose authority is the app's package name.
        assertEquals(app.packageName, install.data!!.authority)
        // The file in the cache dir must match the server's package byte for byte.
        assertArrayEquals(File("stubs/server/data/files/videoapp-1.1.0.apk").readBytes(),
            File(app.cacheDir, install.data!!.lastPathSegment!!).readBytes())
    }

    @Test
    fun theSameVersionOffersNothing() {
        // With the installed versionCode set to 2, the main screen must open no version page.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 2
        assertEquals(emptyList<Intent>(), pagesOpenedByMain(VersionUpdateFragment::class.java, opens = false))
    }
}
