/*
 * Abstract base that stores the AlgorithmIdentifier passed to its constructor and returns that
 * same reference from getAlgorithm.
 */
package crypto.stream;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public abstract class  AlgorithmHolder {

    private AlgorithmIdentifier algorithm;

    protected AlgorithmHolder(AlgorithmIdentifier algorithm) {
      this.algorithm = algorithm;
   }

   public AlgorithmIdentifier getAlgorithm() {
      return this.algorithm;
   }
}
