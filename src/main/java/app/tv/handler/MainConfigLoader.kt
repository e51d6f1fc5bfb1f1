package app.tv.handler

import androidx.lifecycle.lifecycleScope
import app.config.AdultModeManager
import app.config.GlobalConfigManager
import app.config.RecordUpdateIncrTask
import app.download.UpdateManager
import app.player.AppConfig
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.GuidedStepActivity
import com.selrevik.video.tv.page.MainActivity
import com.selrevik.video.tv.page.fragment.Cat2SettingsFragment
import com.selrevik.video.tv.page.fragment.NoticeFragment

/**
 * Runs on the main screen once the global config has loaded: shows the notices, offers a newer
 * version, asks about adult mode while it is undecided, and reports an installed update once.
 */
suspend fun MainConfigLoader(activity: MainActivity) {
    // Each notice opens its own page; the last one started is on top, so the first in display
    // order is started last.
    for (notice in activity.viewModel().noticeList.asReversed()) {
        GuidedStepActivity.start(activity, NoticeFragment::class.java) { putExtra("notice", notice) }
    }
    UpdateManager.checkVersion(activity)
    // A failed refresh is ignored. The status keeps its earlier value and the steps below still
    // run.
    runCatching { AdultModeManager.refreshAdultStatus() }
    // Missing counts as 0, which means the row is not shown.
    val adultRowShown = GlobalConfigManager.preferences.getInt("midnight_setting", 0) != 0
    // -1 is undecided. The prompt opens on each run while the status stays -1.
    if (AdultModeManager.adultStatus.value == -1 && adultRowShown) {
        GuidedStepActivity.start(activity, Cat2SettingsFragment::class.java) {
            putExtra("args_title", activity.getString(R.string.night_settings))
            putExtra("args_desc", activity.getString(R.string.cat2_settings_description))
        }
    }
    // An exact match is needed, so any other version code, lower or higher, starts the task.
    if (GlobalConfigManager.preferences.getInt("update_incr", 0) != AppConfig.versionCode) {
        // Launched in the activity's scope, so it is cancelled if the activity is destroyed first.
        RecordUpdateIncrTask()(activity.lifecycleScope)
    }
}
