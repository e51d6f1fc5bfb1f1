package com.selrevik.video.player

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.player.async.BrightnessRunnable
import app.player.util.BrightnessUtil
import com.selrevik.video.tv.english.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView

/**
 * The app's player view: its layout with title, time and progress, one text dialog for seeking, volume and
 * brightness, and brightness changes through BrightnessRunnable.
 */
abstract class CommonVideoPlayer(context: Context, attrs: AttributeSet?) : GSYVideoControlView(context, attrs) {
    private lateinit var titleView: TextView
    private lateinit var timeView: TextView
    private lateinit var gestureView: TextView
    private lateinit var progressBar: ProgressBar

    override fun getLayoutId() = R.layout.video_layout_player

    override fun init(context: Context) {
        // The views below are looked up only after super.init has set up the layout.
        super.init(context)
        // Assigned to the base class's field, so the base works with this layout's bottom bar.
        mBottomContainer = findViewById(R.id.layout_bottom)
        titleView = findViewById(R.id.tv_title)
        timeView = findViewById(R.id.tv_time)
        gestureView = findViewById(R.id.tv_gesture)
        progressBar = findViewById(R.id.pb_progress)
    }

    override fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        // The title is set before the base setUp, even when setUp returns false.
        titleView.text = title
        return super.setUp(url, cacheWithPlay, title)
    }

    /** Turns the touch gestures on, measured against this view's own size (VideoPlayer's drag handling). */
    fun setSeekBySelfDimen(bySelf: Boolean) {
        mIsTouchWiget = bySelf
    }

    /** Shows the brightness, 0..1, as a percentage. */
    fun showBrightnessDialog(percent: Float) = showGesture(context.getString(R.string.player_brightness, (percent * 100).toInt()))

    /**
     * Seeking, volume and brightness share one text view, so each new message replaces the last.
     */
    override fun showProgressDialog(deltaX: Float, seekTime: String, seekTimePosition: Int, totalTime: String, totalTimeDuration: Int) =
        showGesture("$seekTime / $totalTime")

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) =
        showGesture(context.getString(R.string.player_volume, volumePercent))

    override fun hideGestureDialog() {
        gestureView.visibility = View.GONE
    }

    private fun showGesture(text: String) {
        gestureView.text = text
        gestureView.visibility = View.VISIBLE
    }

    /** Moves the activity window's brightness by percent of the full range, or the system's outside an activity. */
    override fun onBrightnessSlide(percent: Float) {
        // Only an Activity has a window to change. Any other context passes the raw change to
        // BrightnessRunnable.
        val activity = context as? Activity
        if (activity == null) {
            post(BrightnessRunnable(context, percent, this))
            return
        }
        // A window that follows the system brightness starts from the system's level.
        val current = activity.window.attributes.screenBrightness
            .takeIf { it >= 0 } ?: (BrightnessUtil.getBrightness(context) / 255f)
        // With a window following a system level of 128, current is 128 / 255 ≈ 0.50. A slide of
        // 0.2 asks for 0.70, and a slide of 0.9 is held at 1.
        post(BrightnessRunnable(activity, (current + percent).coerceIn(0.01f, 1f), this))
    }

    override fun setProgressAndTime(progress: Int, currentTime: Int, totalTime: Int) {
        progressBar.progress = progress
        timeView.text = CommonUtil.stringForTime(currentTime) + " / " + CommonUtil.stringForTime(totalTime)
    }

    /**
     * A plain static flag with no lock. It lasts only as long as the process.
     */
    companion object {
        /** Whether the system brightness has been prepared in this process. */
        @JvmStatic
        var brightnessInitialized = false
    }
}
