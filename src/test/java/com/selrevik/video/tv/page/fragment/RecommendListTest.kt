package com.selrevik.video.tv.page.fragment

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import app.config.RecommendListMapper
import app.network.TestServer
import app.repository.FilterRepository
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.MainActivity
import com.selrevik.video.tv.page.PlayDetailActivity
import com.selrevik.video.tv.vm.RecommendViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Success
import storage2.UserSession
import testing.awaitUntil
import testing.launch
import testing.press
import testing.visibleTexts

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class RecommendListTest {
    /** The home screen as a TV shows it (out of touch mode), its first channel's feed loaded. */
    private fun feed(): MainActivity {
        UserSession.setUserInfo(null)
        // Out of touch mode, as on a TV, so keys move focus between views.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        return launch(MainActivity::class.java).get().also { main ->
            awaitUntil { main.findViewById<View>(R.id.tab_layout).hasFocus() && main.findViewById<View>(R.id.fl_recommend).visibleTexts().isNotEmpty() }
        }
    }

    private fun MainActivity.texts() = window.decorView.visibleTexts()

    /**
     * Collects every SimpleDraweeView in the tree, depth first.
     */
    private fun View.imageViews(): List<SimpleDraweeView> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).imageViews() } else listOfNotNull(this as? SimpleDraweeView)

    @Test
    fun theFeedShowsTheChannelsFirstPageWithItsBlockTitlesAndImages() {
        val base = TestServer.use().baseUrl()
        val main = feed()
        // Banners, then the first block's title and its row; the next page's blocks are not on screen.
        assertEquals(listOf("Iron Lantern", "Silent Orbit", "Hot movies", "Iron Lantern", "Silent Orbit"),
            main.texts().take(5))
        // This title only comes with the next page.
        assertFalse("Paper Kites" in main.texts())
        // Robolectric keeps the window GONE, so the image views are told that they show, as on a screen; then
        // the cards' images are fetched from the server (Robolectric does not decode them).
        main.window.decorView.imageViews().forEach { it.onVisibilityAggregated(true) }
        awaitUntil { listOf("images/banner-1.png", "images/mv09.png").all { Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(base + it)) } }
        assertTrue(Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(base + "images/banner-1.png")))
        assertTrue(Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(base + "images/mv09.png")))
    }

    @Test
    fun focusAtTheEndLoadsTheNextPage() {
        TestServer.use()
        val main = feed()
        // The footer text that marks the end of the feed.
        val noMore = main.getString(R.string.footer_no_more)
        // Down, as each next page arrives, until the footer shows.
        awaitUntil {
            // At most one press per check, and only while the footer is absent, so the feed can
            // load the next page before focus moves on.
            if (noMore !in main.texts()) main.press(KeyEvent.KEYCODE_DPAD_DOWN)
            noMore in main.texts()
        }
        // The last page's last block, then the footer that says the feed has ended.
        assertEquals(listOf("Sci-Fi", "Silent Orbit", "Starfall Station", "Desert Signal", noMore),
            main.findViewById<View>(R.id.recycler_view).visibleTexts().takeLast(5))
    }

    @Test
    fun aFailedPageShowsRetryAndRetryLoadsIt() {
        TestServer.use()
        val main = feed()
        // The server goes down before the next channel is asked for, so its feed fails.
        TestServer.down()
        // Right moves the focused tab to the next channel.
        main.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val feed = main.findViewById<View>(R.id.fl_recommend)
        // Waits for both the error text and focus on retry, since they do not arrive together.
        awaitUntil { main.getString(R.string.page_error) in feed.visibleTexts() && main.window.decorView.findFocus()?.id == R.id.tv_retry_container }
        assertTrue(main.getString(R.string.page_error) in feed.visibleTexts())
        assertEquals(R.id.tv_retry_container, main.window.decorView.findFocus().id)

        TestServer.use()
        // Center on the focused retry asks again, now that the server is back.
        main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        awaitUntil { feed.visibleTexts().let { "Hot series" in it && main.getString(R.string.page_error) !in it } }
        assertTrue("Hot series" in feed.visibleTexts())
        assertFalse(main.getString(R.string.page_error) in feed.visibleTexts())
    }

    @Test
    fun aCardClickOpensTheShow() {
        TestServer.use()
        val main = feed()
        // The start-up prompts have opened: the version offer, and after it the adult-mode question when asked.
        val lastPrompts = listOf(VersionUpdateFragment::class.java.name, Cat2SettingsFragment::class.java.name)
        // The prompts are started as activities; once the last of them is queued, clearing them
        // leaves the card's start as the next one.
        awaitUntil { shadowOf(main).peekNextStartedActivity()?.getStringExtra("fragment") in lastPrompts }
        shadowOf(main).clearNextStartedActivities()
        // Down from the tabs into the feed, then center on the focused card.
        main.press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayDetailActivity::class.java.name, started.component!!.className)
        assertEquals("mv09", started.getStringExtra(PlayDetailActivity.EXTRA_SHOW_ID_CODE))
    }

    @Test
    fun onlyTheFirstPageGetsTheFilterRowAfterTheFirstBlocksFirstRow() {
        TestServer.use()
        val viewModel = RecommendViewModel()
        // The filters are in place before mapping, so the filter row gets its conditions.
        RecommendViewModel.filterConditions.value = Success(runBlocking { FilterRepository.api.getFilters() })
        val mapper = RecommendListMapper(viewModel, 1)
        val first = runBlocking { viewModel.api.fetchRecommend(1, "") }
        val items = mapper.mapItems(first, "")
        // Banners (5), a block title (4), its first row, the filter row (6), ...
        assertEquals(listOf(5, 4, 1, 6, 2, 4, 2, 4, 3), items.map { it.type })
        assertEquals(listOf("All", "Action", "Comedy", "Drama", "Sci-Fi"), items[3].filterConditions.map { it.showTypeName })
        // The next page is asked for from the first page's start value.
        val next = runBlocking { viewModel.api.fetchRecommend(1, first.start!!) }
        // Pages after the first never get a filter row.
        assertFalse(6 in mapper.mapItems(next, first.start!!).map { it.type })
        // A first page without blocks gets the row after its banners.
        first.list = emptyList()
        assertEquals(listOf(5, 6), mapper.mapItems(first, "").map { it.type })
    }
}
