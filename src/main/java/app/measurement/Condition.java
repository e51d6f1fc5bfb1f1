/*
 * Declares one boolean query, isSet, for implementers to answer.
 */
package app.measurement;

public interface Condition {
    boolean isSet();
}
