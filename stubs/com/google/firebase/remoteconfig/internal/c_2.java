// Stand-in for firebase-config's ConfigFetchHandler (not served): its backoff table and fetch response type.
package com.google.firebase.remoteconfig.internal;

public final class c_2 {
    /** Minutes to wait after each successive throttled fetch. */
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    private c_2() {
    }

    /** The result of one fetch: the fetched config, if any. */
    public static final class a_2 {
        public final b_2 config;

        public a_2(b_2 config) {
            this.config = config;
        }
    }
}
