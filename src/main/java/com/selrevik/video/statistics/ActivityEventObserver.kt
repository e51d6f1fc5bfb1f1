/*
 * Feeds an activity's resume and pause events to PageTimeRecords so page time can be tracked. It
 * logs every other event with a tag made from the activity's class name and hash, and on destroy
 * it unregisters itself from the activity's lifecycle.
 */
package com.selrevik.video.statistics

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.statistics.PageTimeRecords
import app.statistics.StatisticsConfig

import com.tencent.mars.xlog.Log

class ActivityEventObserver(val activity: ComponentActivity) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val tag = "${activity::class.java.simpleName}@${activity.hashCode()}"
        when (event) {
            // The cast throws ClassCastException if the activity does not implement
            // StatisticsConfig.
            Lifecycle.Event.ON_RESUME -> PageTimeRecords.onPageResumed(activity as StatisticsConfig)
            Lifecycle.Event.ON_PAUSE -> PageTimeRecords.onPagePaused(activity as StatisticsConfig)
            Lifecycle.Event.ON_DESTROY -> {
                Log.d(tag, "page event : $event")
                activity.lifecycle.removeObserver(this)
            }
            else -> Log.d(tag, "page event : $event")
        }
    }
}
