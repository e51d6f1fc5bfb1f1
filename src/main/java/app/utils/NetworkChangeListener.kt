/*
 * Receives connectivity and Wi-Fi availability changes, and may be called on any thread.
 */
package app.utils

import androidx.annotation.AnyThread

interface NetworkChangeListener {
    @AnyThread
    fun onNetworkChanged(isConnectivityAvailable: Boolean, isWifiAvailable: Boolean)
}
