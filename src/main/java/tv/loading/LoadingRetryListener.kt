package tv.loading

import android.view.View
import com.selrevik.video.tv.views.PageLoadingView
import com.selrevik.video.tv.views.ViewState

class LoadingRetryListener(
    private val loadingView: PageLoadingView,
    private val retryListener: () -> Unit,
    private val focusTarget: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Target 0 drops focus from the refresh button; any other value drops focus from the
        // retry one. Both show loading before calling retry.
        when (focusTarget) {
            0 -> {
                // The loading state is set before the retry callback, so a callback that sets a
                // result state synchronously is not overwritten.
                loadingView.binding.setPage(ViewState.LOADING)
                loadingView.binding.refreshButton.clearFocus()
                retryListener()
            }

            else -> {
                loadingView.binding.setPage(ViewState.LOADING)
                loadingView.binding.retryButton.clearFocus()
                retryListener()
            }
        }
    }
}
