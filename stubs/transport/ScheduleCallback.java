// Stand-in for datatransport's TransportScheduleCallback (not served): told when scheduling an event failed.
package transport;

public interface ScheduleCallback {
    void onFailure(Exception exception);
}
