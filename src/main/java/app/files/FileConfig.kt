package app.files

import app.network.VersionUpdateApi
import update.FilePath

object FileConfig {
    /**
     * Where an incremental update is reported.
     */
    val path = IncrPath(VersionUpdateApi)

    class IncrPath(private val filePath: FilePath) {
        // The path is read on every call, not cached.
        fun value(): String = filePath.getIncrPath()
    }
}
