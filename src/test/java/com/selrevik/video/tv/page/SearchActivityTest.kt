/*
 * Tests SearchActivity with remote keys against TestServer: the keyword suggestions for typed
 * text, the results for the focused keyword, paging through the footer, back to top, and the empty
 * state. open returns once the first keywords show. focusFirstKeyword types text, waits for
 * matching suggestions, then moves focus down. focusBroadKeyword puts one chosen keyword in the
 * list directly, so its results span several pages. keywords and results read the adapters instead
 * of views, so items scrolled off screen still count.
 */
package com.selrevik.video.tv.page

import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.network.TestServer
import com.selrevik.video.bean.parcel.SearchHotWord
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.tv.bean.KeywordInfo
import com.selrevik.video.tv.english.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.awaitUntil
import testing.launch
import testing.press
import testing.settle
import testing.visibleTexts

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SearchActivityTest {
    private fun open(): SearchActivity {
        TestServer.use()
        return launch(SearchActivity::class.java).get().also { search ->
            awaitUntil { search.findViewById<View>(R.id.vg_keyword).visibleTexts().isNotEmpty() }
        }
    }

    // Focuses the first keyword, as the remote's down key does from the input, and waits for its results.
    private fun SearchActivity.focusFirstKeyword(typed: String) {
        // Appends rather than replacing, so the text change starts the suggestion request as
        // typing does.
        findViewById<EditText>(R.id.et_search).append(typed)
        // Waits until every suggestion contains the typed text, ignoring case, so the earlier list
        // cannot be mistaken for the new one.
        awaitUntil { findViewById<View>(R.id.vg_keyword).visibleTexts().let { it.isNotEmpty() && it.all { keyword -> keyword.contains(typed, true) } } }
        // Down moves focus from the input to the first keyword, which is what requests its
        // results.
        focusKeywordBelow()
    }

    // A keyword the server might suggest that matches many titles, so that its results span pages.
    private fun SearchActivity.focusBroadKeyword(keyword: String) {
        // Shows exactly one keyword without typing, so the first keyword below the input is the
        // given one.
        showKeywords(listOf(SearchHotWord(keyword)))
        focusKeywordBelow()
    }

    // Down from the input to the first keyword, which asks for its results; waits until they show.
    private fun SearchActivity.focusKeywordBelow() {
        press(KEYCODE_DPAD_DOWN)
        // A non-empty result grid marks the keyword's first page as bound.
        awaitUntil { findViewById<ViewGroup>(R.id.vg_result).childCount > 0 }
    }

    /**
     * Each keyword item is cast to KeywordInfo, so any other item type in this adapter fails the
     * test here.
     */
    private fun SearchActivity.keywords() = (0 until keywordAdapter.size()).map { (keywordAdapter.get(it) as KeywordInfo).text }

    /**
     * The safe cast skips entries that are not Series, so only result titles are counted.
     */
    private fun SearchActivity.results() = (0 until searchResults.size()).mapNotNull { (searchResults.get(it) as? Series)?.showTitle }

    /**
     * The !! fails the test if nothing has focus.
     */
    private fun SearchActivity.focusedTexts() = window.decorView.findFocus()!!.visibleTexts()

    @Test
    fun typingAPrefixShowsTheServersKeywordsForIt() {
        val search = open()
        // The untyped list is the server's keywords in the server's order.
        assertEquals(listOf("Moon", "Harbor", "Dragon", "Kitchen", "Star", "Night"), search.keywords())
        search.findViewById<EditText>(R.id.et_search).append("moon")
        // Waits for the list to switch to the prefix's matches, ignoring case.
        awaitUntil { search.keywords().all { it.contains("moon", true) } }
        assertEquals(listOf("Moonlight Express", "Detective Moon", "Moon Rabbit Academy"), search.keywords())
    }

    @Test
    fun focusingAKeywordShowsItsResultsAndClickingOneOpensIt() {
        val search = open()
        search.focusFirstKeyword("moon")
        // The first keyword now has focus, and its results hold one title.
        assertEquals(listOf("Moonlight Express"), search.focusedTexts())
        assertEquals(listOf("Moonlight Express"), search.results())
        // Right moves from the keyword to its only result, and center opens it.
        search.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER)
        val intent = shadowOf(search).nextStartedActivity
        assertEquals(PlayDetailActivity::class.java.name, intent.component!!.className)
        // The opened screen receives that result's show code.
        assertEquals("mv03", intent.getStringExtra(PlayDetailActivity.EXTRA_SHOW_ID_CODE))
    }

    @Test
    fun upFromTheKeywordsReachesTheSearchFieldAgain() {
        val search = open()
        search.focusFirstKeyword("moon")
        search.press(KEYCODE_DPAD_UP)
        // Focus must be back on the search field itself.
        assertEquals(R.id.et_search, search.window.decorView.findFocus()!!.id)
    }

    @Test
    fun nextPageAppendsTheServersNextPageUntilTheLast() {
        val search = open()
        // A one-letter keyword matches many titles, so its results need several pages.
        search.focusBroadKeyword("e")
        val firstPage = search.results()
        // One page holds 12 results.
        assertEquals(12, firstPage.size)
        // Right to the first result, then down its column to the footer.
        search.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN)
        val nextPage = search.findViewById<View>(R.id.cl_next_page)
        nextPage.performClick()
        // The next page arrives asynchronously, so the test waits for the list to grow.
        awaitUntil { search.results().size > firstPage.size }
        // The first 12 are unchanged, so the new page was appended after them rather than
        // replacing them.
        assertEquals(firstPage, search.results().take(12))
        // Counting distinct titles shows the second page added 12 new results: 12 + 12 = 24.
        assertEquals(24, search.results().distinct().size)
        nextPage.performClick()
        awaitUntil { search.results().size > 24 }
        // The third page is partial: 9 more, giving 33.
        assertEquals(33, search.results().distinct().size)
        // The last page said there is no more: a further click asks for nothing.
        nextPage.performClick()
        // Runs the looper for 1000 ms so that any request the click started would have time to
        // land.
        settle(1000)
        // The raw size, not the distinct count, is checked, so even duplicated titles would show
        // up as an append.
        assertEquals(33, search.results().size)
    }

    @Test
    fun backToTopFocusesTheFirstResultAndTheSameKeywordKeepsItsPages() {
        val search = open()
        search.focusBroadKeyword("e")
        search.press(KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN)
        // After the click, loading the next page moves focus to the back-to-top control.
        search.findViewById<View>(R.id.cl_next_page).performClick()
        awaitUntil { search.window.decorView.findFocus()?.visibleTexts() == listOf("Back to top") }
        assertEquals(listOf("Back to top"), search.focusedTexts())
        search.press(KEYCODE_DPAD_CENTER)
        // Center returns focus to the first result.
        assertEquals(listOf(search.results().first()), search.focusedTexts())
        // Back on the keyword already shown: its results and pages stay, nothing is asked again.
        search.press(KEYCODE_DPAD_LEFT, settleMs = 1000)
        assertEquals(listOf("e"), search.focusedTexts())
        // Still 24 results: both loaded pages remain and the first page was not fetched again.
        assertEquals(24, search.results().size)
    }

    @Test
    fun anEmptyResultShowsTheEmptyStateAndLookAroundLeaves() {
        val search = open()
        val empty = search.findViewById<View>(R.id.tv_empty)
        // The empty view is hidden before any search has run.
        assertFalse(empty.isShown)
        // The keyword matches no title, so the server returns no results.
        search.focusBroadKeyword("zzz")
        assertEquals(emptyList<String>(), search.results())
        assertTrue(empty.isShown)
        // The footer stays: its look around leaves search for the screen it came from.
        search.findViewById<View>(R.id.cl_look_around).performClick()
        // The finishing activity shows that look around leaves the screen.
        assertTrue(search.isFinishing)
    }
}
