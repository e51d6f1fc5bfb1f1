/*
 * Suspends until the activity reaches at least CREATED, then registers the observer on the
 * activity's own lifecycle.
 */
package app.statistics

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.whenStateAtLeast

suspend fun ComponentActivity.activityStatisticsCoroutine(observer: LifecycleObserver) {
    lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
        lifecycle.addObserver(observer)
    }
}
