// Stand-in for play-services-measurement internals (not served): the generated implementation of a one-flag interface.
package app.measurement;

public final class FlagValueImpl implements FlagValue {
    /** The flag's name is not in the callers; it is named after the interface. */
    public static final FlagDefinition flag = new FlagFactory(null,
            UriFactory.forPackage("com.google.android.gms.measurement"), false, false)
            .createBooleanFlag("measurement.flag_value", false);

    @Override
    public boolean isEnabled() {
        return (Boolean) flag.get();
    }
}
