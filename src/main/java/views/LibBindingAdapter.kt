package views

import android.view.View
import androidx.databinding.BindingAdapter

object LibBindingAdapter {
    /**
     * Shown, or invisible so that the view keeps its room.
     */
    @JvmStatic
    @BindingAdapter("visibilityInvisible")
    fun setVisibilityInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
