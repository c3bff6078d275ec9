package app.crypto.der;

import asn1.Encodable;

import keyinfo.AlgorithmId;
import keyinfo.KeyInfo;

public abstract class DerEncoder {

    /**
     * Wraps the algorithm id and key into a KeyInfo and returns its DER bytes, or null if either
     * step throws.
     */
    public static byte[] encodeToDer(AlgorithmId aSN1Encodable, Encodable aSN1Encoding) {
        try {
            KeyInfo derOutputStream = new KeyInfo(aSN1Encodable, aSN1Encoding);
            return toDerBytes(derOutputStream);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any exception becomes a null return, so callers must check for null.
     */
    public static byte[] toDerBytes(KeyInfo derOutputStream) {
        try {
            return derOutputStream.getEncoded("DER");
        } catch (Exception e) {
            return null;
        }
    }
}
