package app.statistics

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.whenStateAtLeast

/**
 * Waits until the fragment is at least CREATED, then attaches the observer to the view lifecycle
 * so it ends with the view; a fragment without a view by then gets no observer.
 */
suspend fun Fragment.fragmentStatisticsCoroutine(observer: LifecycleObserver) {
    lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
        viewLifecycleOwnerLiveData.value?.lifecycle?.addObserver(observer)
    }
}
