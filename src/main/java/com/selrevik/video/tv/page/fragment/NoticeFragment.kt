/*
 * Shows an app notice as a Leanback guided step and, when the notice carries a link, lets the user
 * open it in a browser. The notice is restored from arguments or saved state under "notice" before
 * the base class builds the actions. Whether jumpUri is non-empty decides the label of action 1,
 * whether a cancel action exists and what action 1 does. A click on either action ends by
 * finishing the host activity.
 */
package com.selrevik.video.tv.page.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.selrevik.video.bean.netapi.response.Notice
import com.selrevik.video.tv.english.R

class NoticeFragment : GuidedStepSupportFragment() {
    private lateinit var notice: Notice
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate because the base class calls onCreateActions from there; a
        // missing parcel throws at the !!.
        notice = if (savedInstanceState == null) {
            arguments?.getParcelable<Notice>("notice")!!
        } else {
            savedInstanceState.getParcelable<Notice>("notice")!!
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // A non-empty link relabels action 1 as open-link; a null or empty one leaves it as a
        // plain confirm.
        val title = if (notice.jumpUri != null && notice.jumpUri!!.isNotEmpty()) {
            getString(R.string.open_link)
        } else {
            getString(R.string.confirm)
        }
        actions.add(
            GuidedAction.Builder(context).id(1)
                .title(title)
                .build()
        )
        // The cancel action is added only beside an open-link button, so a null or empty link
        // yields a single action.
        if (notice.jumpUri != null && notice.jumpUri!!.isNotEmpty()) {
            actions.add(
                GuidedAction.Builder(context).id(2)
                    .title(getString(R.string.cancel))
                    .build()
            )
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(getString(R.string.app_notice), notice.content, "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == 1L) {
            if (notice.jumpUri != null && notice.jumpUri!!.isNotEmpty()) {
                val context = requireActivity()
                var urlOpen = false
                // Known browsers are tried first, then any app that handles the link
                val browsers = ArrayList<Pair<String, String>>()
                browsers.add(Pair.create("com.android.browser", "com.android.browser.BrowserActivity"))
                browsers.add(Pair.create("com.uc.browser", "com.uc.browser.ActivityUpdate"))
                browsers.add(Pair.create("com.tencent.mtt", "com.tencent.mtt.MainActivity"))
                browsers.add(Pair.create("com.opera.mini.android", "com.opera.mini.android.Browser"))
                // Each pair names a package and an activity. When that app is not installed,
                // startActivity throws, the error is swallowed and the next pair is tried. The
                // loop stops after the first launch that succeeds.
                for (pair in browsers) {
                    if (urlOpen) break
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(notice.jumpUri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setClassName(pair.first, pair.second)
                    try {
                        context.startActivity(intent)
                        urlOpen = true
                    } catch (ignore: Throwable) {
                    }
                }
                // Only when no listed browser opened does an implicit view intent let the system
                // pick any handler; if none exists, that failure is ignored too.
                if (!urlOpen) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(notice.jumpUri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                    } catch (ignore: Throwable) {
                    }
                }
            }
            // Runs whether or not a link was opened, so a link that no app can handle simply
            // closes the notice.
            requireActivity().finish()
        } else if (action.id == 2L) {
            requireActivity().finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("notice", notice)
    }
}
