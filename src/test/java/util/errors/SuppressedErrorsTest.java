/*
 * Checks that SuppressedErrors.addSuppressed(cause, later) leaves later as the only entry in
 * cause's suppressed array.
 */
package util.errors;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SuppressedErrorsTest {

    @Test
    public void addSuppressedAttachesTheException() {
        Exception cause = new IllegalStateException("first");
        Exception later = new IllegalArgumentException("second");
        new SuppressedErrors().addSuppressed(cause, later);
        assertArrayEquals(new Throwable[] {later}, cause.getSuppressed());
    }
}
