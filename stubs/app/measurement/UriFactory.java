// Stand-in for play-services-measurement internals (not served): the settings source of a package.
package app.measurement;

import android.net.Uri;

public final class UriFactory {
    private UriFactory() {
    }

    public static Uri forPackage(String packageName) {
        return new Uri.Builder().scheme("content").authority(packageName).build();
    }
}
