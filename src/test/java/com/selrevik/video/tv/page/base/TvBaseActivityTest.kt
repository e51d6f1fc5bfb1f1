/*
 * Tests TvBaseActivity and BaseFragment through minimal subclasses: page time logged to Flurry
 * between resume and pause, statistics requested before a fragment has its view, and the network
 * icon following NetworkStateCallback. PageActivity's whole content is one image with the
 * iv_network id, and PageFragment only returns an empty view. No server or screen qualifiers are
 * used, since these paths need neither.
 */
package com.selrevik.video.tv.page.base

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.statistics.PageTimeRecords
import app.utils.NetworkStateCallback
import com.flurry.android.FlurryAgent
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.statistics.fireStatistics
import com.selrevik.video.tv.english.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TvBaseActivityTest {
    class PageActivity : TvBaseActivity() {
        /**
         * Reports the SEARCH page, which the time event below must carry.
         */
        override fun getStatisticsPage() = StatisticsPage.SEARCH

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // Set before super.onCreate, so the view with iv_network already exists while the base
            // class's onCreate runs.
            setContentView(ImageView(this).apply { id = R.id.iv_network })
            super.onCreate(savedInstanceState)
        }
    }

    class PageFragment : BaseFragment(0) {
        /**
         * Returns a bare View instead of inflating a layout.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)
    }

    /**
     * Reads the resource id the icon's drawable was created from, through its shadow, so tests
     * compare resource ids instead of drawables.
     */
    private fun icon(activity: PageActivity) = shadowOf((activity.networkIconView as ImageView).drawable).createdFromResId

    @Test
    fun aPageResumedThenPausedLogsItsTime() {
        val controller = Robolectric.buildActivity(PageActivity::class.java).setup()
        // Advances the main looper's clock by 3 s between resume and pause.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        controller.pause()
        val event = FlurryAgent.getEvents().last { it.name == PageTimeRecords.EVENT_PAGE_TIME }
        assertEquals("SEARCH", event.params["page"])
        // Allows 100 ms either way around the 3000 ms that passed.
        assertEquals(3000.0, event.params["duration_ms"]!!.toDouble(), 100.0)
    }

    @Test
    fun timingAskedForBeforeAPageHasItsViewDoesNotCrash() {
        val errors = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Collects errors that reach the thread's uncaught handler, so the assertion can list
        // them.
        thread.setUncaughtExceptionHandler { _, error -> errors += error }
        try {
            val fragments = Robolectric.buildActivity(PageActivity::class.java).setup().get().supportFragmentManager
            // Asked for before the page is created, the timing starts when it is, before its view exists.
            fragments.beginTransaction().add(android.R.id.content, PageFragment().apply { fireStatistics() }).commitNow()
            // Runs whatever work the fragment posted, where any failure would surface.
            ShadowLooper.idleMainLooper()
        } finally {
            // The original handler is put back so later tests see normal behaviour.
            thread.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun theNetworkIconFollowsTheDefaultNetwork() {
        val activity = Robolectric.buildActivity(PageActivity::class.java).setup().get()
        // A fresh callback is driven by hand; each update is checked on the already running
        // activity's icon.
        val callback = NetworkStateCallback()
        val network = ShadowNetwork.newInstance(1)
        val cable = ShadowNetworkCapabilities.newInstance()
        // Internet capability with no transport type: the activity shows the wired icon.
        shadowOf(cable).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(network, cable)

        callback.onAvailable(network)
        // The icon changes only after the looper runs, so each step idles it before checking.
        ShadowLooper.idleMainLooper()
        assertEquals(R.drawable.ic_network_wired, icon(activity))

        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Adding the Wi-Fi transport to the same network switches the icon to Wi-Fi.
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        callback.onCapabilitiesChanged(network, wifi)
        ShadowLooper.idleMainLooper()
        assertEquals(R.drawable.ic_network_wifi, icon(activity))

        // Losing the network shows the no-network icon.
        callback.onLost(network)
        ShadowLooper.idleMainLooper()
        assertEquals(R.drawable.ic_network_none, icon(activity))
    }
}
