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
 * Multi-interface callback like b_2; a selects the branch in switching methods, and the mode
 * numbers have their own meaning here.
 */
public final class c_2 implements Interpolator, CursorUtil.Callback, Bundleable.Creator,
        Consumer, VersionInfo.Extractor, ReportJson.ObjectReader, PayloadEncoder,
        HttpLoggingInterceptor.Logger, ValueHandler {

    public static final c_2 b = new c_2(0);

    public static final c_2 d = new c_2(1);

    public static final c_2 e = new c_2(2);

    public static final c_2 f = new c_2(3);

    public static final c_2 g = new c_2(4);

    public static final c_2 h = new c_2(5);

    public static final c_2 s = new c_2(6);

    public static final c_2 t = new c_2(7);

    public static final c_2 u = new c_2(8);

    public static final c_2 v = new c_2(9);

    /**
     * Modes 10 and 13 have no constant, so the mode-10 branch in a is unreachable through these
     * fields.
     */
    public static final c_2 w = new c_2(11);

    public static final c_2 x = new c_2(12);

    public static final c_2 y = new c_2(14);

    public static final c_2 z = new c_2(15);

    public final int a;

    public c_2(int mode) {
        this.a = mode;
    }

    @Override
    public Object a(JsonReader jsonReader) {
        switch (a) {
            case 10:
                return ReportJson.parseElement(jsonReader);
            default:
                return ReportJson.parseObject(jsonReader);
        }
    }

    @Override
    public Object apply(Object input) {
        switch (a) {
            case 2:
                Throwable th = (Throwable) input;
                // Mode 2 never returns; it wraps the cause as a lock-acquisition timeout.
                throw new SyncTimeoutException("Timed out while trying to acquire the lock.", th);
            default:
                Report report = (Report) input;
                // All other modes serialize the report and encode it as UTF-8 bytes.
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
        switch (a) {
            case 0:
                return Transition.getInterpolator(Transition.EASE_OUT, null).getInterpolation(f);
            default:
                return Transition.getInterpolator(Transition.ANTICIPATE, null).getInterpolation(f);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (a) {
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
        // minSdkVersion exists only from API 24; older devices and missing info give an empty
        // string.
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }
}
