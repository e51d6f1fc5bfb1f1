/*
 * A FrameLayout that inflates a data-bound loading layout into itself and switches it between
 * ViewState pages. showPage hands the state to the binding, moves focus to the visible action
 * button, and shows an optional status view only for EMPTY and RELOAD. That status view is the
 * child at index 3, found after XML inflation. The refresh and retry buttons wrap caller lambdas
 * in LoadingRetryListener.
 */
package com.selrevik.video.tv.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selrevik.video.tv.databinding.ViewPageLoadingBinding
import com.selrevik.video.tv.english.R
import tv.loading.LoadingRetryListener

class PageLoadingView : FrameLayout {
    /**
     * The binding is created in a property initializer, so its inflated views are attached before
     * any children that XML adds inside this view.
     */
    val binding: ViewPageLoadingBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_page_loading, this, true
    )

    var statusView: View? = null

    /**
     * EMPTY focuses the refresh button and ERROR the retry button, so D-pad users land on the
     * action that is shown.
     */
    fun showPage(page: ViewState) {
        binding.setPage(page)
        when (page) {
            ViewState.EMPTY -> binding.refreshButton.requestFocus()
            ViewState.ERROR -> binding.retryButton.requestFocus()
            else -> {}
        }
        // Without a status view this does nothing, and every state other than EMPTY and RELOAD
        // hides it.
        statusView?.visibility =
            if (page == ViewState.EMPTY || page == ViewState.RELOAD)
                View.VISIBLE
            else
                View.GONE
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        // The refresh button passes 0 and the retry button passes 1 to LoadingRetryListener.
        binding.refreshButton.setOnClickListener(LoadingRetryListener(this, listener, 0))
    }

    fun setOnRetryListener(listener: () -> Unit) {
        binding.retryButton.setOnClickListener(LoadingRetryListener(this, listener, 1))
    }

    fun setEmptyText(text: String) {
        binding.emptyText.text = text
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A child at index 3 exists only when XML adds children after the views the binding
        // attached, and only that first extra child becomes the status view.
        if (childCount > 3) {
            statusView = getChildAt(3)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )
}
