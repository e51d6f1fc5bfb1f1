/*
 * Converts dp to pixels, rounded to nearest; a null context returns dp unchanged.
 */
package app.utils

import android.content.Context

object DensityUtils {
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int =
        (dp * (context ?: return dp).resources.displayMetrics.density + 0.5f).toInt()
}
