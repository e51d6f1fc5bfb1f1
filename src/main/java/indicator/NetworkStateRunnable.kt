/*
 * When run, sets one of three icons into the network icon view, or does nothing if that view is
 * null.
 */
package indicator

import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.TvBaseActivity

/**
 * Shows the network state in the activity's network icon.
 */
class NetworkStateRunnable(
    private val wifiConnected: Boolean,
    private val activity: TvBaseActivity,
    private val networkConnected: Boolean,
) : Runnable {
    override fun run() {
        activity.networkIconView?.setImageResource(
            when {
                // Checked first, so a Wi-Fi flag without a connection still shows no network.
                !networkConnected -> R.drawable.ic_network_none
                wifiConnected -> R.drawable.ic_network_wifi
                else -> R.drawable.ic_network_wired
            }
        )
    }
}
