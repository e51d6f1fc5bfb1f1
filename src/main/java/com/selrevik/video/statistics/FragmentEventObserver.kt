/*
 * Forwards a fragment's resume and pause events to PageTimeRecords and logs other events, tagged
 * with the fragment's class name and hash. On destroy it unregisters itself.
 */
package com.selrevik.video.statistics

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.statistics.PageTimeRecords
import app.statistics.StatisticsConfig

import com.tencent.mars.xlog.Log

class FragmentEventObserver(val fragment: Fragment) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val tag = "${fragment::class.java.simpleName}@${fragment.hashCode()}"
        when (event) {
            Lifecycle.Event.ON_RESUME -> PageTimeRecords.onPageResumed(fragment as StatisticsConfig)
            Lifecycle.Event.ON_PAUSE -> PageTimeRecords.onPagePaused(fragment as StatisticsConfig)
            Lifecycle.Event.ON_DESTROY -> {
                Log.d(tag, "page event : $event")
                // Removing from the view lifecycle only detaches the observer if it was added
                // there, and viewLifecycleOwner throws when the fragment has no view.
                fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            }
            else -> Log.d(tag, "page event : $event")
        }
    }
}
