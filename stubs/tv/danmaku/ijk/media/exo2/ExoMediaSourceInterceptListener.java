package tv.danmaku.ijk.media.exo2;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;

/** Stand-in for GSYVideoPlayer's ExoMediaSourceInterceptListener (not served): supplies the media source of a URL. */
public interface ExoMediaSourceInterceptListener {
    /** The source to play, or null for the default one. */
    @Nullable
    MediaSource getMediaSource(String dataSource, boolean cacheEnable);
}
