// Stand-in for an unidentified Firebase analytics event source (not served): its listener interface.
package events;

public final class AnalyticsSource {
    private AnalyticsSource() {
    }

    public interface Listener {
        void onAnalyticsEvent(AnalyticsEvent event);
    }
}
