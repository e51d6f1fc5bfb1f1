// Stand-in for datatransport's ClientHealthMetricsStore (not served).
package persistence;

public interface MetricsStore {
    Object loadMetrics();

    void reset();
}
