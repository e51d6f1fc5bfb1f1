/*
 * A FlagDefinition whose apply hook returns its argument unchanged, so no conversion takes place.
 */
package app.measurement;

public final class IdentityFlag extends FlagDefinition {
    public IdentityFlag(FlagFactory flagFactory, String str, String value) {
        super(flagFactory, str, value);
    }

    @Override
    public final Object apply(Object obj) {
        return obj;
    }
}
