/*
 * A contract for a single yes-or-no query, which implementers answer through isEnabled.
 */
package app.measurement;

public interface FlagValue {
    boolean isEnabled();
}
