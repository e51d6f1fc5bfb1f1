// Stand-in for an unidentified Firebase analytics event type (not served): a named event with its parameters.
package events;

import android.os.Bundle;

public final class AnalyticsEvent {
    public final String name;
    public final Bundle params;

    public AnalyticsEvent(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }
}
