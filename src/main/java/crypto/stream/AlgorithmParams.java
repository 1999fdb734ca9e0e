package crypto.stream;

import algorithm.AlgorithmId;

/**
 * Pairs an algorithm id with untyped parameters, which callers cast to the type they expect.
 */
public class AlgorithmParams {
    private AlgorithmId algorithm;
        private Object parameters;

        protected AlgorithmParams(AlgorithmId algorithm, Object parameters) {
            this.algorithm = algorithm;
            this.parameters = parameters;
        }

   public Object getParameters() {
      return this.parameters;
   }
}
