// Stand-in for firebase-common's LibraryVersionComponent.VersionExtractor (not served), as the installer reader.
package v2;

public interface ContextValueExtractor {
    String getInstallerName(Object context);
}
