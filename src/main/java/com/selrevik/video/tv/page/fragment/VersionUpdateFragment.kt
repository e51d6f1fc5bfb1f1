/*
 * Offers an app update as a Leanback guided step whose confirm action starts a download coroutine.
 * The VersionInfo is restored from arguments or saved state under "version". Its flags decide the
 * labels, whether a cancel action appears and whether the screen stays open. UpdateManager's
 * isDownloading flag keeps repeated clicks from starting a second download.
 */
package com.selrevik.video.tv.page.fragment

import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import android.os.Bundle
import animation.MessageToaster
import app.dispatch.AppDispatchers
import app.download.UpdateCoroutine
import app.download.UpdateManager
import com.selrevik.video.bean.parcel.VersionInfo
import com.selrevik.video.tv.english.R
import coroutine.createScope
import kotlinx.coroutines.launch

class VersionUpdateFragment : GuidedStepSupportFragment() {
    private lateinit var versionInfo: VersionInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, where the base class builds actions that read versionInfo; a
        // missing parcel throws at the !!.
        versionInfo = if (savedInstanceState == null) {
            arguments?.getParcelable<VersionInfo>("version")!!
        } else {
            savedInstanceState.getParcelable<VersionInfo>("version")!!
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val title: String = if (versionInfo.isForceUpdate) {
            getString(R.string.res_force_upgradable)
        } else {
            getString(R.string.res_upgradable)
        }
        actions.add(
            GuidedAction.Builder(context).id(1)
                .title(title)
                .build()
        )
        // An updateType of 2 gets no cancel action, which leaves the update as the only choice.
        if (versionInfo.updateType != 2) {
            actions.add(
                GuidedAction.Builder(context).id(2)
                    .title(getString(R.string.cancel))
                    .build()
            )
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(getString(R.string.app_update), versionInfo.content, "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == 1L) {
            val downloadUrl = versionInfo.url
            val version = versionInfo.versionName
            // There are three outcomes. A forced update shows a toast and keeps the screen open.
            // Otherwise, with no downloadJob yet, a toast shows and the activity finishes. With a
            // job already present, nothing is shown and the screen stays.
            if (versionInfo.isForceUpdate) {
                MessageToaster.show(R.string.upgrading_on_top)
            } else if (UpdateManager.downloadJob == null) {
                MessageToaster.show(R.string.upgrading_background)
                requireActivity().finish()
            }
            if (!UpdateManager.isDownloading) {
                // Set before launching, so a second click, even before the coroutine starts, sees
                // a download in progress.
                UpdateManager.isDownloading = true
                createScope(AppDispatchers.main).launch(block = UpdateCoroutine(version, UpdateManager, downloadUrl))
            }
        } else if (action.id == 2L) {
            requireActivity().finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("version", versionInfo)
    }
}
