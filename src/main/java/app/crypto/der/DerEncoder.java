/*
 * Packs an algorithm identifier and private key into a PKCS#8 PrivateKeyInfo and returns its DER
 * bytes.
 */
package app.crypto.der;

import org.bouncycastle.asn1.ASN1Encodable;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

public abstract class DerEncoder {

    /**
     * Any exception, whether from building the structure or from encoding it, yields null instead
     * of propagating.
     */
    public static byte[] encodeToDer(AlgorithmIdentifier algorithmId, ASN1Encodable privateKey) {
        try {
            PrivateKeyInfo keyInfo = new PrivateKeyInfo(algorithmId, privateKey);
            return toDerBytes(keyInfo);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] toDerBytes(PrivateKeyInfo keyInfo) {
        try {
            return keyInfo.getEncoded("DER");
        } catch (Exception e) {
            return null;
        }
    }
}
