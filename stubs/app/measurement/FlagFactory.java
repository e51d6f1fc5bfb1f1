// Stand-in for play-services-measurement internals (not served): makes flags read from one settings source (PhenotypeFlag.Factory).
package app.measurement;

import android.net.Uri;

public final class FlagFactory {
    public final String prefix;
    public final Uri uri;
    public final boolean skipGservices;
    public final boolean preferGservices;

    public FlagFactory(String prefix, Uri uri, boolean skipGservices, boolean preferGservices) {
        this.prefix = prefix;
        this.uri = uri;
        this.skipGservices = skipGservices;
        this.preferGservices = preferGservices;
    }

    /** A copy that reads the same source. */
    public FlagFactory derive() {
        return new FlagFactory(prefix, uri, skipGservices, preferGservices);
    }

    public FlagDefinition createBooleanFlag(String name, boolean defaultValue) {
        return new FlagDefinition(this, name, defaultValue) {
            @Override
            public Object apply(Object value) {
                return value instanceof Boolean ? value : Boolean.valueOf(String.valueOf(value));
            }
        };
    }
}
