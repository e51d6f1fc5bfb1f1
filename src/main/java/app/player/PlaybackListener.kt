/*
 * Callback contract notified when playback starts and when it stops.
 */
package app.player

/**
 * 播放回调接口
 *
 */
interface PlaybackListener {
    fun onPlay()

    /** 播放停止 */
    fun onStop()
}
