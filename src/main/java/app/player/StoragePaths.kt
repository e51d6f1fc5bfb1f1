/*
 * Computes the app's storage locations once, when the object is first initialised. Initialising
 * rootDir forces rootDirLazy, which may first move a legacy external folder into internal storage.
 * The internal, MMKV, xlog, xcrash and ANR-lock paths are then built from rootDir by string
 * concatenation. httpCacheDirLazy stays lazy and prefers external cache storage when it is
 * mounted.
 */
package app.player

import android.os.Environment
import app.context.AppContext
import com.selrevik.framework.util.FileUtils
import java.io.File
import android.content.Context

/**
 * 存储路径管理
 *
 *
 * 管理应用的各种存储路径，包括外部存储和内部存储。
 *
 *
 * 路径用途：
 * - rootDir: 根目录
 * - internalDir: 内部数据目录
 * - mmkvDir: MMKV 存储目录
 * - xlogDir: 日志目录
 * - xcrashDir: 崩溃日志目录
 * - crashAnrLockPath: ANR 锁文件
 * - httpCacheDir: HTTP 缓存目录
 *
 */
object StoragePaths {
    private val context: Context
        get() = AppContext.contextProvider()

    /** 根目录（同时把外部存储下旧的 internel 目录迁移到 internal） */
    @JvmField
    val rootDirLazy: Lazy<String> = lazy {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            try {
                // The legacy folder sits in the parent of externalCacheDir; a null external cache
                // dir skips the migration.
                context.externalCacheDir?.let {
                    val oldDir = File(it.parentFile, "internel")
                    if (oldDir.exists()) {
                        // If copyDir throws, deleteDir is never reached and the old folder is
                        // kept. The throwable is swallowed, so the root path is still returned.
                        FileUtils.copyDir(oldDir, File(context.filesDir, "internal"))
                        FileUtils.deleteDir(oldDir)
                    }
                }
            } catch (t: Throwable) {
                // Ignore
            }
        }
        context.filesDir.absolutePath
    }

    /** HTTP 缓存目录 */
    @JvmField
    val httpCacheDirLazy: Lazy<String> = lazy {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // When storage is mounted but externalCacheDir is null, the cache falls back to
            // filesDir/http.
            context.externalCacheDir?.let {
                File(it, "http").absolutePath
            } ?: File(context.filesDir, "http").absolutePath
        } else {
            File(context.filesDir, "http").absolutePath
        }
    }

    /**
     * Forces the lazy while the object initialises, so the migration runs as soon as any member of
     * StoragePaths is first touched.
     */
    private val rootDir:String  = rootDirLazy.value
    private val separator = File.separator

    /** 内部数据目录 */
    private val internalDir = "$rootDir${separator}internal"

    /** MMKV 存储目录 */
    val mmkvDir = "$internalDir${separator}mmkv"

    /** 日志目录 */
    val xlogDir = "$internalDir${separator}xlog"

    /** 崩溃日志目录 */
    val xcrashDir = "$internalDir${separator}xcrash"

    /** ANR 锁文件路径 */
    val crashAnrLockPath = xcrashDir + separator + "crash.anr.lock"

    init {
        // 提前访问 filesDir，确保应用私有目录已创建
        context.filesDir.absolutePath
    }
}
