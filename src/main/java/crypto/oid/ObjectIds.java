package crypto.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIds {

    static final ASN1ObjectIdentifier rootOid = new ASN1ObjectIdentifier("1.2.643.7");
    static final ASN1ObjectIdentifier gostOid = rootOid.branch("1");
    static final ASN1ObjectIdentifier signOid = gostOid.branch("1.2.2");
    static final ASN1ObjectIdentifier hashOid = gostOid.branch("1.2.3");
    static final ASN1ObjectIdentifier agreeOid = gostOid.branch("1.4.1");
    static final ASN1ObjectIdentifier encryptOid = gostOid.branch("1.4.2");
    static final ASN1ObjectIdentifier digestOid = gostOid.branch("1.1.1");
    static final ASN1ObjectIdentifier macOid = gostOid.branch("1.1.2");
    static final ASN1ObjectIdentifier keyOid = gostOid.branch("1.3.2");
    static final ASN1ObjectIdentifier paramOid = gostOid.branch("1.3.3");
    static final ASN1ObjectIdentifier cipherOid = gostOid.branch("1.6");
    static final ASN1ObjectIdentifier kdfOid = cipherOid.branch("1");
    static final ASN1ObjectIdentifier kdf2Oid = cipherOid.branch("2");
    static final ASN1ObjectIdentifier wrapOid = gostOid.branch("2.1.1");
    static final ASN1ObjectIdentifier signCertOid = wrapOid.branch("1");
    static final ASN1ObjectIdentifier ecOid = gostOid.branch("2.1.2");
    static final ASN1ObjectIdentifier curveOid = ecOid.branch("1");
    static final ASN1ObjectIdentifier curve2Oid = ecOid.branch("2");
    static final ASN1ObjectIdentifier curve3Oid = ecOid.branch("3");
    static final ASN1ObjectIdentifier extOid = gostOid.branch("2.5.1.1");
}
