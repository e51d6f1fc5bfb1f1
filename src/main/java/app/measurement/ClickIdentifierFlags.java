/*
 * Registers one boolean flag for the measurement package URI, with a default of false, and isSet
 * reports the flag's current value by unboxing what get returns.
 */
package app.measurement;

import android.net.Uri;

public final class ClickIdentifierFlags implements Condition {
    public static final FlagDefinition clickIdentifierFlag;

    static {
        Uri uri = UriFactory.forPackage("com.google.android.gms.measurement");
        clickIdentifierFlag = new FlagFactory(null, uri, false, true).createBooleanFlag("measurement.service.click_identifier_control", false);
    }

    @Override
    public final boolean isSet() {
        return (Boolean) clickIdentifierFlag.get();
    }
}
