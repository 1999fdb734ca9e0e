package crypto.oid;

import asn1.Oid;

public interface ObjectIds {

    static final Oid rootOid = new Oid("1.2.643.7");
    static final Oid gostOid = rootOid.branch("1");
    static final Oid signOid = gostOid.branch("1.2.2");
    static final Oid hashOid = gostOid.branch("1.2.3");
    static final Oid agreeOid = gostOid.branch("1.4.1");
    static final Oid encryptOid = gostOid.branch("1.4.2");
    static final Oid digestOid = gostOid.branch("1.1.1");
    static final Oid macOid = gostOid.branch("1.1.2");
    static final Oid keyOid = gostOid.branch("1.3.2");
    static final Oid paramOid = gostOid.branch("1.3.3");
    static final Oid cipherOid = gostOid.branch("1.6");
    static final Oid kdfOid = cipherOid.branch("1");
    static final Oid kdf2Oid = cipherOid.branch("2");
    static final Oid wrapOid = gostOid.branch("2.1.1");
    static final Oid signCertOid = wrapOid.branch("1");
    static final Oid ecOid = gostOid.branch("2.1.2");
    static final Oid curveOid = ecOid.branch("1");
    static final Oid curve2Oid = ecOid.branch("2");
    static final Oid curve3Oid = ecOid.branch("3");
    static final Oid extOid = gostOid.branch("2.5.1.1");
}
