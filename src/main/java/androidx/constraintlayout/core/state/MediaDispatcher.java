/*
 * Another mode-tagged callback, here for media, persistence and report hooks. The JSON hook picks
 * element or object parsing, apply reads a single long from a cursor, and fromBundle restores a
 * media object by mode. The other methods ignore the mode. They signal DRM keys loaded, build
 * default cache keys and HLS playlist trackers, filter ID3 frames, apply a bounce curve, report
 * the target SDK level, and finish a fetch continuation at once.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;

import appinfo.VersionInfo;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import callback.ValueCallback;
import json.ReportJson;
import persistence.CursorUtil;

/**
 * One class serving many callback interfaces; the mode picks the behavior where a method
 * switches on it, and methods without a switch act the same in every mode.
 */
public final class MediaDispatcher implements Interpolator, CursorUtil.Callback, Bundleable.Creator,
        Consumer, DrmSessionManager.DrmSessionReference, Id3Decoder.FramePredicate,
        HlsPlaylistTracker.Factory, CacheKeyFactory, VersionInfo.Extractor, ReportJson.ObjectReader,
        SuccessContinuation, ValueCallback {

    /**
     * Shared instances for mode 0 and modes 2 to 19; no instance exists for mode 1.
     */
    public static final MediaDispatcher MODE_0 = new MediaDispatcher(0);

    public static final MediaDispatcher MODE_2 = new MediaDispatcher(2);

    public static final MediaDispatcher MODE_3 = new MediaDispatcher(3);

    public static final MediaDispatcher MODE_4 = new MediaDispatcher(4);

    public static final MediaDispatcher MODE_5 = new MediaDispatcher(5);

    public static final MediaDispatcher MODE_6 = new MediaDispatcher(6);

    public static final MediaDispatcher MODE_7 = new MediaDispatcher(7);

    public static final MediaDispatcher MODE_8 = new MediaDispatcher(8);

    public static final MediaDispatcher MODE_9 = new MediaDispatcher(9);

    public static final MediaDispatcher MODE_10 = new MediaDispatcher(10);

    public static final MediaDispatcher MODE_11 = new MediaDispatcher(11);

    public static final MediaDispatcher MODE_12 = new MediaDispatcher(12);

    public static final MediaDispatcher MODE_13 = new MediaDispatcher(13);

    public static final MediaDispatcher MODE_14 = new MediaDispatcher(14);

    public static final MediaDispatcher MODE_15 = new MediaDispatcher(15);

    public static final MediaDispatcher MODE_16 = new MediaDispatcher(16);

    public static final MediaDispatcher MODE_17 = new MediaDispatcher(17);

    public static final MediaDispatcher MODE_18 = new MediaDispatcher(18);

    public static final MediaDispatcher MODE_19 = new MediaDispatcher(19);

    /**
     * Fixed at construction, so the shared instances can be reused from any caller.
     */
    public final int mode;

    public MediaDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public Object a(JsonReader jsonReader) {
        switch (mode) {
            case 16:
                return ReportJson.parseElement(jsonReader);
            default:
                return ReportJson.parseObject(jsonReader);
        }
    }

    @Override
    public Object apply(Object input) {
        switch (mode) {
            case 2:
                Cursor cursor = (Cursor) input;
                // Casting 0L to Long makes both arms Long, so the result is returned boxed without
                // unboxing.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : (Long) 0L;
            default:
                Cursor cursor2 = (Cursor) input;
                // Here null means no row, which stays distinct from a stored value of 0.
                return !cursor2.moveToNext() ? null : Long.valueOf(cursor2.getLong(0));
        }
    }

    @Override
    public void accept(Object input) {
        DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) input;
        eventDispatcher.drmKeysLoaded();
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.DEFAULT.buildCacheKey(dataSpec);
    }

    @Override
    public HlsPlaylistTracker createTracker(HlsDataSourceFactory hlsDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory) {
        return new DefaultHlsPlaylistTracker(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory);
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2)) || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (mode) {
            case 4:
                return MediaItem.CREATOR.fromBundle(bundle);
            case 5:
                return MediaMetadata.CREATOR.fromBundle(bundle);
            case 6:
                return PlaybackParameters.CREATOR.fromBundle(bundle);
            case 7:
                return StarRating.CREATOR.fromBundle(bundle);
            case 8:
                return Tracks.CREATOR.fromBundle(bundle);
            default:
                return AdPlaybackState.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.getInterpolator(Transition.BOUNCE, null).getInterpolation(f);
    }

    @Override
    public String b(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public Task then(Object snapshot) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse update = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) snapshot;
        return Tasks.forResult(null);
    }

    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.EMPTY.release();
    }
}
