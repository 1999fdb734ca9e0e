/*
 * Checks KeySizeResolver.instance.keySize on AlgorithmIdentifiers built from a bare OID, with no
 * parameters, so any answer must come from the OID alone. Cipher OIDs give their key length in
 * bits, and an OID it does not map gives -1.
 */
package crypto.stream;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.junit.Test;

public class KeySizeResolverTest {

    private static int keySize(String oid) {
        return KeySizeResolver.instance.keySize(new AlgorithmIdentifier(new ASN1ObjectIdentifier(oid)));
    }

    @Test
    public void knownCipherOidsGiveTheirKeyBitsAndOthersMinusOne() {
        assertEquals(128, keySize("2.16.840.1.101.3.4.1.2"));  // AES-128-CBC
        assertEquals(192, keySize("2.16.840.1.101.3.4.1.26")); // AES-192-GCM
        assertEquals(256, keySize("2.16.840.1.101.3.4.1.45")); // AES-256-wrap
        assertEquals(192, keySize("1.2.840.113549.3.7"));      // DES-EDE3-CBC
        assertEquals(-1, keySize("1.2.840.113549.1.1.1"));     // RSA, no cipher
    }
}
