// Stand-in for play-services-measurement internals (not served): protobuf-lite's Internal helpers.
package app.measurement;

import java.nio.charset.Charset;

public final class EncodingUtils {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    private EncodingUtils() {
    }

    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }
}
