/*
 * Single-method contract that takes an InputStream and returns an InputStream to read in its
 * place.
 */
package crypto.stream;

import java.io.InputStream;

public interface StreamWrapper {
    InputStream wrap(InputStream in);

}
