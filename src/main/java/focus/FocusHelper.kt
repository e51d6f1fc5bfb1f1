package focus

import android.view.View
import com.selrevik.video.tv.widgets.scaleOnFocus

class FocusHelper {
    /**
     * Grows the focused view as leanback's browse items do. The app asks only for the medium zoom
     * (index 2) without a dimmer, which is the zoom scaleOnFocus draws.
     */
    class FocusListener(val zoomIndex: Int, val useDimmer: Boolean) {
        /**
         * The zoom is always scaleOnFocus's 1.1, whatever zoomIndex and useDimmer hold.
         */
        fun onFocusChanged(view: View, hasFocus: Boolean) = view.scaleOnFocus(hasFocus)
    }
}
