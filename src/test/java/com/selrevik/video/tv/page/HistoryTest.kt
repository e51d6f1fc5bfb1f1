/*
 * Tests the history screen's two pages: play history kept on the device and a logged-in user's
 * favourites on the server. play saves records as the player does. page reads whichever grid
 * fragment sits in fl_content, and shows maps its rows to show id codes. awaitShows waits until
 * the loading view is hidden and the grid has laid out its rows, or has none. Each test starts
 * logged out with an empty history.
 */
package com.selrevik.video.tv.page

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ListRow
import app.network.TestServer
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.fragment.FavoriteFragment
import com.selrevik.video.tv.page.fragment.HistoryListFragment
import com.selrevik.video.tv.page.fragment.ShowGridFragment
import com.selrevik.video.tv.widgets.ConfirmDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import repository.ShowRepository
import storage2.UserSession
import storage2.VideoRecord
import storage2.VideoRecords
import testing.awaitUntil
import testing.launch
import testing.press

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HistoryTest {
    @Before
    fun noHistory() {
        TestServer.use()
        UserSession.setUserInfo(null)
        // Removing every stored series keeps records from earlier tests out of the order being
        // checked.
        VideoRecords.historySeries.forEach(VideoRecords::removeRecord)
    }

    // As the player records a played episode
    private fun play(vararg showIdCodes: String) = showIdCodes.forEach {
        VideoRecords.saveRecord(Series(it, "Show $it", null, null), VideoRecord("$it-1", 1000))
        // The pause gives consecutive records distinct times, and the newest-first order the tests
        // check depends on that.
        Thread.sleep(5)
    }

    private fun openHistory(): HistoryActivity = launch(HistoryActivity::class.java).get().also { it.awaitShows() }

    private fun HistoryActivity.page() = supportFragmentManager.findFragmentById(R.id.fl_content) as ShowGridFragment

    // The page shown has its shows, from the device or the server, laid out.
    private fun HistoryActivity.awaitShows() = awaitUntil {
        val view = page().requireView()
        // An empty adapter counts as settled with no children. Otherwise laid-out children are
        // required, since the adapter can fill before the grid lays it out.
        !view.findViewById<View>(R.id.pb_loading).isShown && (page().rowsAdapter.size() == 0 || view.findViewById<ViewGroup>(R.id.hg_content).childCount > 0)
    }

    private fun HistoryActivity.shows() = page().rowsAdapter.let { rows ->
        (0 until rows.size()).mapNotNull { rows.get(it) as? ListRow }.flatMap { row ->
            (0 until row.adapter.size()).map { (row.adapter.get(it) as RecommendBlockItemCell).show!!.showIdCode }
        }
    }

    @Test
    fun aPlayedShowComesFirst() {
        play("mv01", "mv02")
        val main = launch(MainActivity::class.java).get()
        // The history button only records an intent, and the screen is then built from that
        // intent.
        main.findViewById<View>(R.id.tv_history).performClick()
        val history = launch(HistoryActivity::class.java, shadowOf(main).nextStartedActivity).get()
        history.awaitShows()
        // mv02 was played last, so it leads. The login button shows because no user is logged in.
        assertEquals(listOf("mv02", "mv01"), history.shows())
        assertTrue(history.findViewById<View>(R.id.btn_login).isShown)
    }

    @Test
    fun deleteModeRemovesAShow() {
        play("mv01", "mv02")
        val history = openHistory()
        // Right focuses the first show, menu enters delete mode, and center removes the focused
        // show, here mv02.
        history.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil { history.shows().size < 2 }
        assertEquals(listOf("mv01"), history.shows())
        assertEquals(listOf("mv01"), VideoRecords.historySeries.map { it.showIdCode })
    }

    @Test
    fun upFromTheShowsReachesTheButtonsAbove() {
        play("mv01")
        val history = openHistory()
        // Up from the first show reaches the login button, and right from there reaches the
        // clear-all button.
        history.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(R.id.btn_login, history.window.decorView.findFocus()!!.id)
        history.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(R.id.tv_delete_all, history.window.decorView.findFocus()!!.id)
    }

    @Test
    fun clearAllEmptiesTheHistoryAfterConfirming() {
        play("mv01", "mv02")
        val history = openHistory()
        history.findViewById<View>(R.id.tv_delete_all).performClick()
        // The confirm dialog is a child fragment of the page tagged clear_history. Nothing is
        // removed until it is confirmed, as the count of 2 shows.
        awaitUntil { history.page().childFragmentManager.findFragmentByTag("clear_history")?.isResumed == true }
        assertEquals(2, history.shows().size)
        val dialog = (history.page() as HistoryListFragment).childFragmentManager.findFragmentByTag("clear_history") as ConfirmDialog
        dialog.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        awaitUntil { history.shows().isEmpty() }
        assertEquals(emptyList<String>(), history.shows())
        // Confirming also empties the stored records, not only the grid.
        assertEquals(emptyList<Series>(), VideoRecords.historySeries)
    }

    @Test
    fun favouritesArrivePageByPage() {
        // User 1002 collects mv01 to mv13. Favourites come newest first, 12 to a page, so the
        // first page runs from mv13 down to mv02.
        loginAs(1002)
        val codes = (1..13).map { "mv%02d".format(it) }
        runBlocking { codes.forEach { ShowRepository.api.collect(it) } }
        val history = openHistory()
        // Down switches to the favourites page, which replaces the fragment in fl_content.
        history.press(KeyEvent.KEYCODE_DPAD_DOWN)
        history.awaitShows()
        val page = history.page() as FavoriteFragment
        assertEquals(codes.reversed().take(12), history.shows())
        // Scrolling to the last row makes the next-page control show. Clicking it appends mv01.
        page.binding.hgContent.scrollToPosition(page.rowsAdapter.size() - 1)
        awaitUntil { history.findViewById<View>(R.id.cl_next_page)?.isShown == true }
        history.findViewById<View>(R.id.cl_next_page).performClick()
        awaitUntil { history.shows().size > 12 }
        assertEquals(codes.reversed(), history.shows())
    }

    @Test
    fun favouritesThatFailToLoadShowTheMessage() {
        loginAs(1001)
        val history = openHistory()
        // The server goes down only after the history page has loaded, so the favourites request
        // is the one that fails. The finally block brings the server back even if the wait times
        // out.
        TestServer.down()
        try {
            history.press(KeyEvent.KEYCODE_DPAD_DOWN)
            awaitUntil { ShadowToast.getLatestToast() != null }
        } finally {
            TestServer.use()
        }
        // The toast carries the favourites load failure message.
        assertEquals("获取收藏列表失败！", (ShadowToast.getLatestToast().view as TextView).text)
    }

    @Test
    fun removingAFavouriteRemovesItOnTheServer() {
        loginAs(1003)
        // User 1003 collects a single show, so removing it should leave the page empty.
        runBlocking { ShowRepository.api.collect("tv01") }
        val history = openHistory()
        history.press(KeyEvent.KEYCODE_DPAD_DOWN)
        history.awaitShows()
        history.press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil { history.shows().isEmpty() }
        assertEquals(emptyList<String>(), history.shows())
        // The check on the server reports favorite as 0, so the removal reached the server and not
        // only the list.
        assertEquals(0, runBlocking { ShowRepository.api.favoriteCheck("tv01") }.favorite)
    }
}
