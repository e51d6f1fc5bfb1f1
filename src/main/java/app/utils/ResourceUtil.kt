/*
 * Gets colors and strings through AppContext.contextProvider(). For colors it uses
 * Context.getColor on API 23 and up, and Resources.getColor on older versions.
 */
package app.utils

import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.context.AppContext

object ResourceUtil {
    fun getColor(@ColorRes resId: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppContext.contextProvider().getColor(resId)
        } else {
            AppContext.contextProvider().resources.getColor(resId)
        }
    }

    fun getString(@StringRes resId: Int): String {
        return AppContext.contextProvider().getString(resId)
    }
}
