/*
 * Passes system network callback events on to the shared state in ConnectivityMonitor. onAvailable
 * looks up the network's capabilities, and onCapabilitiesChanged uses the ones it is given. Both
 * turn those capabilities into a pair with getNetworkState and hand it to updateNetworkState.
 * onLost reports both flags as false. Link property changes are only logged. The callback reads
 * ConnectivityMonitor.context each time it fires.
 */
package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.selrevik.framework.util.ConnectivityMonitor

/**
 * 网络状态回调类
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    /**
     * 网络可用的回调
     */
    override fun onAvailable(network: Network) {
        Log.i("ConnectivityMonitor", "The default network is now: " + network)
        val networkCapabilities: NetworkCapabilities? = (ConnectivityMonitor.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkCapabilities(network)
        // If the capabilities lookup returns null, nothing is updated here; a later
        // onCapabilitiesChanged call can still set the state.
        if (null != networkCapabilities) {
            val availabilityAndWiFi = ConnectivityMonitor.getNetworkState(networkCapabilities)
            ConnectivityMonitor.updateNetworkState(availabilityAndWiFi.first, availabilityAndWiFi.second)
        }
    }

    /**
     * 网络丢失的回调
     */
    override fun onLost(network: Network) {
        Log.i("ConnectivityMonitor", "The application no longer has a default network. The last default network was $network")
        // Losing the network clears both flags at once, with no capabilities lookup.
        ConnectivityMonitor.updateNetworkState(false, false)
    }

    /**
     * 连接属性发生变化的回调
     */
    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        // This only logs; it does not change the network state.
        Log.i("ConnectivityMonitor", "The default network changed link properties: $linkProperties")
    }

    /**
     * 网络的某个能力发生变化的回调
     */
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        Log.i("ConnectivityMonitor", "The default network changed capabilities: $networkCapabilities")
        // The first and second values of the pair are passed to updateNetworkState by position, in
        // the same way as in onAvailable.
        val availabilityAndWiFi = ConnectivityMonitor.getNetworkState(networkCapabilities)
        ConnectivityMonitor.updateNetworkState(availabilityAndWiFi.first, availabilityAndWiFi.second)
    }
}
