/*
 * Bundles unrelated single-method callbacks so that a shared instance can serve any of its
 * interfaces. The kind field picks the branch in apply and fromBundle, and the other methods
 * ignore it. apply either lists transport contexts from a database or advances a cursor, and parse
 * builds a NamedFrameGroup from JSON. fromBundle restores one of several ExoPlayer value types,
 * and the rest forward to a fixed curve, create a logger or do nothing. All fields are final, so
 * instances carry no changing state.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildLaidOutListener;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.selrevik.video.util.video.ExoEventLogger;
import com.selrevik.video.util.video.ExoEventLoggerFactory;

import events.AnalyticsEvent;
import events.AnalyticsSource;

import java.io.IOException;
import java.util.Objects;

import model.FrameList;
import model.NamedFrameGroup;

import persistence.CursorUtil;

import app.player.PlayerEventLogger;

import json.ReportJson;

public final class TypedDispatcher implements Interpolator, CursorUtil.Function, Bundleable.Creator, ListenerSet.Event, TrackSelector.InvalidationListener, AnalyticsSource.Listener, ReportJson.ObjectParser, OnChildLaidOutListener, ExoEventLoggerFactory {

    /**
     * Branch selector for apply (1 versus the rest) and for fromBundle (3, 5, 6, 7 versus the
     * rest).
     */
    public final int kind;
    /**
     * No KIND_1 constant is declared, so the database branch of apply runs only for an instance
     * built with new TypedDispatcher(1).
     */
    public static final TypedDispatcher KIND_0 = new TypedDispatcher(0);
    public static final TypedDispatcher KIND_2 = new TypedDispatcher(2);
    public static final TypedDispatcher KIND_3 = new TypedDispatcher(3);
    public static final TypedDispatcher KIND_4 = new TypedDispatcher(4);
    public static final TypedDispatcher KIND_5 = new TypedDispatcher(5);
    public static final TypedDispatcher KIND_6 = new TypedDispatcher(6);
    public static final TypedDispatcher KIND_7 = new TypedDispatcher(7);
    public static final TypedDispatcher KIND_8 = new TypedDispatcher(8);
    public static final TypedDispatcher KIND_9 = new TypedDispatcher(9);
    public static final TypedDispatcher KIND_10 = new TypedDispatcher(10);
    public static final TypedDispatcher KIND_11 = new TypedDispatcher(11);
    public static final TypedDispatcher KIND_12 = new TypedDispatcher(12);
    public static final TypedDispatcher KIND_13 = new TypedDispatcher(13);

    public TypedDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.getInterpolator(Transition.EASE_IN, null).getInterpolation(f);
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        // DownloadHelper's listener does nothing.
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // Selects each transport context that at least one event references. DISTINCT
                // keeps a context with many events to one row, and the empty argument array
                // matches the query's lack of placeholders.
                Cursor rawQuery = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                return CursorUtil.withCursor(rawQuery, FunctionDispatcher.CONTEXT_READER);
            default:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    @Override
    public ExoEventLogger createLogger(MappingTrackSelector mappingTrackSelector) {
        return new PlayerEventLogger(mappingTrackSelector);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String name = null;
        Integer importance = null;
        FrameList frameList = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "frames":
                    // Each array element is parsed by FRAME_PARSER.
                    frameList = ReportJson.parseArray(jsonReader, CallbackDispatcher.FRAME_PARSER);
                    break;
                case "name":
                    name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    break;
                case "importance":
                    importance = Integer.valueOf(jsonReader.nextInt());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String missing = "";
        if (name == null) {
            missing = missing + " name";
        }
        if (importance == null) {
            missing = missing + " importance";
        }
        if (frameList == null) {
            missing = missing + " frames";
        }
        if (missing.isEmpty()) {
            return new NamedFrameGroup(name, importance, frameList, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public void onAnalyticsEvent(AnalyticsEvent event) {
    }


    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 3:
                return DeviceInfo.CREATOR.fromBundle(bundle);
            case 5:
                return PercentageRating.CREATOR.fromBundle(bundle);
            case 6:
                return Player.PositionInfo.CREATOR.fromBundle(bundle);
            case 7:
                return Timeline.Period.CREATOR.fromBundle(bundle);
            default:
                return VideoSize.CREATOR.fromBundle(bundle);
        }
    }


    @Override
    public void onChildLaidOut(ViewGroup parent, View child, int position, long id) {
    }
}
