// Stand-in for Crashlytics' CrashlyticsReportJsonTransform (not served): reads report JSON, encodes reports.
package json;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.FrameList;
import sender.ReportSender;
import serial.ReportEncoder;

public final class ReportJson {
    public static final ReportEncoder REPORT_ENCODER = ReportSender.SERIALIZER;

    private ReportJson() {
    }

    /** Reads one value of a report from the reader. */
    public interface ObjectReader {
        Object a(JsonReader reader) throws IOException;
    }

    /** Reads one value of a report from the reader. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    /** Reads every element of a JSON array with the parser. */
    public static FrameList parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        FrameList list = new FrameList();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.parse(reader));
        }
        reader.endArray();
        return list;
    }

    /** Reads a JSON object into a map of its names and values. */
    public static Object parseObject(JsonReader reader) {
        try {
            Map<String, Object> map = new LinkedHashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                map.put(reader.nextName(), parseElement(reader));
            }
            reader.endObject();
            return map;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads any JSON value: an object as a map, an array as a list, numbers as doubles. */
    public static Object parseElement(JsonReader reader) {
        try {
            JsonToken token = reader.peek();
            switch (token) {
                case BEGIN_OBJECT:
                    return parseObject(reader);
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(parseElement(reader));
                    }
                    reader.endArray();
                    return list;
                case NUMBER:
                    return reader.nextDouble();
                case BOOLEAN:
                    return reader.nextBoolean();
                case NULL:
                    reader.nextNull();
                    return null;
                default:
                    return reader.nextString();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
