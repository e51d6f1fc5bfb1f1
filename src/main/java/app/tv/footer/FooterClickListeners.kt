package app.tv.footer

import android.app.Activity
import android.view.View

/**
 * If the view's context is not an Activity, the click does nothing.
 */
object FooterClickListeners {
    /** Leaves the list for the screen it was opened from. */
    val lookAround = View.OnClickListener { v -> (v.context as? Activity)?.finish() }
}
