// Stand-in for Crashlytics' StackTraceTrimmingStrategy (not served): shortens a stack trace.
package crash;

public interface StackTraceTrimmer {
    Object trim(StackTraceElement[] stackTrace);
}
