/*
 * A mode-tagged callback for report sending, JSON parsing, HTTP logging, media bundle restore and
 * easing. apply either throws a timeout for a failed lock wait or serializes a Report into UTF-8
 * bytes. The JSON hook, fromBundle and getInterpolation choose by mode. The DRM key-restored hook,
 * the log forwarder and the min-SDK reader act the same in every mode.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Consumer;
import com.selrevik.video.tv.net.RetrofitUtil;

import appinfo.VersionInfo;
import callback.ValueHandler;
import json.ReportJson;
import okhttp3.logging.HttpLoggingInterceptor;
import model.Report;
import persistence.CursorUtil;
import sender.ReportSender;
import sync.SyncTimeoutException;
import transport.PayloadEncoder;

import java.nio.charset.Charset;

/**
 * Multi-interface callback like MediaDispatcher; the mode selects the branch in switching
 * methods, and the mode numbers have their own meaning here.
 */
public final class ReportDispatcher implements Interpolator, CursorUtil.Callback, Bundleable.Creator,
        Consumer, VersionInfo.Extractor, ReportJson.ObjectReader, PayloadEncoder,
        HttpLoggingInterceptor.Logger, ValueHandler {

    public static final ReportDispatcher MODE_0 = new ReportDispatcher(0);

    public static final ReportDispatcher MODE_1 = new ReportDispatcher(1);

    public static final ReportDispatcher MODE_2 = new ReportDispatcher(2);

    public static final ReportDispatcher MODE_3 = new ReportDispatcher(3);

    public static final ReportDispatcher MODE_4 = new ReportDispatcher(4);

    public static final ReportDispatcher MODE_5 = new ReportDispatcher(5);

    public static final ReportDispatcher MODE_6 = new ReportDispatcher(6);

    public static final ReportDispatcher MODE_7 = new ReportDispatcher(7);

    public static final ReportDispatcher MODE_8 = new ReportDispatcher(8);

    public static final ReportDispatcher MODE_9 = new ReportDispatcher(9);

    /**
     * Modes 10 and 13 have no constant, so the mode-10 branch of a(JsonReader) is unreachable
     * through these fields.
     */
    public static final ReportDispatcher MODE_11 = new ReportDispatcher(11);

    public static final ReportDispatcher MODE_12 = new ReportDispatcher(12);

    public static final ReportDispatcher MODE_14 = new ReportDispatcher(14);

    public static final ReportDispatcher MODE_15 = new ReportDispatcher(15);

    /**
     * Fixed at construction, so one shared instance can serve many callers.
     */
    public final int mode;

    public ReportDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public Object a(JsonReader jsonReader) {
        switch (mode) {
            case 10:
                return ReportJson.parseElement(jsonReader);
            default:
                return ReportJson.parseObject(jsonReader);
        }
    }

    @Override
    public Object apply(Object input) {
        switch (mode) {
            case 2:
                Throwable th = (Throwable) input;
                throw new SyncTimeoutException("Timed out while trying to acquire the lock.", th);
            default:
                Report report = (Report) input;
                // UTF-8 is a charset every Java platform must support, so looking it up by name
                // cannot fail.
                return ReportSender.SERIALIZER.serialize(report).getBytes(Charset.forName("UTF-8"));
        }
    }

    @Override
    public void accept(Object input) {
        DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) input;
        eventDispatcher.drmKeysRestored();
    }

    @Override
    public void log(String message) {
        RetrofitUtil.logDebug(message);
    }

    @Override
    public float getInterpolation(float f) {
        switch (mode) {
            case 0:
                return Transition.getInterpolator(Transition.EASE_OUT, null).getInterpolation(f);
            default:
                return Transition.getInterpolator(Transition.ANTICIPATE, null).getInterpolation(f);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (mode) {
            case 3:
                return Player.Commands.CREATOR.fromBundle(bundle);
            case 4:
                return Tracks.Group.CREATOR.fromBundle(bundle);
            case 5:
                return AudioAttributes.CREATOR.fromBundle(bundle);
            case 7:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
            default:
                return TrackSelectionParameters.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public String b(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        return applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }
}
