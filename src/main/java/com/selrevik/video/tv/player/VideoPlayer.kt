/*
 * A video player view that builds on CommonVideoPlayer: on init it hides the bottom control bar
 * and a shadow view, and it replaces the drag-gesture handling. touchSurfaceMoveFullLogic runs
 * once a drag passes mThreshold and picks one gesture by setting the flags mChangePosition,
 * mBrightness or mChangeVolume. touchSurfaceMove then reads those flags on each move and either
 * computes a seek target with a progress dialog, writes the music stream volume, or slides
 * brightness.
 */
package com.selrevik.video.tv.player

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import com.selrevik.video.player.CommonVideoPlayer
import com.selrevik.video.tv.english.R
import com.selrevik.video.wigets.AlwaysGoneLLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import kotlin.jvm.JvmOverloads

class VideoPlayer @JvmOverloads constructor(ctx: Context, attr: AttributeSet? = null) :
    CommonVideoPlayer(ctx, attr) {
    /**
     * Only an AlwaysGoneLLayout container is touched, and it is hidden at once whether value is
     * true or false.
     */
    fun setBottomContainerGone(value: Boolean) {
        (mBottomContainer as? AlwaysGoneLLayout)?.let {
            it.alwaysGone = value
            it.visibility = View.GONE
        }
    }

    override fun init(context: Context) {
        super.init(context)
        setBottomContainerGone(true)
        findViewById<View?>(R.id.view_shadow)?.visibility = View.GONE
        setSeekBySelfDimen(true)
    }

    override fun touchSurfaceMove(deltaX: Float, deltaY: Float, downY: Float) {
        if (this.mChangePosition) {
            val totalDuration = this.getDuration()
            // The seek offset is the drag's share of the width times the duration, divided by
            // mSeekRatio; for example, duration 600000, width 1000, deltaX 100 and ratio 1 give
            // 60000 added to mDownPosition.
            this.mSeekTimePosition =
                (totalDuration * deltaX / width / this.mSeekRatio + this.mDownPosition).toInt()
            if (this.mSeekTimePosition > totalDuration) {
                this.mSeekTimePosition = totalDuration
            }
            val seekTime = CommonUtil.stringForTime(this.mSeekTimePosition)
            val totalTime = CommonUtil.stringForTime(totalDuration)
            this.showProgressDialog(deltaX, seekTime, this.mSeekTimePosition, totalTime, totalDuration)
        } else if (this.mChangeVolume) {
            val maxVolume = this.mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // An upward drag (negative deltaY) of a third of the height adds the full max volume.
            val deltaVolume = (maxVolume * -deltaY * 3.0F / height).toInt()
            this.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.mGestureDownVolume + deltaVolume, 0)
            // Percent is the drag share plus the starting level; for example, max 15 and start 6
            // give 40 by integer division, and an upward drag of a sixth of the height adds 50,
            // giving 90.
            val volumePercent =
                (3.0F * -deltaY * 100 / height + mGestureDownVolume * 100 / maxVolume).toInt()
            this.showVolumeDialog(deltaY, volumePercent)
        } else if (this.mBrightness) {
            // Drags within mThreshold are ignored, and after a slide mDownY is moved to downY so
            // the stored start point follows the finger.
            if (Math.abs(deltaY) > this.mThreshold) {
                onBrightnessSlide(-deltaY / height)
                this.mDownY = downY
            }
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // Horizontal movement wins whenever absDeltaX reaches mThreshold, even if the vertical
        // movement is larger.
        if (absDeltaX > this.mThreshold || absDeltaY > this.mThreshold) {
            this.cancelProgressTimer()
            if (absDeltaX >= this.mThreshold) {
                // A drag that starts within mSeekEndOffset of the right edge does not seek and
                // sets mShowVKey instead.
                if (Math.abs(width - mDownX) > mSeekEndOffset) {
                    this.mChangePosition = true
                    this.mDownPosition = this.getCurrentPositionWhenPlaying()
                } else {
                    this.mShowVKey = true
                }
            } else {
                val awayFromEdge = Math.abs(height - this.mDownY) > this.mSeekEndOffset
                // Brightness is chosen once per touch: only for a start in the left half and away
                // from the bottom edge, and otherwise volume applies with its starting level
                // saved.
                if (this.mFirstTouch) {
                    this.mBrightness = this.mDownX < (width.toFloat() * 0.5F) && awayFromEdge
                    this.mFirstTouch = false
                }
                if (!this.mBrightness) {
                    this.mChangeVolume = awayFromEdge
                    this.mGestureDownVolume =
                        mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                }
                this.mShowVKey = !awayFromEdge
            }
        }
    }
}
