// Stand-in for Guava's package-private Platform class (Guava hides it), whose loading nullToEmpty triggers.
package defaults;

public final class DefaultValues {
    /** The value a missing string stands for. */
    public static final String value = "";

    private DefaultValues() {
    }
}
