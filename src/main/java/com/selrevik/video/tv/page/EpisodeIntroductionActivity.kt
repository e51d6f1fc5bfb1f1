/*
 * Opens a show's introduction screen. start puts the Series, a Parcelable, into the intent under
 * "series". onCreate passes the intent's extras as arguments to a guided-step fragment and adds
 * that fragment as the root of the content view.
 */
package com.selrevik.video.tv.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.tv.page.base.BaseActivity
import com.selrevik.video.tv.page.fragment.EpisodeIntroductionFragment

/** Hosts a show's introduction; its back action closes this screen. */
class EpisodeIntroductionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after re-creation the fragment manager restores the fragment it
        // already had, and adding another would put a second one on top.
        if (savedInstanceState == null) {
            val fragment = EpisodeIntroductionFragment().apply { arguments = intent.extras }
            GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content)
        }
    }

    companion object {
        fun start(activity: Activity, series: Series) {
            // The key "series" must match the one the fragment reads from its arguments.
            activity.startActivity(Intent(activity, EpisodeIntroductionActivity::class.java).putExtra("series", series))
        }
    }
}
