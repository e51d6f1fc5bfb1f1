/*
 * Declares two separate boolean queries, readiness and completion.
 */
package app.measurement;

public interface DualCondition {
    boolean isReady();

    boolean isComplete();
}
