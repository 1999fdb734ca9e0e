/*
 * Single-method contract that supplies an OutputStream when openStream is called.
 */
package crypto.stream;

import java.io.OutputStream;

public interface  OutputStreamProvider {

   OutputStream openStream();
}
