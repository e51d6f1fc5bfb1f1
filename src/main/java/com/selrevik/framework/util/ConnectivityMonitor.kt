package com.selrevik.framework.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.context.AppContext
import app.utils.NetworkChangeListener
import app.utils.NetworkStateCallback
import app.utils.NetworkUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the default network and tells every listener whether it is connected and whether it is
 * Wi-Fi.
 */
object ConnectivityMonitor {
    val context: Context
        get() = AppContext.contextProvider()

    private val listeners = CopyOnWriteArrayList<NetworkChangeListener>()
    /**
     * Read and written only inside the synchronized addListener.
     */
    private var callbackRegistered = false

    @Volatile
    private var state = false to false

    /**
     * The listener hears the current state at once, then every change.
     */
    @Synchronized
    fun addListener(listener: NetworkChangeListener) {
        if (!callbackRegistered) {
            // The callback has not reported yet, so the first listener gets a state read directly.
            state = NetworkUtil.isNetworkAvailable(context, false) to NetworkUtil.isNetworkAvailable(context, true)
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .registerDefaultNetworkCallback(NetworkStateCallback())
            // Registered once per process and never unregistered, even after every listener is
            // removed.
            callbackRegistered = true
        }
        // A copy-on-write list, so updateNetworkState iterates a snapshot while listeners are
        // added or removed.
        listeners.add(listener)
        listener.onNetworkChanged(state.first, state.second)
    }

    fun removeListener(listener: NetworkChangeListener) {
        listeners.remove(listener)
    }

    /**
     * First: the network reaches the internet; second: it is Wi-Fi.
     */
    fun getNetworkState(capabilities: NetworkCapabilities): Pair<Boolean, Boolean> =
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) to
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

    fun updateNetworkState(connected: Boolean, wifi: Boolean) {
        state = connected to wifi
        // Listeners run on the thread that calls this, outside the lock.
        listeners.forEach { it.onNetworkChanged(connected, wifi) }
    }
}
