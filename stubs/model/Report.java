// Stand-in for Crashlytics' CrashlyticsReport (not served): the report type and its text charset.
package model;

import java.nio.charset.Charset;

public abstract class Report {
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
