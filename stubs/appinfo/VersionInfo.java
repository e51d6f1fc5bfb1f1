// Stand-in for firebase-common's LibraryVersionComponent (not served): the version extractor interface.
package appinfo;

public final class VersionInfo {
    private VersionInfo() {
    }

    /** Reads one version value of a library or platform from the given object (a Context). */
    public interface Extractor {
        String b(Object context);
    }
}
