package crypto.stream;

import algorithm.AlgorithmId;

/**
 * Keeps the algorithm id given to the constructor. There is no setter, so it never changes
 * afterwards.
 */
public abstract class  AlgorithmHolder {

    private AlgorithmId algorithm;

    protected AlgorithmHolder(AlgorithmId algorithm) {
      this.algorithm = algorithm;
   }

   public AlgorithmId getAlgorithm() {
      return this.algorithm;
   }
}
