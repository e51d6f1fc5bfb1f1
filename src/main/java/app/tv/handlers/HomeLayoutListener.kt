/*
 * Waits through layout passes until both the search bar and the tab layout have a height, then
 * stores their sum plus dpToPx(32) in the view model's pageTrigger.
 */
package app.tv.handlers

import android.view.View
import android.view.ViewTreeObserver
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.fragment.HomeFragment
import transport.util.dpToPx

class HomeLayoutListener(private val fragment: HomeFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.activity?.findViewById<View>(R.id.cl_search)?.takeIf { it.height > 0 }
            ?.let {
                if (fragment.tabLayout()!!.height > 0) {
                    fragment.viewModel().pageTrigger.value =
                        it.height + fragment.tabLayout()!!.height + dpToPx(32)
                    // Removing itself from the decor view's observer makes the update happen once;
                    // until then every layout pass checks again.
                    fragment.activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
    }
}
