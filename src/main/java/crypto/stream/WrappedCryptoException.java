/*
 * CryptoException subtype that passes its message and cause straight to its parent.
 */
package crypto.stream;

public class WrappedCryptoException extends CryptoException {

    public WrappedCryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
