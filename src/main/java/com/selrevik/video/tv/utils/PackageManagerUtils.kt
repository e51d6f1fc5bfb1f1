/*
 * Starts the system installer for an APK file and keeps a per-package icon cache that a broadcast
 * receiver trims. installApk checks that the file exists, builds an ACTION_VIEW intent with a
 * FileProvider content URI on N and later or a file URI before N, and on O and later may send the
 * user to the unknown-sources settings screen instead. PackageReceiver shares sCachedIconDrawables
 * and removes the entry of any package added or removed.
 */
package com.selrevik.video.tv.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import app.player.AppConfig
import com.tencent.mars.xlog.Log
import java.io.File
import java.util.HashMap

object PackageManagerUtils {
    /**
     * Keyed by package name, as taken from the package broadcasts below.
     */
    private val sCachedIconDrawables =
        HashMap<String, Drawable>()

    @SuppressLint("WrongConstant")
    fun installApk(context: Activity, filePath: String, checkPermission: Boolean): Boolean {
        val tmp = File(filePath)
        if (!tmp.exists()) {
            return false
        }

        val install = Intent(Intent.ACTION_VIEW)
        install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Assigning flags here replaces FLAG_ACTIVITY_NEW_TASK, so on N and later only the
            // read-grant flag is set.
            install.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            var value: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The FileProvider authority is the app's package name, so a provider must be
                // declared with that authority.
                value = FileProvider.getUriForFile(context, context.packageName, tmp)
            } else {
                value = Uri.fromFile(tmp)
            }
            install.setDataAndType(value, "application/vnd.android.package-archive")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Passing checkPermission as false skips the check and treats installing as
                // allowed; the retry below relies on this.
                val canInstall = if (checkPermission) {
                    AppConfig.context.packageManager.canRequestPackageInstalls()
                } else {
                    true
                }
                if (!canInstall) {
                    try {
                        val selfPackageUri =
                            Uri.parse("package:" + AppConfig.context.packageName)
                        val intent = Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            selfPackageUri
                        )
                        // The settings screen uses request code 1002 and the installer uses 1001,
                        // so the caller's result handling can tell them apart.
                        context.startActivityForResult(intent, 1002)
                    } catch (e: Exception) {
                        Log.printErrStackTrace(
                            "PackageManager",
                            e,
                            "startInstallPermissionSettingActivity failed."
                        )
                        // If the settings screen cannot be opened, the call repeats with the check
                        // skipped so the installer is still launched.
                        return this.installApk(context, filePath, false)
                    }

                    return false
                }
            }
        } else {
            install.setDataAndType(
                Uri.fromFile(tmp),
                "application/vnd.android.package-archive"
            )
        }

        if (AppConfig.context.packageManager.queryIntentActivities(
                install,
                0
            ).size > 0
        ) {
            context.startActivityForResult(install, 1001)
        }

        return true
    }

    class PackageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null && intent.action != null) {
                if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
                    val data = intent.dataString ?: return
                    // dataString has the form "package:<name>", and "package:" is 8 characters, so
                    // "package:a.b" yields "a.b"; anything shorter than 9 characters holds no
                    // name.
                    if (data.length < 9) {
                        return
                    }
                    // A package that came or went drops its cached icon.
                    sCachedIconDrawables.remove(data.substring(8))
                } else if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
                    val data = intent.dataString ?: return
                    if (data.length < 9) {
                        return
                    }
                    sCachedIconDrawables.remove(data.substring(8))
                }
            }
        }
    }
}
