/*
 * Tests the filter screen by key presses and by reading its rows adapter. open starts the screen
 * from a bare activity through FilterActivity.start, then builds it from the recorded intent. It
 * waits for results and for focus to rest on an option. The rows adapter is read as filter rows
 * first, with results flattened from row 6 on into titles. choose presses center on the focused
 * option and waits for a non-empty list, because choosing clears the old one.
 */
package com.selrevik.video.tv.page

import android.app.Activity
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.ListRow
import app.network.TestServer
import com.selrevik.video.bean.parcel.AbsFilterOption
import com.selrevik.video.bean.parcel.FilterYearRange
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.tv.english.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.awaitUntil
import testing.launch
import testing.press

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class FilterActivityTest {
    // Opens the screen as the feed's filter row does, and waits for the options and the first page.
    private fun open(channelId: Int, showTypeId: Int): FilterActivity {
        TestServer.use()
        // A bare Activity is enough to call start with; only the intent that start records is
        // used.
        val feed = Robolectric.buildActivity(Activity::class.java).setup().get()
        FilterActivity.start(feed, channelId, showTypeId)
        // Waiting also for a focused view with extra_text means the option focus is placed before
        // a test reads focusedText.
        return launch(FilterActivity::class.java, shadowOf(feed).nextStartedActivity).get().also { filter ->
            awaitUntil { filter.results().isNotEmpty() && filter.window.decorView.findFocus()?.findViewById<TextView>(R.id.extra_text) != null }
        }
    }

    /**
     * Reads every item of one ListRow's adapter in order; the index is a position in rowsAdapter.
     */
    private fun FilterActivity.row(index: Int) = (rowsAdapter.get(index) as ListRow).adapter.let { row -> (0 until row.size()).map { row.get(it) } }

    /**
     * Rows 0 to 5 hold the options, so titles start at index 6. A result item that is not a
     * RecommendBlockItemCell fails the cast.
     */
    private fun FilterActivity.results() = (6 until rowsAdapter.size()).flatMap { row(it) }.map { (it as RecommendBlockItemCell).title }

    // Chooses the focused option, which drops the list, and waits for the new one.
    private fun FilterActivity.choose() {
        press(KEYCODE_DPAD_CENTER)
        awaitUntil { results().isNotEmpty() }
    }

    /**
     * With no focus the chain yields null, which toString turns into the text "null", so a missing
     * focus fails the equality check instead of throwing.
     */
    private fun FilterActivity.focusedText() = window.decorView.findFocus()?.findViewById<TextView>(R.id.extra_text)?.text.toString()

    @Test
    fun openedForAChannelAndTypeListsThoseShowsWithTheTypeFocused() {
        // Channel 2 with type 202 is expected to focus Crime. The list order is the order the
        // server returns.
        val filter = open(2, 202)
        assertEquals("Crime", filter.focusedText())
        assertEquals(listOf("Harbor Patrol", "Night Shift", "Detective Moon", "Cold Case Nine"), filter.results())
    }

    @Test
    fun choosingALanguageThenASortFiltersAndReordersTheList() {
        // Type 0 is the feed's "All" card: the screen marks "All" and lists every type.
        val filter = open(2, 0)
        assertEquals("All", filter.focusedText())
        // Down reaches the next option row, and two rights land on Mandarin, the option chosen
        // next.
        filter.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT)
        assertEquals("Mandarin", filter.focusedText())
        filter.choose()
        assertEquals(listOf("City of Lanterns", "Cloud Atelier", "Detective Moon", "Tea House Stories"), filter.results())
        // Two downs and two rights reach the sort option Newest. Choosing it keeps the Mandarin
        // filter and only reorders the same four titles.
        filter.press(KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT)
        assertEquals("Newest", filter.focusedText())
        filter.choose()
        assertEquals(listOf("Cloud Atelier", "City of Lanterns", "Detective Moon", "Tea House Stories"), filter.results())
    }

    @Test
    fun theChosenTypeStaysBlueOnceFocusLeavesItsRow() {
        val filter = open(2, 202)
        // Left from Crime focuses Drama in the type row, which choose then selects.
        filter.press(KEYCODE_DPAD_LEFT)
        filter.choose()
        filter.press(KEYCODE_DPAD_DOWN)
        val drama = filter.row(1).single { (it as AbsFilterOption).text() == "Drama" }
        // Option views are tagged with their option object, so findViewWithTag finds Drama's view
        // after focus has moved down.
        val text = filter.window.decorView.findViewWithTag<View>(drama).findViewById<TextView>(R.id.extra_text)
        assertEquals(filter.getColor(R.color.colorBlue), text.currentTextColor)
    }

    @Test
    fun choosingAChannelShowsItsTypesLedByAllAndItsShows() {
        val filter = open(1, 101)
        // Up moves to the channel row, and two rights reach the channel that is chosen.
        filter.press(KEYCODE_DPAD_UP, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT)
        filter.choose()
        // Row 1 starts with its label, and All leads the channel's types.
        assertEquals(listOf("Type", "All", "Drama", "Crime", "Romance"), filter.row(1).map { (it as AbsFilterOption).text() })
        assertEquals(10, filter.results().size)
        assertEquals("City of Lanterns", filter.results().first())
    }

    @Test
    fun theSecondPageArrivesWhenFocusReachesTheLastRow() {
        val filter = open(1, 0)
        // The first page brings 12 results. Six downs put focus on the last row, which asks for
        // the next page; here it holds 2 more.
        assertEquals(12, filter.results().size)
        repeat(6) { filter.press(KEYCODE_DPAD_DOWN) }
        awaitUntil { filter.results().size > 12 }
        assertEquals(14, filter.results().size)
        assertEquals(listOf("Lucky Noodles", "The Quiet Orchard"), filter.results().takeLast(2))
    }

    @Test
    fun clickingAResultOpensTheShow() {
        val filter = open(1, 0)
        // Five downs land on the result expected to be mv09, and its id code travels in the detail
        // intent.
        repeat(5) { filter.press(KEYCODE_DPAD_DOWN) }
        filter.press(KEYCODE_DPAD_CENTER)
        val intent = shadowOf(filter).nextStartedActivity
        assertEquals(PlayDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("mv09", intent.getStringExtra(PlayDetailActivity.EXTRA_SHOW_ID_CODE))
    }

    @Test
    fun aListTheServerRefusesShowsItsMessage() {
        val filter = open(1, 0)
        // Setting the year range on the view model reloads the list directly. The server refuses
        // this value, and the screen toasts the message it returns.
        filter.viewModel.yearRange = FilterYearRange("Someday", "someday")
        awaitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("bad parameter year_range", ShadowToast.getLatestToast().view!!.let { (it as TextView).text })
    }
}
