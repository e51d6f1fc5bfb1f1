/*
 * Both show calls end in a post to the main looper, so any thread may call them. The posted block
 * inflates the toast_message layout, puts the text in it and passes it to ToastShowTask with
 * centre gravity, zero offsets and the short length.
 */
package animation

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import app.context.AppContext
import app.utils.ToastShowTask
import com.selrevik.video.tv.english.R

/**
 * Shows a message in the app's own toast view, from any thread.
 */
object MessageToaster {
    private val handler = Handler(Looper.getMainLooper())

    fun show(@StringRes resId: Int) {
        // The resource is resolved on the calling thread before the post; only the view work waits
        // for the main looper.
        show(AppContext.contextProvider().getString(resId))
    }

    fun show(message: String) {
        handler.post {
            val context = AppContext.contextProvider()
            val view = LayoutInflater.from(context).inflate(R.layout.toast_message, null) as TextView
            view.text = message
            ToastShowTask(view, Gravity.CENTER, 0, 0, Toast.LENGTH_SHORT).run()
        }
    }
}
