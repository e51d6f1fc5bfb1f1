package com.selrevik.video.tv.widgets.glm

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list of rows on RecyclerView's own grid layout manager, which, unlike leanback's,
 * takes an adapter joined from several (a header, the rows, a footer).
 */
class VerticalGridView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = GridLayoutManager(context, 1)
    }
}
