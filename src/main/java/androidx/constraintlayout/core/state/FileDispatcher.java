/*
 * Groups many unrelated single-method callbacks in one class, so each shared instance can be
 * passed wherever any of its interfaces is expected. The kind field is set once in the
 * constructor, and only fromBundle reads it. Every other method behaves the same for all twelve
 * preset instances. Most methods forward to a fixed library default (an eased curve,
 * MediaParser-based chunk and HLS extractors, an ID3 frame filter), while parse, apply,
 * getInstallerName and onChildLaidOut hold their own logic.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.OnChildLaidOutListener;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import model.FileContents;

import persistence.CursorUtil;

import transport.ScheduleCallback;

import v2.ContextValueExtractor;

import json.ReportJson;

public final class FileDispatcher implements Interpolator, ScheduleCallback, CursorUtil.Function, Id3Decoder.FramePredicate, ChunkExtractor.Factory, HlsExtractorFactory, Bundleable.Creator, OnFailureListener, ReportJson.ObjectParser, OnChildLaidOutListener, ContextValueExtractor {

    /**
     * Chooses the branch in fromBundle and is ignored everywhere else; being final, a shared
     * instance never changes behavior.
     */
    public final int kind;
    /**
     * Shared instances for kinds 0 to 11, of which only KIND_6 behaves differently, and only in
     * fromBundle.
     */
    public static final FileDispatcher KIND_0 = new FileDispatcher(0);
    public static final FileDispatcher KIND_1 = new FileDispatcher(1);
    public static final FileDispatcher KIND_2 = new FileDispatcher(2);
    public static final FileDispatcher KIND_3 = new FileDispatcher(3);
    public static final FileDispatcher KIND_4 = new FileDispatcher(4);
    public static final FileDispatcher KIND_5 = new FileDispatcher(5);
    public static final FileDispatcher KIND_6 = new FileDispatcher(6);
    public static final FileDispatcher KIND_7 = new FileDispatcher(7);
    public static final FileDispatcher KIND_8 = new FileDispatcher(8);
    public static final FileDispatcher KIND_9 = new FileDispatcher(9);
    public static final FileDispatcher KIND_10 = new FileDispatcher(10);
    public static final FileDispatcher KIND_11 = new FileDispatcher(11);

    public FileDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.getInterpolator(Transition.EASE_IN_OUT, null).getInterpolation(f);
    }

    @Override
    public void onFailure(Exception exc) {
    }



    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        return Boolean.valueOf(cursor.getCount() > 0);
    }


    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "contents":
                    // The encoded text is expected without line breaks; malformed input makes
                    // decode throw IllegalArgumentException.
                    contents = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                    Objects.requireNonNull(contents, "Null contents");
                    break;
                case "filename":
                    filename = jsonReader.nextString();
                    Objects.requireNonNull(filename, "Null filename");
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String missing = "";
        if (filename == null) {
            missing = missing + " filename";
        }
        if (contents == null) {
            missing = missing + " contents";
        }
        if (missing.isEmpty()) {
            return new FileContents(filename, contents, null);
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

    @Override
    public String getInstallerName(Object obj) {
        Context context = (Context) obj;
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer.replace(' ', '_').replace('/', '_') : "";
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kind 6 reads a Cue; every other kind reads a TrackSelectionOverride.
        switch (this.kind) {
            case 6:
                return Cue.CREATOR.fromBundle(bundle);
            default:
                return TrackSelectionOverride.CREATOR.fromBundle(bundle);
        }
    }




    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List<Format> list, TrackOutput trackOutput, PlayerId playerId) {
        // Hands every argument unchanged to the MediaParser-backed factory, whatever the kind.
        return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(i, format, z, list, trackOutput, playerId);
    }



    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Delegates to ExoPlayer's NO_FRAMES_PREDICATE, which accepts no ID3 frame, so the decoder
        // skips every frame.
        return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(majorVersion, id0, id1, id2, id3);
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List<Format> list, TimestampAdjuster timestampAdjuster, Map<String, List<String>> map, ExtractorInput extractorInput, PlayerId playerId) throws IOException {
        // Forwards all arguments to the MediaParser-based HLS factory, and its IOException reaches
        // the caller.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }


    @Override
    public void onChildLaidOut(ViewGroup parent, View child, int position, long id) {
        // Only the child at position 0 asks for focus, so focus lands on the first item after
        // layout.
        if (position == 0) {
            child.requestFocus();
        }
    }
}
