/*
 * Holds an AlgorithmIdentifier and an untyped parameters object, both fixed by the protected
 * constructor; getParameters returns the latter as stored.
 */
package crypto.stream;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class AlgorithmParams {
    private AlgorithmIdentifier algorithm;
        private Object parameters;

        protected AlgorithmParams(AlgorithmIdentifier algorithm, Object parameters) {
            this.algorithm = algorithm;
            this.parameters = parameters;
        }

   public Object getParameters() {
      return this.parameters;
   }
}
