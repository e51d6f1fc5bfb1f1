package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoType (not served): the process-wide video show type that the player view
 * sizes its picture by, and the MediaCodec flags the IJK-core stand-in reads.
 */
public class GSYVideoType {
    /** The video's own aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    /** Stretched to fill the view. */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;
    private static boolean sMediaCodec;
    private static boolean sMediaCodecTexture;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int showType) {
        sShowType = showType;
    }

    public static void enableMediaCodec() {
        sMediaCodec = true;
    }

    public static void disableMediaCodec() {
        sMediaCodec = false;
    }

    public static boolean isMediaCodec() {
        return sMediaCodec;
    }

    public static void enableMediaCodecTexture() {
        sMediaCodecTexture = true;
    }

    public static void disableMediaCodecTexture() {
        sMediaCodecTexture = false;
    }

    public static boolean isMediaCodecTexture() {
        return sMediaCodecTexture;
    }
}
