package com.shuyu.gsyvideoplayer.utils;

import java.util.Locale;

/** Stand-in for GSYVideoPlayer's CommonUtil (not served): time text for the player. */
public class CommonUtil {
    /** Milliseconds as "mm:ss", or "h:mm:ss" from an hour up. */
    public static String stringForTime(int timeMs) {
        // A day or more still formats here; GSYVideoPlayer gives 00:00.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60, minutes = totalSeconds / 60 % 60, hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
