// Stand-in for play-services-measurement internals (not served): a named flag with a default (PhenotypeFlag).
package app.measurement;

/** A flag read under its factory's settings; with no flag service on the device it keeps its default. */
public abstract class FlagDefinition {
    public final FlagFactory factory;
    public final String name;
    public final Object defaultValue;

    public FlagDefinition(FlagFactory factory, String name, Object defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** The flag's value; no flag service overrides it here, so it is the default, converted. */
    public Object get() {
        return apply(defaultValue);
    }

    /** Converts a stored value to the flag's type. */
    public abstract Object apply(Object value);
}
