// Stand-in for an unidentified handler interface of the Firebase libraries (not served); it names no method.
package callback;

public interface ValueHandler {
}
