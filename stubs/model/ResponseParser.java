// Stand-in for datatransport-cct's LogResponse JSON reader (not served): reads a BackendResponse through Gson.
package model;

import com.google.gson.Gson;

import java.io.Reader;

public final class ResponseParser {
    private ResponseParser() {
    }

    public static Object parse(Reader reader) {
        // Gson reads only a nextRequestMillis key; datatransport reads nextRequestWaitMillis.
        return new Gson().fromJson(reader, BackendResponse.class);
    }
}
