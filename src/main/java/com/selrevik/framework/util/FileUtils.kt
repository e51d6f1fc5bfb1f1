package com.selrevik.framework.util

import java.io.File
import java.io.IOException

object FileUtils {
    /**
     * Copies every file under from into to, keeping the folder layout and replacing files there.
     */
    @JvmStatic
    fun copyDir(from: File, to: File) {
        // On an error copyRecursively throws and stops. Files copied so far stay in place.
        from.copyRecursively(to, overwrite = true)
    }

    @JvmStatic
    fun deleteDir(dir: File) {
        // The Boolean result is dropped, so a partial delete goes unreported.
        dir.deleteRecursively()
    }

    /** Whether file lies under dir, by their canonical paths. */
    @JvmStatic
    @Throws(IOException::class)
    fun isInside(file: File, dir: File): Boolean =
        file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
}
