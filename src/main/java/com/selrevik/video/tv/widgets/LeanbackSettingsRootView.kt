/*
 * A FrameLayout root for settings screens that lets a single listener claim back-key releases
 * before normal key dispatch reaches its children.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

class LeanbackSettingsRootView : FrameLayout {
    /**
     * A null context fails at once with a NullPointerException from the !! operator.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

    private var backKeyListener: View.OnKeyListener? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Because of short-circuiting, the listener is called only for the back key's ACTION_UP.
        // The back ACTION_DOWN and every other key go straight to super.
        val intercept = event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK
                && backKeyListener?.onKey(this, event.keyCode, event) == true
        // When the listener returns true, super is skipped, so children never see that release.
        return intercept || super.dispatchKeyEvent(event)
    }

    /**
     * Passing null removes the listener, and back releases then dispatch normally.
     */
    fun setOnBackKeyListener(listener: View.OnKeyListener?) {
        backKeyListener = listener
    }
}
