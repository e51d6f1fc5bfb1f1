// Stand-in for datatransport's WorkInitializer (not served): the event store and the upload scheduler.
package scheduling;

import persistence.EventStore;

public final class WorkInitializer {
    public final EventStore eventStore;
    public final Scheduler scheduler;

    public WorkInitializer(EventStore eventStore, Scheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }

    /** Schedules an upload of a transport context's events. */
    public interface Scheduler {
        void schedule(Object transportContext, int attemptNumber);
    }
}
