/*
 * Checks whether the network is reachable, with an optional Wi-Fi-only mode, and sets a View's
 * visibility from a flag.
 */
package app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View

/**
 * 网络工具类
 */
object NetworkUtil {

    /**
     * 网络是否可用
     */
    @SuppressLint("MissingPermission", "WrongConstant")
    fun isNetworkAvailable(context: Context, isWifi: Boolean): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23, Wi-Fi transport always counts as available. Cellular counts only when
        // isWifi is false. Any other transport, such as ethernet, falls through to the legacy
        // NetworkInfo check below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities = try {
                connectivityManager.getNetworkCapabilities(activeNetwork)
            } catch (e:Exception) {return false}
            if (capabilities == null) return false
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return !isWifi
        }
        // Legacy code, deprecated
        val networkInfo = connectivityManager.activeNetworkInfo ?: return false

        // On the legacy path, Wi-Fi mode needs a connected network of type TYPE_WIFI; otherwise
        // any connected network counts.
        if (isWifi) {
            return (networkInfo.type == ConnectivityManager.TYPE_WIFI) && networkInfo.isConnected
        } else {
            return networkInfo.isConnected
        }
    }

    fun View.setViewVisibility(visible: Boolean, hideGone: Boolean = true) {
        // When hidden, the view is GONE by default, which frees its layout space; with hideGone
        // false it is INVISIBLE and keeps its space.
        visibility = if (visible) View.VISIBLE
        else if (hideGone) View.GONE
        else View.INVISIBLE
    }

}
