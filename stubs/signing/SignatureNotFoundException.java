// Stand-in for Walle's SignatureNotFoundException (not served): the APK has no v2 signing block.
package signing;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
