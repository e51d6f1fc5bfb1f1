package com.selrevik.video.tv.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A focusable block that grows a little while it has focus.
 */
class ScaleConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // super runs first so the view's own focus handling is done before it scales.
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        scaleOnFocus(focused)
    }
}

/**
 * Focused views are drawn 10% larger.
 */
fun View.scaleOnFocus(focused: Boolean) {
    // 1.1f is the 10% growth; 1f returns to normal size.
    val scale = if (focused) 1.1f else 1f
    // A new scale animation replaces one still running, so quick focus moves end at the latest
    // size, after 150 ms.
    animate().scaleX(scale).scaleY(scale).setDuration(150).start()
}
