/*
 * Looks up key sizes for cipher, wrap and password-based algorithm identifiers in a fixed table,
 * built once in the static initializer and then made read-only. Callers use the shared instance
 * through keySize, which reads the OID out of an AlgorithmIdentifier, or call keySizeForOid with
 * an OID directly. Both return -1 for anything not in the table. Matching relies on
 * ASN1ObjectIdentifier equality by identifier value, so an OID parsed elsewhere finds the same
 * entry as the library constant.
 */
package crypto.stream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.ntt.NTTObjectIdentifiers;
import org.bouncycastle.asn1.kisa.KISAObjectIdentifiers;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.util.Integers;

public class KeySizeResolver implements KeySizeProvider {

    /**
     * Assigned before the table is filled, which is harmless: lookups read keySizes only when
     * called, after the static block has finished.
     */
    public final static KeySizeProvider instance;

    /**
     * A raw Map from ASN1ObjectIdentifier to Integer. The unmodifiable wrapper makes any later put
     * throw UnsupportedOperationException.
     */
    private final static Map keySizes;

    static {
        instance = new KeySizeResolver();
        Map map = new HashMap();
        // Given as a dotted string rather than a library constant; it still matches any equal OID.
        map.put(new ASN1ObjectIdentifier("1.2.840.113533.7.66.10"), Integers.valueOf(128));
        map.put(PKCSObjectIdentifiers.des_EDE3_CBC, Integers.valueOf(192));
        map.put(PKCSObjectIdentifiers.id_alg_CMS3DESwrap, Integers.valueOf(192));
        map.put(PKCSObjectIdentifiers.pbeWithSHA1AndDES_CBC, Integers.valueOf(64));
        map.put(PKCSObjectIdentifiers.pbeWithMD5AndDES_CBC, Integers.valueOf(64));
        map.put(NISTObjectIdentifiers.id_aes128_CBC, Integers.valueOf(128));
        map.put(NISTObjectIdentifiers.id_aes192_CBC, Integers.valueOf(192));
        map.put(NISTObjectIdentifiers.id_aes256_CBC, Integers.valueOf(256));
        map.put(NISTObjectIdentifiers.id_aes128_GCM, Integers.valueOf(128));
        map.put(NISTObjectIdentifiers.id_aes192_GCM, Integers.valueOf(192));
        map.put(NISTObjectIdentifiers.id_aes256_GCM, Integers.valueOf(256));
        map.put(NISTObjectIdentifiers.id_aes128_CCM, Integers.valueOf(128));
        map.put(NISTObjectIdentifiers.id_aes192_CCM, Integers.valueOf(192));
        map.put(NISTObjectIdentifiers.id_aes256_CCM, Integers.valueOf(256));
        map.put(NISTObjectIdentifiers.id_aes128_wrap, Integers.valueOf(128));
        map.put(NISTObjectIdentifiers.id_aes192_wrap, Integers.valueOf(192));
        map.put(NISTObjectIdentifiers.id_aes256_wrap, Integers.valueOf(256));
        map.put(NISTObjectIdentifiers.id_aes128_wrap_pad, Integers.valueOf(128));
        map.put(NISTObjectIdentifiers.id_aes192_wrap_pad, Integers.valueOf(192));
        map.put(NISTObjectIdentifiers.id_aes256_wrap_pad, Integers.valueOf(256));
        map.put(NTTObjectIdentifiers.id_camellia128_cbc, Integers.valueOf(128));
        map.put(NTTObjectIdentifiers.id_camellia192_cbc, Integers.valueOf(192));
        map.put(NTTObjectIdentifiers.id_camellia256_cbc, Integers.valueOf(256));
        map.put(NTTObjectIdentifiers.id_camellia128_wrap, Integers.valueOf(128));
        map.put(NTTObjectIdentifiers.id_camellia192_wrap, Integers.valueOf(192));
        map.put(NTTObjectIdentifiers.id_camellia256_wrap, Integers.valueOf(256));

        map.put(KISAObjectIdentifiers.id_seedCBC, Integers.valueOf(128));
        map.put(OIWObjectIdentifiers.desCBC, Integers.valueOf(64));
        map.put(CryptoProObjectIdentifiers.gostR28147_gcfb, Integers.valueOf(256));
        // Wrapping comes after every put because the read-only view rejects further additions.
        keySizes = Collections.unmodifiableMap(map);
    }

    @Override
    public int keySize(AlgorithmIdentifier algorithm) {
        // A null algorithm throws NullPointerException here. The check below turns any
        // non-positive result into -1. All table values are positive, so a found OID returns its
        // size unchanged; for example, id_aes128_GCM gives 128.
        int size = this.keySizeForOid(algorithm.getAlgorithm());
        return size > 0 ? size : -1;
    }

    public int keySizeForOid(ASN1ObjectIdentifier keyOid) {
        // Values must be Integers or this cast fails. An OID that is missing or null gives -1,
        // while id_aes256_CBC gives 256.
        Integer size = (Integer)keySizes.get(keyOid);
        return size != null ? size : -1;
    }
}
