/*
 * A single mode-tagged object serves as the callback for many unrelated library interfaces, and
 * methods that switch on the mode pick their branch from it. A JSON hook reads one object into a
 * BinaryImage. apply either turns a failure into a database-open timeout or joins the blob rows of
 * a cursor into one byte array. fromBundle restores a media object through the CREATOR that
 * matches the mode. The remaining hooks ignore the mode: they cover DRM key removal, an overshoot
 * easing curve, native library loading for MMKV (MODE_13 is handed to MMKV.initialize by
 * MmkvKeyValueStore) and focusing the first laid-out child.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildLaidOutListener;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.Consumer;
import com.tencent.mmkv.MMKV;

import json.ReportJson;
import model.BinaryImage;
import model.Report;
import persistence.CursorUtil;
import sync.SyncTimeoutException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class BinaryImageDispatcher implements Interpolator, CursorUtil.Callback, Bundleable.Creator,
        Consumer, ReportJson.ObjectReader, MMKV.LibLoader, OnChildLaidOutListener {

    /**
     * Shared prebuilt instances for modes 0 to 14; only apply and fromBundle read the mode, so for
     * the other methods any of them behaves the same.
     */
    public static final BinaryImageDispatcher MODE_0 = new BinaryImageDispatcher(0);

    public static final BinaryImageDispatcher MODE_1 = new BinaryImageDispatcher(1);

    public static final BinaryImageDispatcher MODE_2 = new BinaryImageDispatcher(2);

    public static final BinaryImageDispatcher MODE_3 = new BinaryImageDispatcher(3);

    public static final BinaryImageDispatcher MODE_4 = new BinaryImageDispatcher(4);

    public static final BinaryImageDispatcher MODE_5 = new BinaryImageDispatcher(5);

    public static final BinaryImageDispatcher MODE_6 = new BinaryImageDispatcher(6);

    public static final BinaryImageDispatcher MODE_7 = new BinaryImageDispatcher(7);

    public static final BinaryImageDispatcher MODE_8 = new BinaryImageDispatcher(8);

    public static final BinaryImageDispatcher MODE_9 = new BinaryImageDispatcher(9);

    public static final BinaryImageDispatcher MODE_10 = new BinaryImageDispatcher(10);

    public static final BinaryImageDispatcher MODE_11 = new BinaryImageDispatcher(11);

    public static final BinaryImageDispatcher MODE_12 = new BinaryImageDispatcher(12);

    public static final BinaryImageDispatcher MODE_13 = new BinaryImageDispatcher(13);

    public static final BinaryImageDispatcher MODE_14 = new BinaryImageDispatcher(14);

    /**
     * Fixed at construction, so one shared MODE_ instance can be handed to many callers at once.
     */
    public final int mode;

    public BinaryImageDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public Object a(JsonReader jsonReader) throws IOException {
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "baseAddress":
                    baseAddress = jsonReader.nextLong();
                    break;
                case "name":
                    name = jsonReader.nextString();
                    // Fails at once with a NullPointerException if name comes back null, rather
                    // than later in the missing-field check.
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "size":
                    size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The uuid text is base64 without line wraps; its decoded bytes become a
                    // string in Report.CHARSET, so the field holds the decoded text, not the
                    // base64 form.
                    byte[] bytes = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                    uuid = new String(bytes, Report.CHARSET);
                    break;
                default:
                    // skipValue consumes a whole value, nested arrays and objects included, so the
                    // loop stays aligned on the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace so the caller's reader continues right after this object.
        jsonReader.endObject();

        // All absent required fields are gathered before failing. If only size and name were
        // missing, missing becomes " size name" and the message reads "Missing required
        // properties: size name".
        String missing = baseAddress == null ? " baseAddress" : "";
        if (size == null) {
            missing = missing + " size";
        }
        if (name == null) {
            missing = missing + " name";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // The last constructor argument is always null from this reader, and uuid stays null when
        // the key is absent.
        return new BinaryImage(baseAddress, size, name, uuid, null);
    }

    @Override
    public Object apply(Object input) {
        switch (mode) {
            case 1:
                Throwable th = (Throwable) input;
                throw new SyncTimeoutException("Timed out while trying to open db.", th);
            default:
                Cursor cursor = (Cursor) input;
                ArrayList arrayList = new ArrayList();
                int i = 0;
                // The first pass keeps each blob and sums the lengths so the result is allocated
                // once at its exact size.
                while (cursor.moveToNext()) {
                    // Each row's column 0 must hold a non-null blob, since its length is read
                    // right after.
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    i += blob.length;
                }
                // Example: rows of 3, 0 and 5 bytes give i = 8, and the copies land at offsets 0,
                // 3 and 3, keeping row order. An empty cursor yields a zero-length array.
                byte[] bArr = new byte[i];
                int i2 = 0;
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    byte[] bArr2 = (byte[]) arrayList.get(i3);
                    System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
                    i2 += bArr2.length;
                }
                return bArr;
        }
    }

    @Override
    public void accept(Object input) {
        DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) input;
        eventDispatcher.drmKeysRemoved();
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.getInterpolator(Transition.OVERSHOOT, null).getInterpolation(f);
    }

    @Override
    public void loadLibrary(String libName) {
        // Mode 13: MMKV's native library, loaded the platform's way.
        System.loadLibrary(libName);
    }

    @Override
    public void onChildLaidOut(ViewGroup parent, View child, int position, long id) {
        if (position == 0) {
            child.requestFocus();
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (mode) {
            case 3:
                return ExoPlaybackException.CREATOR.fromBundle(bundle);
            case 4:
                return HeartRating.CREATOR.fromBundle(bundle);
            case 5:
                return PlaybackException.CREATOR.fromBundle(bundle);
            case 6:
                return Rating.CREATOR.fromBundle(bundle);
            case 7:
                return Timeline.Window.CREATOR.fromBundle(bundle);
            case 9:
                return TrackGroupArray.CREATOR.fromBundle(bundle);
            case 10:
                return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
            default:
                return TrackSelectionOverride.CREATOR.fromBundle(bundle);
        }
    }
}
