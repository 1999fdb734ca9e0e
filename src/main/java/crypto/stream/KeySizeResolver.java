package crypto.stream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import legacy.LegacyCipherOids;
import block.BlockCipherOids;
import alternate.AlternateBlockCipherOids;
import extra.ExtraCipherOids;
import shortkey.ShortKeyCipherOids;
import longkey.LongKeyCipherOids;

import algorithm.AlgorithmId;

import asn1.Oid;

import numbers.KeySizeBits;

/**
 * Maps cipher OIDs to key sizes in bits, using a fixed table built once at class load.
 */
public class KeySizeResolver implements KeySizeProvider {

    public final static KeySizeProvider instance;

    private final static Map keySizes;

    static {
        instance = new KeySizeResolver();
        Map map = new HashMap();
        // Lookups use Oid equality, so this freshly built Oid has to compare equal to the one
        // callers pass in.
        map.put(new Oid("1.2.840.113533.7.66.10"), KeySizeBits.of(128));
        map.put(LegacyCipherOids.key192, KeySizeBits.of(192));
        map.put(LegacyCipherOids.key192Alternate, KeySizeBits.of(192));
        map.put(LegacyCipherOids.key64, KeySizeBits.of(64));
        map.put(LegacyCipherOids.key64Alternate, KeySizeBits.of(64));
        map.put(BlockCipherOids.firstMode128, KeySizeBits.of(128));
        map.put(BlockCipherOids.firstMode192, KeySizeBits.of(192));
        map.put(BlockCipherOids.firstMode256, KeySizeBits.of(256));
        map.put(BlockCipherOids.secondMode128, KeySizeBits.of(128));
        map.put(BlockCipherOids.secondMode192, KeySizeBits.of(192));
        map.put(BlockCipherOids.secondMode256, KeySizeBits.of(256));
        map.put(BlockCipherOids.thirdMode128, KeySizeBits.of(128));
        map.put(BlockCipherOids.thirdMode192, KeySizeBits.of(192));
        map.put(BlockCipherOids.thirdMode256, KeySizeBits.of(256));
        map.put(BlockCipherOids.fourthMode128, KeySizeBits.of(128));
        map.put(BlockCipherOids.fourthMode192, KeySizeBits.of(192));
        map.put(BlockCipherOids.fourthMode256, KeySizeBits.of(256));
        map.put(BlockCipherOids.fifthMode128, KeySizeBits.of(128));
        map.put(BlockCipherOids.fifthMode192, KeySizeBits.of(192));
        map.put(BlockCipherOids.fifthMode256, KeySizeBits.of(256));
        map.put(AlternateBlockCipherOids.firstMode128, KeySizeBits.of(128));
        map.put(AlternateBlockCipherOids.firstMode192, KeySizeBits.of(192));
        map.put(AlternateBlockCipherOids.firstMode256, KeySizeBits.of(256));
        map.put(AlternateBlockCipherOids.secondMode128, KeySizeBits.of(128));
        map.put(AlternateBlockCipherOids.secondMode192, KeySizeBits.of(192));
        map.put(AlternateBlockCipherOids.secondMode256, KeySizeBits.of(256));

        map.put(ExtraCipherOids.key128, KeySizeBits.of(128));
        map.put(ShortKeyCipherOids.key64, KeySizeBits.of(64));
        map.put(LongKeyCipherOids.key256, KeySizeBits.of(256));
        // The map is read-only from here on. If an OID were put twice, the last size would win.
        keySizes = Collections.unmodifiableMap(map);
    }

    @Override
    public int keySize(AlgorithmId algorithm) {
        int size = this.keySizeForOid(algorithm.getOid());
        // Sizes of zero or below are also reported as -1, so callers see a single "unknown" value.
        return size > 0 ? size : -1;
    }

    public int keySizeForOid(Oid keyOid) {
        // Values must be Integers or this cast fails. An OID that is missing or null gives -1,
        // while firstMode256 gives 256.
        Integer size = (Integer)keySizes.get(keyOid);
        return size != null ? size : -1;
    }
}
