package app.player

import android.content.Context
import android.content.pm.ApplicationInfo
import android.media.MediaCodecList
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.context.AppContext
import org.json.JSONObject
import transport.util.readFileContents
import java.io.File

/**
 * Facts about the running app, one name each.
 */
object AppConfig {
    /**
     * The application context.
     */
    val context: Context
        get() = AppContext.contextProvider()

    /**
     * Debuggable builds are the test environment: only they may switch to the test host.
     */
    val isTestEnvironment: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    val versionCode: Int
        get() = packageInfo.versionCode

    val appVersion: String
        get() = packageInfo.versionName ?: ""

    /**
     * The market the package was built for: the channel written into the APK's signing block, or ""
     * without one.
     */
    val marketId: String by lazy {
        // Computed once. Null contents, text that is not JSON, or JSON without a channel all give
        // "".
        readFileContents(File(context.applicationInfo.sourceDir))
            ?.let { runCatching { JSONObject(it).optString("channel") }.getOrNull() } ?: ""
    }

    /**
     * ANDROID_ID can be null; "" is returned then.
     */
    val deviceCode: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Whether the device has a hardware H.264 decoder (not one of the platform's software codecs). */
    fun useHardwareDecoder(): Boolean = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any {
        // For example, OMX.google.h264.decoder and c2.android.avc.decoder are skipped as software
        // codecs.
        !it.isEncoder && "video/avc" in it.supportedTypes && !it.name.startsWith("OMX.google.") &&
            !it.name.startsWith("c2.android.")
    }

    @JvmField
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    /**
     * Each read queries the package manager; nothing is cached.
     */
    private val packageInfo
        get() = context.packageManager.getPackageInfo(context.packageName, 0)
}
