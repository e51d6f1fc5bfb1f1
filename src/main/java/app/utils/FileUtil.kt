/*
 * Finds the size in bytes of a file, or of every file inside a directory tree by recursion; a
 * directory that cannot be listed counts as 0.
 */
package app.utils

import java.io.File

object FileUtil {
    fun getFileSize(file: File): Long {
        if (file.isFile)
            return file.length()

        return file.listFiles()?.sumOf { childFile ->
            if (childFile.isDirectory)
                getFileSize(childFile)
            else
                childFile.length()
        } ?: 0L
    }
}
