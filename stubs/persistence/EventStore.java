// Stand-in for datatransport's EventStore (not served): the store of events waiting for upload.
package persistence;

public interface EventStore {
    /** Deletes events past their time to live; returns how many went. */
    Object cleanUp();

    /** The transport contexts that still have events. */
    Iterable<?> loadActiveContexts();
}
