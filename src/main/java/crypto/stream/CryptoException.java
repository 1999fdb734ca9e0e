/*
 * Checked exception that keeps its cause in its own field and returns it from getCause, instead of
 * handing it to the superclass.
 */
package crypto.stream;

public class CryptoException extends  Exception {
    private Throwable cause;

    public CryptoException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }
    @Override
    public Throwable getCause() {
            return this.cause;
        }
}
