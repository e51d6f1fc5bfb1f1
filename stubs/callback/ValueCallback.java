// Stand-in for an unidentified callback interface of the Firebase libraries (not served); it names no method.
package callback;

public interface ValueCallback {
}
