package display

import android.content.res.Resources

/** The screen's density, the factor from dp to pixels. */
object DisplayDensity {
    /**
     * Read on each access; at 2.0, 10dp is 20 pixels.
     */
    @JvmStatic
    val density: Float
        get() = Resources.getSystem().displayMetrics.density
}
