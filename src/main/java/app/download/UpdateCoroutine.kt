/*
 * Runs as the body of a launched coroutine. It stores its own job on the manager, downloads the
 * package, and starts the installer only if the checking screen still exists.
 */
package app.download

import animation.MessageToaster
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.utils.PackageManagerUtils
import com.tencent.mars.xlog.Log
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Downloads version [version] of the package from [url], then hands it to the installer.
 */
class UpdateCoroutine(
    private val version: String,
    private val manager: UpdateManager,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The job is taken from this scope's context, so it is the job that runs this block.
        manager.downloadJob = scope.coroutineContext[Job]
        try {
            val apk = manager.download(url, version)
            manager.activity?.get()?.let { PackageManagerUtils.installApk(it, apk.path, true) }
        } catch (e: IOException) {
            Log.printErrStackTrace("UpdateManager", e, "Update download failed.")
            MessageToaster.show(R.string.upgrade_failed)
        } finally {
            // Whatever the outcome, including cancellation, the stored job and the downloading
            // flag are cleared here.
            manager.downloadJob = null
            manager.isDownloading = false
        }
    }
}
