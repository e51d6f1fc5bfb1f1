/*
 * Base for the app's activities: it makes the window fullscreen, adjusts the restored state and
 * the orientation before the framework's onCreate runs, and keeps two flags that follow the
 * lifecycle. isBackgrounded turns true after onSaveInstanceState or onStop, and false again on
 * onCreate, onStart, onResume and onPause. While it is true, back presses are dropped and key
 * presses are consumed. checkAppStartTrace runs at the start of onCreate, onResume and onStop, so
 * the tracking callbacks follow the current Statistics.firebaseEnabled value each time.
 */
package com.selrevik.video.tv.page.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.perf.metrics.AppStartTrace
import com.tencent.mars.xlog.Log
import app.statistics.Statistics
import tracking.ActivityTracker

// Device models that get the saved-state class loader fix; "all" means every model
private const val SAVED_STATE_FIX_MODELS = "all"

abstract class BaseActivity : FragmentActivity() {

    val simpleClassName: String
        get() = this.javaClass.simpleName

    private val mainHandler = Handler(Looper.getMainLooper())

    var isBackgrounded = false// 当前Activity是否处于切换到后台时的状态
        private set

    // The framework's own (hidden) Activity.isResumed() takes the plain getter name
    @get:JvmName("isActivityResumed")
    var isResumed = false
        private set

    override fun onBackPressed() {
        // Dropped until a later lifecycle callback clears the flag, so no back navigation runs
        // after state has been saved.
        if (isBackgrounded) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(simpleClassName, "--> onCreate")
        checkAppStartTrace()

        val applicationInfo = this.applicationInfo
        // Only for apps targeting API 26 or higher: reads the window theme attributes through the
        // hidden internal styleable array, then asks the hidden
        // ActivityInfo.isTranslucentOrFloating about them.
        if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.O) {
            var disabledByLaunchMode = false
            var ta: TypedArray? = null
            try {
                val windowStyleableField = Class.forName("com.android.internal.R\$styleable")
                    .getDeclaredField("Window")
                windowStyleableField.isAccessible = true
                val windowAttrs = windowStyleableField.get(null) as IntArray
                ta = obtainStyledAttributes(windowAttrs)

                val isTranslucentOrFloatingMethod =
                    ActivityInfo::class.java.getDeclaredMethod(
                        "isTranslucentOrFloating",
                        TypedArray::class.java
                    )
                isTranslucentOrFloatingMethod.isAccessible = true
                disabledByLaunchMode = isTranslucentOrFloatingMethod.invoke(null, ta) as Boolean
            } catch (e: Exception) {
                Log.w("ActivityExtension", "isTranslucentOrFloating check failed : $e")
            } finally {
                ta?.recycle()
            }
            // For translucent or floating themes, the private mActivityInfo of this activity is
            // changed so that no fixed orientation is requested.
            if (disabledByLaunchMode) {
                try {
                    val activityInfoField = Activity::class.java.getDeclaredField("mActivityInfo")
                    activityInfoField.isAccessible = true
                    val mActivityInfo =
                        activityInfoField.get(this) as ActivityInfo
                    mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } catch (e: Exception) {
                    Log.w("ActivityExtension", "fixOrientation failed : $e")
                }
            }
        }

        // Runs before super.onCreate because the saved-state registry is restored from this bundle
        // inside that call.
        if (null != savedInstanceState) {
            // Only on API 28 and 29. With "all", every model passes; any other value is a
            // comma-separated list matched exactly against Build.MODEL, e.g. "A,B" matches "B" but
            // not "b".
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) && (SAVED_STATE_FIX_MODELS == "all" ||
                        SAVED_STATE_FIX_MODELS.split(
                    ","
                ).contains(
                    Build.MODEL
                ))
            ) {
                // The top bundle and each nested Bundle under the registry key get this class's
                // loader, so app classes in them can be unparcelled; entries that are not Bundles
                // are skipped.
                savedInstanceState.classLoader = javaClass.classLoader
                savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    ?.also { bundle ->
                        bundle.keySet()?.forEach { key ->
                            val item = bundle[key] as? Bundle ?: return@forEach
                            item.classLoader = javaClass.classLoader
                        }
                    }
            }
        }

        super.onCreate(savedInstanceState)

        // API 30 and up hide the keyboard and the system bars through the insets controller, and a
        // swipe shows the bars briefly; older versions use systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.decorView.windowInsetsController?.apply {
                hide(WindowInsets.Type.ime())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsets.Type.systemBars())
            }
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        isBackgrounded = false
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(simpleClassName, "--> onDestroy")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While backgrounded, every key press is reported as handled and the default key handling
        // is skipped.
        if (isBackgrounded) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls then return the newest intent, not the one that started the
        // activity.
        setIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        isBackgrounded = false
        isResumed = false
        Log.d(simpleClassName, "--> onPause")
    }

    override fun onResume() {
        checkAppStartTrace()
        super.onResume()
        isBackgrounded = false
        isResumed = true
        Log.d(simpleClassName, "--> onResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isBackgrounded = true
    }

    override fun onStart() {
        super.onStart()
        isBackgrounded = false
    }

    override fun onStop() {
        checkAppStartTrace()
        super.onStop()
        isBackgrounded = true
    }

    /**
     * With Firebase statistics on, this activity is registered with both trackers. Otherwise the
     * tracker is removed from the Application while holding the shared tracker's lock, so the
     * isRegistered check and its reset happen together; AppStartTrace is unregistered too.
     */
    private fun checkAppStartTrace() {
        if (Statistics.firebaseEnabled) {
            ActivityTracker.getInstance().register(this)
            AppStartTrace.getInstance().registerActivityLifecycleCallbacks(this)
        } else {
            val tracker = ActivityTracker.getInstance()
            synchronized(tracker) {
                if (tracker.isRegistered) {
                    val context = applicationContext
                    // If the application context is not an Application, the tracker stays marked
                    // as registered.
                    if (context is Application) {
                        context.unregisterActivityLifecycleCallbacks(tracker)
                        tracker.isRegistered = false
                    }
                }
            }
            AppStartTrace.getInstance().unregisterActivityLifecycleCallbacks()
        }
    }

}
