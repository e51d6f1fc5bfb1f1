// Stand-in for firebase-config's ConfigFetchHandler (not served): its backoff table and fetch response type.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    /** Minutes to wait after each successive throttled fetch. */
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    private ConfigFetchHandler() {
    }

    /** The result of one fetch: the fetched config, if any. */
    public static final class FetchResponse {
        public final ConfigContainer config;

        public FetchResponse(ConfigContainer config) {
            this.config = config;
        }
    }
}
