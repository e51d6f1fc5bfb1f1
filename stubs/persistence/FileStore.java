// Stand-in for Crashlytics' CrashlyticsReportPersistence constants (not served): report file naming.
package persistence;

import java.nio.charset.Charset;

public final class FileStore {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    /** Event files are named "event" plus a ten-digit sequence number, then a suffix. */
    public static final int FILE_NAME_PREFIX_LENGTH = "event".length() + 10;

    private FileStore() {
    }
}
