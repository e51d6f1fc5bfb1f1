/*
 * Reports to one Listener, whereas GSYVideoPlayer's class extends ijkplayer's AbstractMediaPlayer
 * and calls the separate prepared, completion, error, info and size listeners set on it. This stub
 * sends no info events, such as buffering start and end, and has none of the other IMediaPlayer
 * calls, such as isPlaying.
 */
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.video.VideoSize;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * Stand-in for GSYVideoPlayer's exo2 IjkExo2MediaPlayer (not served): the ijk media player calls over ExoPlayer
 * 2.19.1. It takes its media source from ExoSourceManager, prepares a player on the calling thread's looper and
 * tells one listener when it is prepared, has ended, failed or learnt the video size.
 */
public class IjkExo2MediaPlayer implements Player.Listener, AnalyticsListener {
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        void onVideoSizeChanged(int width, int height);
    }

    protected Context mAppContext;
    protected ExoPlayer mInternalPlayer;
    protected MappingTrackSelector mTrackSelector;
    protected DefaultRenderersFactory mRendererFactory;
    protected LoadControl mLoadControl;
    protected PlaybackParameters mSpeedPlaybackParameters;
    protected boolean isLooping;
    protected Surface mSurface;
    protected MediaSource mMediaSource;
    protected String mDataSource;
    private boolean isCache;
    private boolean isPreparing;
    @Nullable
    private Listener listener;

    public IjkExo2MediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setDataSource(Context context, Uri uri) {
        mDataSource = uri.toString();
        mMediaSource = ExoSourceManager.getMediaSource(context, mDataSource, isCache);
    }

    public void prepareAsync() {
        isPreparing = true;
        prepareAsyncInternal();
    }

    /** Builds the player, with software decoders preferred while MediaCodec is off, and prepares it paused. */
    protected void prepareAsyncInternal() {
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(mAppContext).setExtensionRendererMode(
                GSYVideoType.isMediaCodec() ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        mInternalPlayer = new ExoPlayer.Builder(mAppContext, renderers).build();
        mInternalPlayer.addListener(this);
        if (mSpeedPlaybackParameters != null) mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
        if (mSurface != null) mInternalPlayer.setVideoSurface(mSurface);
        mInternalPlayer.setMediaSource(mMediaSource);
        mInternalPlayer.prepare();
    }

    public void start() {
        if (mInternalPlayer != null) mInternalPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        if (mInternalPlayer != null) mInternalPlayer.setPlayWhenReady(false);
    }

    public void seekTo(long positionMs) {
        if (mInternalPlayer != null) mInternalPlayer.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return mInternalPlayer == null ? 0 : mInternalPlayer.getCurrentPosition();
    }

    public long getDuration() {
        long duration = mInternalPlayer == null ? C.TIME_UNSET : mInternalPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public void setSpeed(float speed) {
        mSpeedPlaybackParameters = new PlaybackParameters(speed);
        if (mInternalPlayer != null) mInternalPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
    }

    public void setSurface(@Nullable Surface surface) {
        mSurface = surface;
        if (mInternalPlayer != null) mInternalPlayer.setVideoSurface(surface);
    }

    public void release() {
        if (mInternalPlayer != null) {
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
        listener = null;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (listener == null) return;
        if (playbackState == Player.STATE_READY && isPreparing) {
            isPreparing = false;
            listener.onPrepared();
        } else if (playbackState == Player.STATE_ENDED) {
            listener.onCompletion();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (listener != null) listener.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        notifyOnError(MEDIA_ERROR_UNKNOWN, error.errorCode);
    }

    protected final void notifyOnError(int what, int extra) {
        if (listener != null) listener.onError(what, extra);
    }
}
