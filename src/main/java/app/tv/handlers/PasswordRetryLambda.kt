/*
 * Passes the fragment's current isOpen value to AdultModeManager.setAdultMode from within a
 * coroutine.
 */
package app.tv.handlers

import app.config.AdultModeManager
import com.selrevik.video.tv.page.fragment.Cat2PasswordFragment

internal suspend fun PasswordRetryLambda(fragment: Cat2PasswordFragment) {
    AdultModeManager.setAdultMode(fragment.isOpen)
}
