package com.selrevik.video.tv

import android.app.Application
import app.context.AppContext
import app.player.AppConfig
import app.player.StoragePaths
import app.init.VideoInitTask
import app.statistics.Statistics
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.tencent.mars.xlog.Log
import storage.StorageRegistry
import storage2.UserSession
import java.io.File

/**
 * Start-up: the app context, the storage root, the log file, the crash capture, images, statistics and the
 * start-up tasks.
 */
class TvApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before the start-up steps below, which run in this order.
        AppContext.contextProvider = { this }
        // The storage root is set before statistics and the start-up tasks run.
        StorageRegistry.rootDir = File(StoragePaths.mmkvDir)
        // Log lines also go to a file in the log folder (verbose, asynchronous, no cache folder), which feedback uploads.
        Log.appenderOpen(0, 0, "", StoragePaths.xlogDir, "video", 0)
        // A crash leaves its stack trace in the crash folder, which the next start's launcher sends, then goes on
        // to the handler that was there before.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Chains to the previous handler, so the earlier crash handling still runs.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            runCatching {
                // Any failure while writing the file is swallowed, so the previous handler is
                // still called.
                File(StoragePaths.xcrashDir).mkdirs()
                // The time in milliseconds gives each crash its own file.
                File(StoragePaths.xcrashDir, ".ae${System.currentTimeMillis()}").writeText(error.stackTraceToString())
            }
            previousHandler?.uncaughtException(thread, error)
        }
        Fresco.initialize(
            this,
            ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build(),
            null,
            false
        )
        Statistics.context = this
        Statistics.channel = AppConfig.marketId
        // Read on each use, so a later sign-in is seen; null when nobody is signed in.
        Statistics.userIdProvider = { UserSession.userInfo?.userId?.toString() }
        // Init comes after the context, channel and user id are set.
        Statistics.init()
        // Started last, once images and statistics are ready.
        VideoInitTask.start()
    }
}
