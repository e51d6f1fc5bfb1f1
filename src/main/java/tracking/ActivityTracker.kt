/*
 * Keeps one tracker that registers itself on the application as activity lifecycle callbacks, at
 * most once however often register is called.
 */
package tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * The activity callbacks that performance tracing registers on the application while Firebase is
 * on (BaseActivity registers and removes them).
 */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Set only after a successful registration, so a later register call does nothing.
     */
    var isRegistered = false

    @Synchronized
    fun register(context: Context) {
        // A context whose application context is not an Application is skipped without
        // registering.
        val application = context.applicationContext as? Application ?: return
        if (!isRegistered) {
            application.registerActivityLifecycleCallbacks(this)
            isRegistered = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * Created with the companion, so every getInstance call returns this same object.
         */
        private val instance = ActivityTracker()

        fun getInstance(): ActivityTracker = instance
    }
}
