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
import storage.StorageRegistry
import storage2.UserSession
import java.io.File

/**
 * Start-up: the app context, the storage root, images, statistics and the start-up tasks.
 */
class TvApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.contextProvider = { this }
        StorageRegistry.rootDir = File(StoragePaths.mmkvDir)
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
        Statistics.userIdProvider = { UserSession.userInfo?.userId?.toString() }
        Statistics.init()
        VideoInitTask.start()
    }
}
