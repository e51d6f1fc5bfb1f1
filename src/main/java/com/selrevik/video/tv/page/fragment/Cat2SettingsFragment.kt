/*
 * Offers two choices, and a click on either calls Cat2PasswordActivity.start with isOpen true for
 * the first and false for the second. The title and description come from the arguments, or from
 * saved state after recreation. AdultModeManager.adultStatus is observed through ResultObserver
 * for as long as the view lives.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import app.config.AdultModeManager
import app.tv.handler.ResultObserver
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.Cat2PasswordActivity

class Cat2SettingsFragment : GuidedStepSupportFragment() {

    private var title: String? = null
    private var desc: String? = null

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val firstActionId = 1L
        val firstAction = GuidedAction.Builder(context).id(firstActionId).title(
            getString(R.string.continue_browser)
        ).build()
        actions.add(firstAction)
        val secondActionId = 2L
        val secondAction = GuidedAction.Builder(context).id(secondActionId).title(
            getString(R.string.close_forever)
        ).build()
        actions.add(secondAction)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        if (savedInstanceState == null) {
            title = arguments?.getString("args_title")
            desc = arguments?.getString("args_desc")
        } else {
            title = savedInstanceState.getString("args_title")
            desc = savedInstanceState.getString("args_desc")
        }

        val titleString = title
        val descriptionString = desc
        val breadcrumbString = ""
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, and a
        // recreated view registers a new observer here.
        AdultModeManager.adultStatus.observe(viewLifecycleOwner, ResultObserver(this))
        return GuidanceStylist.Guidance(titleString, descriptionString, breadcrumbString, null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Only id 1 gives true; id 2, or any other id, gives false.
        val isOpen = 1L == action.id
        activity?.let { Cat2PasswordActivity.start(it, isOpen = isOpen) }
    }

    /**
     * Keeps the title and description under the keys that onCreateGuidance reads back after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("args_title", title)
        outState.putString("args_desc", desc)
    }
}
