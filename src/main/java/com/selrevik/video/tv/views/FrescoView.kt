/*
 * A Fresco SimpleDraweeView that reads the logoPlaceHolder enum from XML and, when the value maps
 * to one of the LogoBitmaps drawables, uses it as a center-cropped placeholder. Every constructor
 * routes through initAttributes, and nothing is set in the layout editor or when no attributes are
 * given.
 */
package com.selrevik.video.tv.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.drawee.drawable.ScalingUtils
import com.selrevik.video.tv.english.R
import tv.loading.LogoBitmaps

class FrescoView : SimpleDraweeView {
    var placeHolder: Drawable? = null

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // The layout editor preview skips attribute reading, so no placeholder is set there.
        if (isInEditMode) return
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.FrescoView)
            // -1 means the attribute is absent; only values 0 to 5 choose a drawable, and any
            // other value leaves placeholder null.
            val placeHolderIndex = a.getInt(R.styleable.FrescoView_logoPlaceHolder, -1)
            when (placeHolderIndex) {
                0 -> placeHolder = LogoBitmaps.wideLogo
                1 -> placeHolder = LogoBitmaps.halfWidthLogo
                2 -> placeHolder = LogoBitmaps.logo256
                3 -> placeHolder = LogoBitmaps.logo192
                4 -> placeHolder = LogoBitmaps.logo128
                5 -> placeHolder = LogoBitmaps.logo96
                else -> placeHolder = null
            }
            // The typed array is recycled before the hierarchy is touched, since only the resolved
            // drawable is needed afterward.
            a.recycle()
            if (placeHolder != null) {
                hierarchy.setPlaceholderImage(placeHolder, ScalingUtils.ScaleType.CENTER_CROP)
            }
        }
    }
}
