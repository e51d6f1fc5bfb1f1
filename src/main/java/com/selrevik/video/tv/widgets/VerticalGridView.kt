package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet

/**
 * A leanback grid that knows whether more items can be loaded and whom to ask for them.
 */
class VerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : androidx.leanback.widget.VerticalGridView(context, attrs, defStyle) {

    /**
     * False until a caller sets it; nothing here changes it.
     */
    var hasMore = false

    /**
     * Null means no one is asked for more.
     */
    var loadMoreListener: NextPageClickListener? = null

    /** Selects the first item; while the grid holds the focus, the focus moves there too. */
    fun scrollToStart() {
        selectedPosition = 0
    }

    interface NextPageClickListener {
        fun onNextPageClick()
    }
}
