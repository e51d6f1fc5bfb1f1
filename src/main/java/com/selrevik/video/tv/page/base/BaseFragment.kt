/*
 * Base fragment that inflates the given layout and supplies statistics settings, with the page set
 * to the concrete class name. It fires statistics each time its view is created, and it tracks
 * whether it is between onResume and onPause.
 */
package com.selrevik.video.tv.page.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.statistics.StatisticsConfig
import com.selrevik.video.statistics.fireStatistics

open class BaseFragment : Fragment, StatisticsConfig {

    var instanceTag: String
        private set

    private var isViewDestroyed = true

    var isPageResumed = false
        private set

    constructor(@LayoutRes layoutId: Int) : super(layoutId) {
        // A tag such as "HomeFragment@1234", built from the class name and the hash code, set once
        // at construction.
        instanceTag = this.javaClass.simpleName + "@" + this.hashCode()
    }

    override fun getCommonParams(): Map<String, String> = hashMapOf("page" to javaClass.simpleName)

    override fun isFlurryEnabled() = true

    override fun isFirebaseEnabled() = false

    override fun onDestroyView() {
        super.onDestroyView()
        isViewDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        isPageResumed = false
    }

    override fun onResume() {
        super.onResume()
        isPageResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fireStatistics()
        isViewDestroyed = false
    }

}
