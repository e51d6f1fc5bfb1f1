/*
 * Collects decoder entries from the media_codecs*.xml files under /vendor/etc into a static list,
 * then estimates the highest AVC level a named decoder can handle from its largest known bitrate.
 * The first call to estimateLegacyAvcMaxLevelsForAmlogicDecoder triggers parseMediaCodecXml, which
 * feeds each matching file through parseCodecsFile, readMediaCodec and skip, appending one
 * MediaCodecDecoder with its Limit and Feature children per MediaCodec element to
 * sMediaCodecDecoders. The estimate takes the larger of the platform-reported bitrate upper bound
 * and any matching "bitrate" range limit, then maps it to a level through fixed thresholds.
 * printMediaCodecInfo separately writes the raw files to the log, at most once per process.
 */
package com.google.android.exoplayer2.mediacodec;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Pair;
import android.util.Range;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.mars.xlog.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

class AmlogicMediaCodecCompat {

    private static final String TAG = "AmlogicMediaCodecCompat";
    /**
     * Appended to by parseCodecsFile across all files and never cleared, so it holds every entry
     * from every parsed file in file order.
     */
    private static List<MediaCodecDecoder> sMediaCodecDecoders = new ArrayList<>();
    private static boolean sPrintInfo = false;
    /**
     * Also serves as the parsed flag: it is assigned before any file is read, so once non-null,
     * parsing is not attempted again, even if the first attempt failed partway.
     */
    private static XmlPullParserFactory sXmlParserFactory;

    public AmlogicMediaCodecCompat() {}

