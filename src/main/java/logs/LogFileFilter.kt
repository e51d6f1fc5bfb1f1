/*
 * Filters file names: kind 0 accepts names starting ".ae", and any other kind accepts names ending
 * ".xlog". The companion keeps one shared filter of each kind.
 */
package logs

import java.io.File
import java.io.FilenameFilter

class LogFileFilter(val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        return when (kind) {
            0 -> name.startsWith(".ae")
            else -> name.endsWith(".xlog")
        }
    }

    companion object {
        val aeFilter = LogFileFilter(0)
        val xlogFilter = LogFileFilter(1)
    }
}
