package com.selrevik.video.tv.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import animation.SlideFadeUpdateListener

/**
 * A picture card that, on gaining focus, sweeps its last child (a sheen) across itself, brightest
 * in the middle.
 */
class ImgConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Losing focus starts nothing; a sweep already running finishes on its own.
        if (!hasFocus || childCount == 0) return
        // The sweep runs from one width left to one width right, for example -300 to 300 on a
        // 300-pixel card.
        ValueAnimator.ofFloat(-width.toFloat(), width.toFloat()).apply {
            addUpdateListener(SlideFadeUpdateListener(this@ImgConstraintLayout, getChildAt(childCount - 1), width))
        }.start()
    }
}
