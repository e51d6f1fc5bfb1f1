// Stand-in for Crashlytics' Logger (not served): writes under the FirebaseCrashlytics tag.
package crashlytics;

import android.util.Log;

public final class CrashLogger {
    public static final CrashLogger instance = new CrashLogger();
    private static final String TAG = "FirebaseCrashlytics";

    public void debug(String message) {
        // Always logs; Crashlytics checks the log level first.
        Log.d(TAG, message);
    }

    public void warning(String message) {
        Log.w(TAG, message);
    }
}
