// Stand-in for Tencent Mars xlog's Log (not served by any registry): the calls the app makes, handed to
// android.util.Log, which writes every level (xlog's level 0, verbose).
package com.tencent.mars.xlog;

public class Log {
    public static int getLogLevel() {
        return 0;
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        android.util.Log.e(tag, msg, throwable);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        android.util.Log.e(tag, args.length == 0 ? format : String.format(format, args), tr);
    }
}
