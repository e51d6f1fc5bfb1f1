package app.player.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import com.tencent.mars.xlog.Log

/** Window and system screen brightness; system settings are written on a thread of their own. */
object BrightnessUtil {
    private const val TAG = "BrightnessUtil"

    /**
     * Not set until ensureHandler runs. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handler: Handler
        private set

    /** Asks the user, once, to let the app write system settings when it may not yet. */
    fun prepare(context: Context) {
        // Before API 23 the permission comes with the install, so there is nothing to ask. The
        // left test also keeps canWrite, which exists from API 23 on, from running on older
        // systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) return
        try {
            // NEW_TASK lets this start from a context that is not an activity, such as the
            // application.
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no write settings screen : " + e.message)
        }
    }

    /** Brightness of this window, 0..1. */
    fun setWindowBrightness(activity: Activity, brightness: Float) {
        val window = activity.window
        // Assigning the attributes back is what applies the change. The floor of 0.01 keeps the
        // window from going fully dark, and a negative value becomes 0.01 here.
        window.attributes = window.attributes.apply { screenBrightness = brightness.coerceIn(0.01f, 1f) }
    }

    /** Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL or SCREEN_BRIGHTNESS_MODE_AUTOMATIC. */
    fun setBrightnessMode(context: Context, mode: Int) {
        try {
            // Without the write-settings permission this throws SecurityException. The mode is
            // then left as it was and the error is only logged.
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode)
        } catch (e: SecurityException) {
            Log.e(TAG, "setBrightnessMode error: " + e.message)
        }
    }

    /** The system brightness, 0..255. */
    fun getBrightness(context: Context): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 125)

    fun ensureHandler() {
        // The thread is started once and is never quit, so its looper lasts for the rest of the
        // process.
        if (!::handler.isInitialized) handler = Handler(HandlerThread("brightness").apply { start() }.looper)
    }
}
