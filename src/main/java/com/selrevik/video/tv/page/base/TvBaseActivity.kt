/*
 * Base for TV screens that adds statistics parameters keyed by the screen's StatisticsPage, a
 * data-binding content helper and network status updates. onCreate creates network setup tied to
 * this activity's lifecycle and then fires statistics. onNetworkChanged posts each new state to
 * the network icon.
 */
package com.selrevik.video.tv.page.base

import android.os.Bundle
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.selrevik.framework.util.concurrent.LifecycleAwareLazy
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.statistics.fireStatistics
import com.selrevik.video.tv.english.R
import indicator.NetworkStateRunnable
import app.utils.NetworkChangeListener
import app.utils.NetworkDisposer
import app.utils.NetworkInitializer
import app.statistics.StatisticsConfig

abstract class TvBaseActivity : BaseActivity(), StatisticsConfig, NetworkChangeListener {

    /**
     * Looked up by id on each access; subclasses may return another view or null.
     */
    open val networkIconView: ImageView?
        get() = findViewById(R.id.iv_network)

    override fun getCommonParams(): Map<String, String> {
        return hashMapOf("page" to getStatisticsPage().toString())
    }

    abstract fun getStatisticsPage(): StatisticsPage

    override fun isFlurryEnabled() = true

    override fun isFirebaseEnabled() = false

    fun <T : ViewDataBinding> inflateBinding(@LayoutRes layoutId: Int): T {
        // Inflated without a parent and then set as the content view, so T must be the binding
        // class generated for layoutId.
        val binding: T = DataBindingUtil.inflate(layoutInflater, layoutId, null, false)
        setContentView(binding.root)
        return binding
    }

    override fun onNetworkChanged(
        networkConnected: Boolean, wifiConnected: Boolean) {
        // With no icon and no resume yet, the call is repeated once the activity is resumed. By
        // then isResumed is true, so the call is not deferred again, and if the icon is still
        // missing nothing is posted.
        if (networkIconView == null && !isResumed) {
            lifecycleScope.launchWhenResumed {
                onNetworkChanged(networkConnected, wifiConnected)
            }
            return
        }
        networkIconView?.post(NetworkStateRunnable(wifiConnected, this, networkConnected))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val networkInitializer = NetworkInitializer(this)
        val networkDisposer = NetworkDisposer(this)
        val networkInitializeLazy = LifecycleAwareLazy(this, networkInitializer, networkDisposer)
        // Reading the value runs the initializer
        networkInitializeLazy.value
        fireStatistics()
    }
}
