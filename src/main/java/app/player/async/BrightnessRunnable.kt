/*
 * Changes screen brightness in one of two ways, chosen by which constructor built the runnable.
 * Given an Activity, it applies the value to that activity's window and shows the dialog with the
 * same value. Given a plain Context, it treats the value as a delta on the system brightness. It
 * reads the current 0–255 level, adds the scaled delta, and posts a UiTask to BrightnessUtil's
 * handler when the sum stays in range. It then posts a BrightnessDialogRunnable to the player.
 */
package app.player.async

import android.app.Activity
import android.content.Context
import android.provider.Settings
import app.player.util.BrightnessUtil
import app.utils.UiTask
import com.selrevik.video.player.CommonVideoPlayer

class BrightnessRunnable : Runnable {

    /**
     * Holds 0 for the system-brightness path and 1 for the window path; run switches on it.
     */
    private val kind: Int
    private val target: Any
    private val brightness: Float
    private val player: CommonVideoPlayer

    // Shifts the system brightness by the given delta
    constructor(target: Context, brightness: Float, player: CommonVideoPlayer) {
        this.kind = 0
        this.target = target
        this.brightness = brightness
        this.player = player
    }

    // Applies the brightness to the activity window
    constructor(target: Activity, brightness: Float, player: CommonVideoPlayer) {
        this.kind = 1
        this.target = target
        this.brightness = brightness
        this.player = player
    }

    override fun run() {
        when (kind) {

            1 -> {
                val activity = target as Activity

                BrightnessUtil.setWindowBrightness(
                    activity,
                    brightness
                )

                player.showBrightnessDialog(
                    brightness
                )
            }

            0 -> {
                val context = target as Context
                // The first call for the process prepares the helper and sets the manual brightness mode
                // before reading a value.
                if (!CommonVideoPlayer.brightnessInitialized) {
                    CommonVideoPlayer.brightnessInitialized = true
                    BrightnessUtil.prepare(context)
                    BrightnessUtil.setBrightnessMode(context, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                    BrightnessUtil.getBrightness(context)
                }
                // The delta is scaled to the 0–255 range; for example, level 200 with delta 0.2
                // gives 200 + 51 = 251 and is applied, while delta 0.5 gives 327 and is not
                // posted.
                val result = (BrightnessUtil.getBrightness(context) + (brightness * 255).toInt())
                if (result in 0..255) {
                    BrightnessUtil.ensureHandler()
                    BrightnessUtil.handler.post(
                        UiTask(
                            context,
                            result
                        )
                    )
                }
                // This runs for any result, and the dialog runnable divides it by 255; 251 shows
                // as about 0.98.
                player.post(
                    BrightnessDialogRunnable(
                        player,
                        result.toFloat()
                    )
                )
            }
        }
    }

}
