/*
 * Supplies the update check and incremental update paths to FilePath users as fixed constants;
 * only the incremental path starts with a slash.
 */
package app.network

import update.FilePath

/**
 * 版本更新API的路径
 */
object VersionUpdateApi : FilePath {

    const val CHECK_UPDATE_PATH = "version/update/check/TV/1.0"
    const val INCR_UPDATE_PATH = "/version/update/incr/TV/1.0"

    override fun getCheckPath(): String {
        return CHECK_UPDATE_PATH
    }

    override fun getIncrPath(): String {
        return INCR_UPDATE_PATH
    }
}
