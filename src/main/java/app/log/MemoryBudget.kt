package app.log

/**
 * 内存预算开关与缓存大小。
 *
 * [enabled] 初始为 false。
 */
object MemoryBudget {
    @Volatile
    @JvmField
    var enabled: Boolean = false

    //max heap / 4
    val maxCacheSize = Runtime.getRuntime().maxMemory().toInt() / 4
}
