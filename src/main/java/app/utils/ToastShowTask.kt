/*
 * A Runnable that builds and shows a toast with a custom view, gravity, offsets and duration. The
 * Toast is created only when run() is called, on the thread that runs it.
 */
package app.utils

import android.view.View
import android.widget.Toast
import app.context.AppContext

class ToastShowTask(private val view: View, private val gravity: Int, private val xOffset: Int, private val yOffset: Int, private val duration: Int) : Runnable {

    override fun run() {
        val toast = Toast(AppContext.contextProvider())
        toast.setGravity(gravity, xOffset, yOffset)
        toast.view = view
        toast.duration = duration
        toast.show()
    }
}
