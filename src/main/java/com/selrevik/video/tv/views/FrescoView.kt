package com.selrevik.video.tv.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.selrevik.video.tv.R
import e1.h_2
import tv.loading.LogoBitmaps
import y1.q_2
import z1.f_2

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

    /**
     * Attributes are skipped in the layout editor and when no AttributeSet is given. In those
     * cases placeHolder stays null.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (isInEditMode) return
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.FrescoView)
            // An enum index selects the logo size. A missing or unknown value leaves no
            // placeholder.
            val placeHolderResId = a.getInt(0, -1)
            when (placeHolderResId) {
                0 -> placeHolder = LogoBitmaps.wideLogo
                1 -> placeHolder = LogoBitmaps.halfWidthLogo
                2 -> placeHolder = LogoBitmaps.logo256
                3 -> placeHolder = LogoBitmaps.logo192
                4 -> placeHolder = LogoBitmaps.logo128
                5 -> placeHolder = LogoBitmaps.logo96
                else -> placeHolder = null
            }
            // The TypedArray is recycled before the hierarchy is touched, and it is not read after
            // this point.
            a.recycle()
            if (placeHolder != null) {
                val hierarchy = hierarchy
                val scaleType = q_2.d_2.b
                val drawable = f_2.c(placeHolder, hierarchy.c, hierarchy.b)
                hierarchy.k(1).g(drawable)
                val sd = hierarchy.l(1)
                // The scale type is only reassigned and invalidated when it differs, which avoids
                // redundant redraws.
                if (!h_2.a(sd.e, scaleType)) {
                    sd.e = scaleType
                    sd.f = null
                    sd.o()
                    sd.invalidateSelf()
                }
            }
        }
    }
}
