// Stand-in for a merged lambda class of Crashlytics' report JSON reader (not served): reads one stack frame.
package androidx.constraintlayout.core.state;

import json.ReportJson;

public final class CallbackDispatcher {
    /** Reads one frame object into a map of its fields. */
    public static final ReportJson.ObjectParser FRAME_PARSER = ReportJson::parseObject;

    private CallbackDispatcher() {
    }
}
