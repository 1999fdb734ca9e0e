/*
 * Contract for mapping an AlgorithmIdentifier to an integer key size.
 */
package crypto.stream;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public interface KeySizeProvider   {
    int keySize(AlgorithmIdentifier algorithm);
}
