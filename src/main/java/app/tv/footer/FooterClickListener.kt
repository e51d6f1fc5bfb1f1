/*
 * Handles clicks on a TypeFooterPresenter footer in one of two modes picked by kind. Both modes
 * defer to the presenter's clickListener when one is set. Otherwise, kind 0 scrolls the enclosing
 * vertical grid to its start. Any other kind starts loading more through the SearchActivity behind
 * the grid's load-more callback, with a toast, or shows a different toast when the grid has no
 * more.
 */
package app.tv.footer

import android.view.View
import androidx.constraintlayout.core.state.MultiTypeCallback
import app.utils.ToastUtil
import com.selrevik.video.tv.page.SearchActivity
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter

class FooterClickListener(
    private val footer: TypeFooterPresenter,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val listener = footer.clickListener
                if (listener != null) {
                    listener.onClick(v)
                } else {
                    footer.findVerticalGridView(v)?.scrollToStart()
                }
            }
            else -> {
                val listener = footer.clickListener
                if (listener != null) {
                    listener.onClick(v)
                } else {
                    // With no enclosing grid, the click is ignored.
                    val grid = footer.findVerticalGridView(v)
                    if (grid != null) {
                        if (grid.hasMore) {
                            val loadMore = grid.loadMoreListener
                            // If hasMore is set but there is no load-more listener, nothing
                            // happens and no toast is shown.
                            if (loadMore != null) {
                                // The load-more callback is the one set by SearchActivity.
                                val activity =
                                    (loadMore as MultiTypeCallback).target as SearchActivity
                                ToastUtil.showToast("\u52a0\u8f7d\u4e2d")
                                activity.loadMore()
                            }
                        } else {
                            ToastUtil.showToast("\u6ca1\u6709\u66f4\u591a\u4e86")
                        }
                    }
                }
            }
        }
    }
}
