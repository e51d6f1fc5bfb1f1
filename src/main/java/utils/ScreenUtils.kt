/*
 * Screen size in pixels, read from the app context's display metrics at each call.
 */
package utils

import app.context.AppContext

object ScreenUtils {
    fun getScreenWidth(): Int = AppContext.contextProvider().resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = AppContext.contextProvider().resources.displayMetrics.heightPixels
}
