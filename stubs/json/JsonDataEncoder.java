// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder encoder (not served): writes a value as JSON through Gson.
package json;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;

public final class JsonDataEncoder {
    private final Gson gson = new Gson();

    public void encode(Object value, Writer writer) throws IOException {
        gson.toJson(value, writer);
        writer.flush();
    }
}
