/*
 * Each view owns its own media player and surface here, unlike GSYVideoPlayer, where views play
 * through the shared GSYVideoManager; so in this stub, starting one view releases only that view's
 * earlier player and leaves other views playing.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's player view (GSYVideoControlView and the views below it; the library is not
 * served). It inflates the subclass's layout over a TextureView sized by GSYVideoType's show type, plays a URL
 * through a media player from the manager PlayerFactory makes (given its URL by CacheFactory's cache
 * manager when caching), reports prepared, completion and errors to a VideoAllCallBack, runs a progress timer, and
 * while touch gestures are on turns drags into the gesture hooks the subclass implements.
 */
public abstract class GSYVideoControlView extends FrameLayout
        implements IjkExo2MediaPlayer.Listener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected ViewGroup mBottomContainer;
    protected AudioManager mAudioManager;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mShowVKey;
    protected boolean mFirstTouch;
    /** Touch gestures are handled only while this is on. */
    protected boolean mIsTouchWiget;
    protected int mSeekTimePosition;
    protected int mDownPosition;
    protected int mGestureDownVolume;
    protected int mThreshold = 80;
    protected int mSeekEndOffset;
    protected float mSeekRatio = 1;
    protected float mDownX;
    protected float mDownY;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected float mSpeed = 1;
    protected long mSeekOnStart;
    @Nullable
    protected IjkExo2MediaPlayer mMediaPlayer;
    @Nullable
    private VideoAllCallBack mVideoAllCallBack;
    @Nullable
    private Surface mSurface;
    private int mVideoWidth;
    private int mVideoHeight;
    private final TextureView mTextureView;
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            int duration = getDuration();
            int position = getCurrentPositionWhenPlaying();
            setProgressAndTime(duration > 0 ? (int) (position * 100L / duration) : 0, position, duration);
            postDelayed(this, 500);
        }
    };

    /**
     * Only this constructor exists in this stub, while GSYVideoPlayer's views also have
     * constructors that take a Context alone or a Context with a full-screen flag.
     */
    public GSYVideoControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
                int type = GSYVideoType.getShowType();
                float ratio = type == GSYVideoType.SCREEN_TYPE_16_9 ? 16f / 9 : type == GSYVideoType.SCREEN_TYPE_4_3 ? 4f / 3
                        : mVideoHeight > 0 ? (float) mVideoWidth / mVideoHeight : 0;
                if (type != GSYVideoType.SCREEN_MATCH_FULL && ratio > 0) {
                    if (width > height * ratio) width = Math.round(height * ratio);
                    else height = Math.round(width / ratio);
                }
                setMeasuredDimension(width, height);
            }
        };
        init(context);
    }

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mTextureView.setSurfaceTextureListener(this);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mSeekEndOffset = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public abstract int getLayoutId();

    protected abstract void touchSurfaceMove(float deltaX, float deltaY, float y);

    protected abstract void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY);

    protected abstract void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime,
                                               int totalTimeDuration);

    protected abstract void showVolumeDialog(float deltaY, int volumePercent);

    protected abstract void onBrightnessSlide(float percent);

    protected abstract void hideGestureDialog();

    protected abstract void setProgressAndTime(int progress, int currentTime, int totalTime);

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        return true;
    }

    public void setVideoAllCallBack(@Nullable VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Where the next start begins, in ms. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /** Plays the URL with a new media player from the current player core. */
    public void startPlayLogic() {
        releasePlayer();
        mMediaPlayer = PlayerFactory.getPlayManager().initVideoPlayer(getContext());
        mMediaPlayer.setListener(this);
        ICacheManager cacheManager = mCache ? CacheFactory.getCacheManager() : null;
        if (cacheManager != null) cacheManager.doCacheLogic(getContext(), mMediaPlayer, mUrl);
        else mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
        mMediaPlayer.setSpeed(mSpeed);
        if (mSurface != null) mMediaPlayer.setSurface(mSurface);
        mCurrentState = CURRENT_STATE_PREPAREING;
        mMediaPlayer.prepareAsync();
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        mMediaPlayer.pause();
        mCurrentState = CURRENT_STATE_PAUSE;
        cancelProgressTimer();
    }

    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        mMediaPlayer.start();
        mCurrentState = CURRENT_STATE_PLAYING;
        startProgressTimer();
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null) mMediaPlayer.seekTo(position);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getDuration() {
        return mMediaPlayer == null ? 0 : (int) mMediaPlayer.getDuration();
    }

    public int getCurrentPositionWhenPlaying() {
        return mMediaPlayer == null ? 0 : (int) mMediaPlayer.getCurrentPosition();
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mMediaPlayer != null) mMediaPlayer.setSpeed(speed);
    }

    /** Sizes the picture again after GSYVideoType's show type changed. */
    public void changeTextureViewShowType() {
        mTextureView.requestLayout();
    }

    public void release() {
        releasePlayer();
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    private void releasePlayer() {
        cancelProgressTimer();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        post(mProgressTask);
    }

    protected void cancelProgressTimer() {
        removeCallbacks(mProgressTask);
    }

    @Override
    public void onPrepared() {
        if (mSeekOnStart > 0) mMediaPlayer.seekTo(mSeekOnStart);
        mSeekOnStart = 0;
        mMediaPlayer.start();
        mCurrentState = CURRENT_STATE_PLAYING;
        startProgressTimer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle);
    }

    @Override
    public void onCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle);
    }

    @Override
    public void onError(int what, int extra) {
        mCurrentState = CURRENT_STATE_ERROR;
        cancelProgressTimer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, what, extra);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        mTextureView.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub, only down, move, up and cancel are handled, and a tap does nothing.
        // GSYVideoPlayer's view also reads taps through a gesture detector, where a double tap
        // pauses or resumes.
        if (!mIsTouchWiget) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mFirstTouch = true;
                mChangePosition = mChangeVolume = mBrightness = mShowVKey = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX, deltaY = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hideGestureDialog();
                if (mChangePosition) seekTo(mSeekTimePosition);
                if (mCurrentState == CURRENT_STATE_PLAYING) startProgressTimer();
                break;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
