package com.selrevik.video.wigets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A LinearLayout that stays gone, whatever visibility it is given, while alwaysGone is set. */
class AlwaysGoneLLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Setting it does not hide the layout at once; it applies from the next setVisibility call.
     */
    var alwaysGone = false

    override fun setVisibility(visibility: Int) {
        super.setVisibility(if (alwaysGone) GONE else visibility)
    }
}
