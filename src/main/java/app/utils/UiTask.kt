/*
 * A Runnable that does one of three UI actions, chosen by which constructor built it: a text
 * toast, window brightness for a video player's activity, or system screen brightness. Each
 * constructor stores its second argument in value. That value is the toast duration or a
 * brightness level from 0 to 255.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.widget.Toast
import app.context.AppContext
import app.player.util.BrightnessUtil
import com.selrevik.video.player.CommonVideoPlayer
import com.tencent.mars.xlog.Log

// type 0: toast, 1: player brightness, 2: system brightness
class UiTask : Runnable {
    /**
     * Fixed by the constructor overload, not by its type parameter: 0 for String, 1 for
     * CommonVideoPlayer, 2 for Context. Any other value would take the else branch.
     */
    private val type: Int
    private val value: Int
    private lateinit var payload: Any

    constructor (msg: String, type: Int) {
        this.type = 0
        this.payload = msg
        this.value = type
    }

    constructor (msg: CommonVideoPlayer, type: Int) {
        this.type = 1
        this.payload = msg
        this.value = type
    }

    constructor (msg: Context, type: Int) {
        this.type = 2
        this.payload = msg
        this.value = type
    }

    override fun run() {
        when (type) {
            0 -> {
                Toast.makeText(AppContext.contextProvider(), payload as String, value).show()
            }

            1 -> {
                val mVideoView = payload as CommonVideoPlayer
                val activity = mVideoView.context as Activity
                // The level is scaled to a fraction, for example 128 gives about 0.502. The
                // player's context must be an Activity, or the cast throws.
                BrightnessUtil.setWindowBrightness(activity, value * 1.0f / 255f)
            }

            else -> {
                val context = payload as Context?
                if (value in (0..255)) {
                    try {
                        // The brightness is written only in manual mode, so automatic brightness
                        // is left unchanged.
                        if (Settings.System.getInt(
                                context!!.contentResolver,
                                Settings.System.SCREEN_BRIGHTNESS_MODE
                            ) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                        ) {
                            Settings.System.putInt(
                                context.contentResolver,
                                Settings.System.SCREEN_BRIGHTNESS,
                                value
                            )
                        }
                    } catch (e: SettingNotFoundException) {
                        Log.e(
                            "VideoViewUtil",
                            "setSystemBrightness error: " + e.message
                        )
                    } catch (e: SecurityException) {
                        Log.e(
                            "VideoViewUtil",
                            "setSystemBrightness error: " + e.message
                        )
                    }
                }
            }
        }
    }
}
