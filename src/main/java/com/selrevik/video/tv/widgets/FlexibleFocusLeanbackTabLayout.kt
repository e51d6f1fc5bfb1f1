/*
 * Extends LeanbackTabLayout so that a D-pad down press the tab layout does not handle itself moves
 * focus to a chosen view, downView.
 */
package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import com.selrevik.leanback.tab.LeanbackTabLayout
import com.selrevik.video.tv.english.R

class FlexibleFocusLeanbackTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.tabStyle
) : LeanbackTabLayout(context, attrs, defStyle) {

    var downView: View? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // executeKeyEvent runs only when super returns false, so the parent's own handling always
        // comes first.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Returns true only when downView is set and accepts focus. Otherwise the event stays
            // unconsumed and passes on.
            return downView?.requestFocus() == true
        }
        return false
    }
}
