package update

/**
 * Where the update module checks for a new version and reports an incremental update.
 */
interface FilePath {
    fun getCheckPath(): String
    fun getIncrPath(): String
}
