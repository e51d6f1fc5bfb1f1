package app.utils

import com.selrevik.framework.util.ConnectivityMonitor
import com.selrevik.video.tv.page.base.TvBaseActivity

/**
 * Starts telling the activity about network changes.
 */
class NetworkInitializer(private val activity: TvBaseActivity) : () -> NetworkChangeListener {
    /**
     * The activity itself is the listener. It hears the current state at once.
     */
    override fun invoke(): NetworkChangeListener = activity.also { ConnectivityMonitor.addListener(it) }
}

/**
 * Stops telling the activity about network changes.
 */
class NetworkDisposer(private val activity: TvBaseActivity) : (NetworkChangeListener) -> Unit {
    /**
     * Pass the listener the initializer returned. A different one removes nothing.
     */
    override fun invoke(listener: NetworkChangeListener) {
        ConnectivityMonitor.removeListener(listener)
    }
}
