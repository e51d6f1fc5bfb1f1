/*
 * Shows a series' title and description as a Leanback guided step whose single back action
 * finishes the host activity. The series comes from the arguments on first creation and from saved
 * state later, both under "series", which onSaveInstanceState writes back.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.tv.english.R

class EpisodeIntroductionFragment : GuidedStepSupportFragment() {
    private lateinit var series: Series
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, since the guided-step base builds its actions there; a
        // missing parcel throws at the !!.
        series = if (savedInstanceState == null) {
            arguments?.getParcelable<Series>("series")!!
        } else {
            savedInstanceState.getParcelable<Series>("series")!!
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(
            GuidedAction.Builder(context).id(1)
                .title(getString(R.string.back))
                .build()
        )
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(series.showTitle, series.showDesc, "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == 1L) {
            requireActivity().finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("series", series)
    }
}
