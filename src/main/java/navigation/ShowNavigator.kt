package navigation

import android.app.Activity
import android.content.Intent
import com.selrevik.video.statistics.Page
import com.selrevik.video.tv.page.PlayDetailActivity

object ShowNavigator {
    /** Opens the show's screen; page is where it was opened from. */
    fun openShow(activity: Activity, showIdCode: String, page: Page) {
        // Page travels as an intent extra, so it must stay Serializable or Parcelable.
        activity.startActivity(
            Intent(activity, PlayDetailActivity::class.java)
                .putExtra(PlayDetailActivity.EXTRA_SHOW_ID_CODE, showIdCode)
                .putExtra(PlayDetailActivity.EXTRA_PAGE, page)
        )
    }
}
