// Stand-in for Crashlytics' report model FilesPayload.File (not served): one attached file.
package model;

public final class FileContents {
    public final String filename;
    public final byte[] contents;

    public FileContents(String filename, byte[] contents, Object unused) {
        this.filename = filename;
        this.contents = contents;
    }
}
