/*
 * Shows the player's brightness dialog with the value divided by 255, giving a fraction.
 */
package app.player.async

import com.selrevik.video.player.CommonVideoPlayer

class BrightnessDialogRunnable(private val player: CommonVideoPlayer, private val brightness: Float) : Runnable {

    override fun run() {

        player.showBrightnessDialog(
            brightness * 1.0f / 255
        )
    }
}
