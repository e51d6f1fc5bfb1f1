package testing

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Starts an activity as the system does, with window focus, so D-pad keys move focus. */
fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(type, intent).setup().also { it.windowFocusChanged(true) }

/** Runs the main looper, and its clock, for ms of real time, so that network answers arrive. */
fun settle(ms: Long = 1000) {
    val end = System.currentTimeMillis() + ms
    // A do-while, so even settle(0) idles the looper once.
    do {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        // The real sleep gives worker threads time to post their results before the next idle.
        Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
}

/**
 * Runs the main looper as settle does until the condition holds, for timeoutMs of real time at the most (a busy
 * machine is slow): past it, fails with what describe tells of the state then.
 */
fun awaitUntil(timeoutMs: Long = 30000, describe: () -> String = { "" }, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // The condition is checked first, so a state already reached costs no settling.
    while (!condition()) {
        // trimEnd drops the trailing space when describe gives nothing.
        if (System.currentTimeMillis() > end) throw AssertionError("Awaited state not reached within $timeoutMs ms ${describe()}".trimEnd())
        settle(20)
    }
}

/** Presses keys as a remote does: down and up through the view root, then lets the screen settle. */
fun Activity.press(vararg keyCodes: Int, settleMs: Long = 300) {
    // Throws unless the decor view is attached to a view root, as it is after launch.
    val root = window.decorView.parent as ViewRootImpl
    for (code in keyCodes) {
        root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        // Settling after each key lets focus move before the next key is sent.
        settle(settleMs)
    }
}

/** The texts (or hints) of every shown TextView under the view, in layout order. */
fun View.visibleTexts(): List<String> = when {
    // A hidden view is left out together with all its children.
    !isShown -> emptyList()
    // An empty text falls back to the hint; with neither, the view adds nothing.
    this is TextView -> listOfNotNull((text.takeIf { it.isNotEmpty() } ?: hint)?.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    else -> emptyList()
}
