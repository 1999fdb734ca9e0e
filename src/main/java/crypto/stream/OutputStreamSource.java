/*
 * Declares the same openStream signature as OutputStreamProvider, yet the two interfaces are
 * unrelated by type.
 */
package crypto.stream;

import java.io.OutputStream;

public interface OutputStreamSource   {
    OutputStream openStream();
}
