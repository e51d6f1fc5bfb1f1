package app.download

import android.app.Activity
import app.dispatch.AppDispatchers
import app.network.NetworkModule
import app.network.VersionUpdateApi
import app.player.AppConfig
import app.services.ServiceHolder
import com.selrevik.video.tv.page.GuidedStepActivity
import com.selrevik.video.tv.page.fragment.VersionUpdateFragment
import com.tencent.mars.xlog.Log
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The version update: the check against the server, the offer page, and the package download.
 */
object UpdateManager {
    /**
     * UpdateCoroutine clears both of these when a download ends.
     */
    var downloadJob: Job? = null
    var isDownloading = false

    /** The screen that checked for the version; it starts the installer. */
    var activity: WeakReference<Activity>? = null

    /** The downloaded package, for an install retried after the unknown-sources screen. */
    var apk: File? = null

    /**
     * Offers the server's version when it is newer than this one.
     */
    suspend fun checkVersion(activity: Activity) {
        // A weak reference, so the screen is not kept alive after it closes.
        this.activity = WeakReference(activity)
        try {
            val response = withContext(AppDispatchers.io) {
                ServiceHolder.fileApi.checkVersion(VersionUpdateApi.getCheckPath())
            }
            // Without an entity there is nothing to offer, and the method returns quietly.
            val version = response.entity ?: return
            GuidedStepActivity.start(activity, VersionUpdateFragment::class.java) { putExtra("version", version) }
        } catch (e: Exception) {
            Log.printErrStackTrace("UpdateManager", e, "Version check failed.")
        }
    }

    /**
     * Saves the package at [url] in the cache folder (shared through the FileProvider).
     */
    suspend fun download(url: String, version: String): File = withContext(AppDispatchers.io) {
        // Version "2.1.0" gives update-2.1.0.apk. A later download of the same version overwrites
        // it.
        val file = File(AppConfig.context.cacheDir, "update-$version.apk")
        NetworkModule.plainClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Download failed: HTTP ${response.code()}")
            file.outputStream().use { response.body()!!.byteStream().copyTo(it) }
        }
        // Remembered on the object so the install can be retried later.
        file.also { apk = it }
    }
}
