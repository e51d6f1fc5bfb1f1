package com.selrevik.video.tv.widgets.glm

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list of rows on RecyclerView's own layout manager, which, unlike leanback's grid,
 * takes an adapter joined from several (a header, the rows, a footer) and moves D-pad focus to
 * rows it has still to lay out.
 */
class VerticalGridView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        // Without a layout manager a RecyclerView shows nothing; LinearLayoutManager is vertical
        // by default.
        layoutManager = LinearLayoutManager(context)
    }
}
