// Stand-in for datatransport-cct's LogResponse (not served): how long to wait before the next upload.
package model;

public final class BackendResponse {
    public long nextRequestMillis;
}
