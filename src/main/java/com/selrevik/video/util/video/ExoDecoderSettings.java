package com.selrevik.video.util.video;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** How the Exo core picks decoders: the extension renderer mode, and the media keys that prefer extension decoders. */
public class ExoDecoderSettings {
    /**
     * Synchronized so that adds and reads from several threads keep the set intact; iterating over
     * it still needs its lock.
     */
    public static final Set<String> preferExtensionUris = Collections.synchronizedSet(new HashSet<>());
    public static int renderMode;

    public static void setRenderMode(int mode) {
        renderMode = mode;
    }
}
