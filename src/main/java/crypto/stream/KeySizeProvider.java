package crypto.stream;

import algorithm.AlgorithmId;

public interface KeySizeProvider   {
    /**
     * Returns a key size in bits. KeySizeResolver gives -1 when the algorithm is unknown.
     */
    int keySize(AlgorithmId algorithm);
}
