// Stand-in for firebase-encoders' EncodingException (not served).
package encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
