package com.selrevik.framework.util

import java.io.File

object FileUtils {
    /**
     * Copies every file under from into to, keeping the folder layout and replacing files there.
     */
    @JvmStatic
    fun copyDir(from: File, to: File) {
        from.copyRecursively(to, overwrite = true)
    }

    @JvmStatic
    fun deleteDir(dir: File) {
        dir.deleteRecursively()
    }
}
