/*
 * Shows a short text toast. When called off the main thread, it posts a UiTask to the main looper
 * instead of showing the toast directly.
 */
package app.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.context.AppContext

object ToastUtil {
    private val mMainHandler = Handler(Looper.getMainLooper())

    fun showToast(msg: String) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(UiTask(msg, 0))
            return
        }
        // Duration 0 is Toast.LENGTH_SHORT, which is the same value the posted UiTask passes.
        Toast.makeText(AppContext.contextProvider(), msg, 0).show()
    }
}
