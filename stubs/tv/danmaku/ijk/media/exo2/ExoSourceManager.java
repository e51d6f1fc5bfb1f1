package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Stand-in for GSYVideoPlayer's ExoSourceManager (not served): the media source of a URL, from the registered
 * interceptor, else ExoPlayer's default source over its default data source.
 */
public class ExoSourceManager {
    @Nullable
    private static ExoMediaSourceInterceptListener sExoMediaSourceInterceptListener;

    public static void setExoMediaSourceInterceptListener(@Nullable ExoMediaSourceInterceptListener listener) {
        sExoMediaSourceInterceptListener = listener;
    }

    public static MediaSource getMediaSource(Context context, String dataSource, boolean cacheEnable) {
        ExoMediaSourceInterceptListener listener = sExoMediaSourceInterceptListener;
        MediaSource source = listener == null ? null : listener.getMediaSource(dataSource, cacheEnable);
        // Without an interceptor, cacheEnable is ignored and nothing is cached, whereas
        // GSYVideoPlayer wraps the source in a cache when it is asked to.
        return source != null ? source : new DefaultMediaSourceFactory(context).createMediaSource(MediaItem.fromUri(dataSource));
    }
}
