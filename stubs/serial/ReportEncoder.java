// Stand-in for the Crashlytics report DataEncoder (not served): writes a report as JSON through Gson.
package serial;

import com.google.gson.Gson;

public final class ReportEncoder {
    private final Gson gson = new Gson();

    public String serialize(Object report) {
        return gson.toJson(report);
    }
}
