package util

import android.view.View
import androidx.databinding.BindingAdapter

object BindingAdapters {
    /**
     * Shown, or gone so that the view takes no room.
     */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
