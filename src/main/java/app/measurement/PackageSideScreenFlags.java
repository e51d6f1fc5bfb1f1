/*
 * Registers one boolean flag, defaulting to false, built from a FlagFactory for the measurement
 * package URI after derive(). isComplete reports the flag's current value, while isReady returns
 * true unconditionally.
 */
package app.measurement;

import android.net.Uri;

public final class PackageSideScreenFlags implements DualCondition {
    public static final FlagDefinition packageSideScreenFlag;

    static {
        Uri uri = UriFactory.forPackage("com.google.android.gms.measurement");
        packageSideScreenFlag = new FlagFactory(null, uri, true, false).derive().createBooleanFlag("measurement.service.refactor.package_side_screen", false);
    }

    @Override
    public final boolean isComplete() {
        return (Boolean) packageSideScreenFlag.get();
    }

    @Override
    public final boolean isReady() {
        return true;
    }
}
