package com.selrevik.video.tv.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button that grows a little while it has focus.
 */
class ScaleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // super runs first, as in ScaleConstraintLayout; then the view scales with its focus.
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        scaleOnFocus(focused)
    }
}
