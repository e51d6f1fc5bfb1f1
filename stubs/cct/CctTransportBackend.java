// Stand-in for datatransport-cct's CctTransportBackend (not served): its timeout, encoder and request types.
package cct;

import java.net.URL;

import json.JsonDataEncoder;

public final class CctTransportBackend {
    public final int readTimeout;
    public final Object dataEncoder = new JsonDataEncoder();

    public CctTransportBackend(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /** One upload: where it goes, what it carries, and the optional API key. */
    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** The status, a redirect target if any, and the wait before the next request. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
