/*
 * Sets the adult mode from the fragment's isOpen flag; it must run in a coroutine.
 */
package app.tv.handlers

import app.config.AdultModeManager
import com.selrevik.video.tv.page.fragment.Cat2PasswordFragment

internal suspend fun PasswordToggleLambda(fragment: Cat2PasswordFragment) {
    AdultModeManager.setAdultMode(fragment.isOpen)
}
