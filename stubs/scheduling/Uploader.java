// Stand-in for datatransport's Uploader (not served): its client metrics store.
package scheduling;

import persistence.MetricsStore;

public final class Uploader {
    public final MetricsStore store;

    public Uploader(MetricsStore store) {
        this.store = store;
    }
}