    /**
     * A null capabilities object or a null video capability leaves the base bitrate at 0, so the
     * result then rests only on the XML limits.
     */
    @RequiresApi(api = 21)
    public static int estimateLegacyAvcMaxLevelsForAmlogicDecoder(String codecName, @Nullable MediaCodecInfo.CodecCapabilities codecCapabilities) {
        int maxBitrate = 0;
        if (codecCapabilities != null ) {
            MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
            if (videoCapabilities != null) {
                maxBitrate = videoCapabilities.getBitrateRange().getUpper();
            }
        }
        // Any failure here is printed and swallowed, so the estimate still runs on whatever
        // entries were added before the failure.
        if (sXmlParserFactory == null) {
            try {
                parseMediaCodecXml();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        for (MediaCodecDecoder mediaCodecDecoder : sMediaCodecDecoders) {
            Log.i(TAG, "amlogic core decoder : " + mediaCodecDecoder);
            // A decoder matches by either its name or its alias, and only when its type attribute is
            // the AVC MIME type; an entry that lists its types as child elements has none.
            if ((codecName.equals(mediaCodecDecoder.name) || codecName.equals(mediaCodecDecoder.alias))
                    && MediaFormat.MIMETYPE_VIDEO_AVC.equals(mediaCodecDecoder.type)) {
                // Each "bitrate" limit with a parsed range can only raise maxBitrate, never lower
                // it below the capabilities value.
                for (Limit limit : mediaCodecDecoder.limits) {
                    if (limit.name.equals("bitrate") && limit.range != null) {
                        maxBitrate = Math.max(maxBitrate, limit.range.getUpper());
                    }
                }
            }
        }
        // Thresholds are checked from highest to lowest and the first match wins: 60000000 skips
        // everything down to the 50000000 branch and gives AVCLevel41, while 0 falls through to
        // AVCLevel1.
        if (maxBitrate >= 800000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel62;
        } else if (maxBitrate >= 480000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel61;
        } else if (maxBitrate >= 240000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        } else if (maxBitrate >= 135000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel5;
        } else if (maxBitrate >= 50000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel41;
        } else if (maxBitrate >= 20000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel32;
        } else if (maxBitrate >= 14000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel31;
        } else if (maxBitrate >= 10000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel3;
        } else if (maxBitrate >= 4000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel21;
        } else if (maxBitrate >= 2000000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel2;
        } else if (maxBitrate >= 768000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel13;
        } else if (maxBitrate >= 384000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel12;
        } else if (maxBitrate >= 192000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel11;
        } else if (maxBitrate >= 128000) {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel1b;
        } else {
            return MediaCodecInfo.CodecProfileLevel.AVCLevel1;
        }
    }


    /**
     * Reads one file, looking at the root element's direct children and descending only into
     * Decoders elements. IO and XML parse errors are printed and swallowed, and the stream is
     * closed in every case.
     */
    @RequiresApi(api = 21)
    private static void parseCodecsFile(XmlPullParser parser, File xmlFile) throws IOException {
        FileInputStream in = new FileInputStream(xmlFile);
        try {
            parser.setInput(in, null);
            // Positions the parser on the root start tag, so the loop below walks the root's
            // children and stops at the root's end tag.
            parser.nextTag();
            while (parser.next() != XmlPullParser.END_TAG) {
                // Starts by looking for the Decoders tag
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if (name.equals("Decoders")) {
                    parser.require(XmlPullParser.START_TAG, null, "Decoders");

                    // Runs until the Decoders end tag, taking each MediaCodec child and skipping
                    // any other element whole.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String entryName = parser.getName();
                        // Looks for the MediaCodec entries
                        if (entryName.equals("MediaCodec")) {
                            sMediaCodecDecoders.add(readMediaCodec(parser));
                        } else {
                            skip(parser);
                        }
                    }
                } else {
                    skip(parser);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            in.close();
        }
    }

    /**
     * One parser is reused for every file, since setInput in parseCodecsFile resets it for each
     * new stream. A non-numeric range in a Limit raises NumberFormatException, which neither
     * parseCodecsFile nor this method catches, so the remaining files are then left unparsed.
     */
    @RequiresApi(api = 21)
    public static void parseMediaCodecXml() throws Throwable {
        sXmlParserFactory = XmlPullParserFactory.newInstance();
        sXmlParserFactory.setNamespaceAware(true);
        XmlPullParser parser = sXmlParserFactory.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, false);

        File vendorDir = new File("/vendor/etc/");
        if (vendorDir.exists() && vendorDir.isDirectory()) {
            // Accepts names that start with "media_codecs" and end with ".xml", such as
            // media_codecs_performance.xml.
            File[] files = vendorDir.listFiles((dir , name) -> name.indexOf("media_codecs") == 0 && name.endsWith(".xml"));
            for (File file : files) {
                parseCodecsFile(parser, file);
            }
        }
    }

    /**
     * Logs each matching file line by line between begin and end markers; any error stops the dump
     * and is only printed.
     */
    public static void printMediaCodecInfo() {
        if (sPrintInfo) return;
        sPrintInfo = true;
        BufferedReader br = null;
        try {
            File vendorDir = new File("/vendor/etc/");
            if (vendorDir.exists() && vendorDir.isDirectory()) {
                File[] files = vendorDir.listFiles((dir , name) -> name.indexOf("media_codecs") == 0 && name.endsWith(".xml"));
                for (File file : files) {
                    Log.i(TAG, "______BEING_MEDIACODEC_FILE : " + file.getAbsolutePath());
                    br = new BufferedReader(new FileReader(file));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        Log.i(TAG, line);
                    }
                    Log.i(TAG, "______END_MEDIACODEC_FILE : " + file.getAbsolutePath());
                    // Closes each reader once its file is done; the finally block closes the last
                    // one again, which also covers a reader left open when reading threw.
                    br.close();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects the parser on a MediaCodec start tag and leaves it on the matching end tag. The name
     * and type attributes may be null when absent.
     */
    @RequiresApi(api = 21)
    private static MediaCodecDecoder readMediaCodec(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "MediaCodec");
        String decoderName = parser.getAttributeValue(null, "name");
        String type = parser.getAttributeValue(null, "type");
        MediaCodecDecoder mediaCodecDecoder = new MediaCodecDecoder(decoderName, type);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String entryName = parser.getName();
            if (entryName.equals("Limit")) {
                parser.require(XmlPullParser.START_TAG, null, "Limit");
                String limitName = parser.getAttributeValue(null, "name");
                String min = parser.getAttributeValue(null, "min");
                String max = parser.getAttributeValue(null, "max");
                String value = parser.getAttributeValue(null, "value");
                String range = parser.getAttributeValue(null, "range");
                Limit limit = new Limit(limitName);
                // Only one form is stored per limit, in this priority: min/max, then value, then
                // range. A limit with none of these keeps only its name.
                if (max != null || min != null) {
                    limit.minMax = new Pair<>(min, max);
                } else if (value != null) {
                    limit.value = value;
                } else if (range != null) {
                    // "1-40000000" splits at index 1 into Range(1, 40000000). A string such as
                    // "-5" has the dash at index 0 and is ignored, and so is "5-", whose dash is
                    // last.
                    int index = range.indexOf("-");
                    if (index > 0 && index < range.length() - 1) {
                        int minVal = Integer.parseInt(range.substring(0, index));
                        int maxVal = Integer.parseInt(range.substring(index + 1));
                        limit.range = new Range<>(minVal, maxVal);
                    }
                }
                mediaCodecDecoder.limits.add(limit);
                // Limit, Feature and Alias are read from their start tags and are expected to be
                // empty, so nextTag lands on their end tags and the loop continues with the next
                // sibling.
                parser.nextTag();
            } else if (entryName.equals("Feature")) {
                parser.require(XmlPullParser.START_TAG, null, "Feature");
                mediaCodecDecoder.features.add(new Feature(parser.getAttributeValue(null, "name")));
                parser.nextTag();
            } else if (entryName.equals("Alias")) {
                parser.require(XmlPullParser.START_TAG, null, "Alias");
                mediaCodecDecoder.alias = parser.getAttributeValue(null, "name");
                parser.nextTag();
            } else {
                skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "MediaCodec");
        return mediaCodecDecoder;
    }

    /**
     * Consumes the current element with all nested children by counting depth, and leaves the
     * parser on its matching end tag. It must be called on a start tag.
     */
    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * One decoder entry from the XML.
     */
    public static class MediaCodecDecoder {

        private final String name;
        private final String type;
        /**
         * Taken from an Alias child; when there are several, the last one read wins.
         */
        private String alias;
        private List<Limit> limits = new ArrayList<>();
        private List<Feature> features = new ArrayList<>();

        public MediaCodecDecoder(String name, String type) {
            this.name = name;
            this.type = type;
        }

        @Override
        public String toString() {
            return "MediaCodecDecoder{" +
                    "name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", alias='" + alias + '\'' +
                    ", limits=" + limits +
                    ", features=" + features +
                    '}';
        }
    }

    /**
     * At most one of value, minMax or range is set by readMediaCodec; only range is used when the
     * level is estimated.
     */
    public static class Limit {

        private final String name;
        public String value;
        public Pair<String, String> minMax;
        public Range<Integer> range;


        private Limit(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Limit{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    ", minMax=" + minMax +
                    ", range=" + range +
                    '}';
        }
    }

    public static class Feature {

        private final String name;

        private Feature(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Feature{" +
                    "name='" + name + '\'' +
                    '}';
        }
    }
}
