// Stand-in for firebase-components' Deferred (not served): its handler interface.
package inject;

public final class DeferredValue {
    private DeferredValue() {
    }

    /** Called once the deferred value is available. */
    public interface Handler {
        void handle(ValueProvider provider);
    }
}
