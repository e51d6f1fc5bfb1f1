package com.selrevik.video.tv.page

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.config.loadFeedback
import app.player.StoragePaths
import app.tv.handler.ResultObserver
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.BaseActivity
import kotlinx.coroutines.launch
import result.Result2
import result.Success
import java.io.File

/**
 * The launcher: sends the newest crash report left in the crash folder, if any (dropping it once
 * the server has it), then opens the home screen.
 */
class SplashActivity : BaseActivity() {
    /**
     * Holds the upload result for ResultObserver. The delete below reads its value right after
     * loadFeedback returns.
     */
    private val crashReport = MutableLiveData<Result2<BaseResponse>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        crashReport.observe(this, ResultObserver(this))
        lifecycleScope.launch {
            // listFiles gives null for a missing folder and an empty array for an empty one.
            // Either way nothing is sent. The lock file is never picked.
            File(StoragePaths.xcrashDir).listFiles { file -> file.path != StoragePaths.crashAnrLockPath }?.maxByOrNull(File::lastModified)?.let { crash ->
                loadFeedback(crashReport, crash.path, getString(R.string.crash_report), null)
                // The report is deleted only if the result is a Success by now, so a report that
                // failed to send stays for the next launch.
                if (crashReport.value is Success) crash.delete()
            }
            // Home opens whether or not a report was found or sent.
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }
}
