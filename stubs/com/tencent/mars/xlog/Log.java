// Stand-in for Tencent Mars xlog's Log (not served by any registry): the calls the app makes, handed to
// android.util.Log and, once the app's start opens the appender, also written as plain text to the day's file
// <namePrefix>_<yyyyMMdd>.xlog in the log folder.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Log {
    private static int level = 0;
    private static File logFile;

    public static int getLogLevel() {
        return level;
    }

    /** Opens the log file; lines below level are left out of it. The cache folder, mode and cache days are not used. */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        Log.level = level;
        new File(logDir).mkdirs();
        // The date is read once here, so lines logged after midnight still go to the opening day's
        // file, while xlog itself starts a new file each day.
        logFile = new File(logDir, namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".xlog");
    }

    private static synchronized void write(int priority, String tag, String msg, Throwable tr) {
        if (logFile == null || priority < level) return;
        try (Writer out = new FileWriter(logFile, true)) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + "VDIWEF".charAt(priority)
                    + "/" + tag + ": " + msg + "\n" + (tr == null ? "" : android.util.Log.getStackTraceString(tr)));
        } catch (IOException e) {
            android.util.Log.w("xlog", "log file not written: " + e);
        }
    }

    public static void v(String tag, String msg) {
        write(0, tag, msg, null);
        android.util.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        write(1, tag, msg, null);
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        write(2, tag, msg, null);
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        write(3, tag, msg, null);
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        write(4, tag, msg, null);
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        write(4, tag, msg, throwable);
        android.util.Log.e(tag, msg, throwable);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        String msg = args.length == 0 ? format : String.format(format, args);
        write(4, tag, msg, tr);
        android.util.Log.e(tag, msg, tr);
    }
}
