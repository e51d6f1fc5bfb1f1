// Stand-in for datatransport's SynchronizationException (not served): a lock or database wait timed out.
package sync;

public class SyncTimeoutException extends RuntimeException {
    public SyncTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
