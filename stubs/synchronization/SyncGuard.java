// Stand-in for datatransport's SynchronizationGuard (not served): its critical section interface.
package synchronization;

public final class SyncGuard {
    private SyncGuard() {
    }

    public interface CriticalSection {
        Object execute();
    }
}
