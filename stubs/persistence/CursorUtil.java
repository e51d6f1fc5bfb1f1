// Stand-in for the helpers of datatransport's SQLiteEventStore (not served): cursor functions and metadata entries.
package persistence;

import android.database.Cursor;

import transport.PayloadFormat;

public final class CursorUtil {
    /** The format event payloads are stored in; read under both names. */
    public static final PayloadFormat PAYLOAD_FORMAT = PayloadFormat.of("proto");
    public static final PayloadFormat defaultEncoding = PAYLOAD_FORMAT;

    private CursorUtil() {
    }

    /** A function over a cursor, a database or a throwable. */
    public interface Callback {
        Object apply(Object input);
    }

    public interface Function extends Callback {
    }

    public interface Transform extends Callback {
    }

    /** Supplies a value, such as a database, with no input. */
    public interface Producer {
        Object produce();
    }

    /** Runs the function over the cursor and closes the cursor afterwards. */
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** One key and value of an event's metadata. */
    public static final class Entry {
        public final String key;
        public final String value;

        public Entry(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Entry && java.util.Objects.equals(((Entry) o).key, key)
                    && java.util.Objects.equals(((Entry) o).value, value);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(key, value);
        }
    }
}
