package com.selrevik.video.statistics

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.statistics.activityStatisticsCoroutine
import app.statistics.fragmentStatisticsCoroutine
import kotlinx.coroutines.launch

/**
 * Starts timing the activity's page; the activity must be a StatisticsConfig.
 */
fun ComponentActivity.fireStatistics() {
    // Cancelled with the activity's lifecycle scope when the activity is destroyed.
    lifecycleScope.launch { activityStatisticsCoroutine(ActivityEventObserver(this@fireStatistics)) }
}

/**
 * Starts timing the fragment's page for the life of its view; the fragment must be a StatisticsConfig.
 */
fun Fragment.fireStatistics() {
    // Uses the fragment's own lifecycle scope, not the scope of its view.
    lifecycleScope.launch { fragmentStatisticsCoroutine(FragmentEventObserver(this@fireStatistics)) }
}
