/*
 * Finds the process name for a pid by scanning the running app processes. It returns an empty
 * string when the lookup throws (which is logged), when the list is null or empty, or when no
 * process matches.
 */
package app.utils

import android.app.ActivityManager
import android.content.Context
import android.util.Log

object ProcessUtil {
    fun getAppNameByPid(context: Context, pid: Int): String {
        val runningAppProcesses = try {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        } catch (e: Throwable) {
            Log.e("ProcessUtil", "getAppNameByPid error: $e")
            return ""
        }
        if (runningAppProcesses.isNullOrEmpty()) {
            return ""
        }
        for (processInfo in runningAppProcesses) {
            if (processInfo != null && processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return ""
    }
}
