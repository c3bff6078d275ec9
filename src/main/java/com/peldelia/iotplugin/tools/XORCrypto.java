/*
 * Scrambles strings with a repeating-key XOR and represents the result as lowercase hex. encoding
 * converts text to bytes with the platform default charset, XORs each byte i with key byte i %
 * keyLength, and hex-encodes the result. decoding reverses this by parsing the hex and applying
 * the same XOR, since XOR with the same key byte restores the original. The no-argument
 * constructor leaves the key unset, so setKey must be called before either operation. For example,
 * with key "a" (0x61), "A" (0x41) encodes to "20", and "20" decodes back to "A".
 */
package com.peldelia.iotplugin.tools;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;

public class XORCrypto {

    /**
     * An instance field, used only as the logging tag.
     */
    private final String TAG = "XORCrypto";

    /**
     * Key bytes in the platform default charset; their count is cached in keyLength for the modulo
     * in coding.
     */
    private byte[] keyBytes;
    private int keyLength;

    /**
     * 创建异或加密对象
     *
     * @param key 密钥
     */
    public XORCrypto(String key) {
        // An empty key is only logged; the constructor still goes on to read it.
        if (TextUtils.isEmpty(key)) {
            RaltaraLogUtils.e(TAG, "XORCrypto invalid key");
        }
        keyBytes = key.getBytes();
        keyLength = keyBytes.length;
    }

    public XORCrypto() {

    }

    private String bytesToHex(byte[] bytes) {
        StringBuilder hexBuilder = new StringBuilder();
        // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff" instead of a
        // sign-extended value.
        for (byte aByte : bytes) {
            String hex = Integer.toHexString(aByte & 0xFF);
            // Single-digit values get a leading zero, for example 0x05 becomes "05", so every byte
            // takes exactly two characters.
            if (hex.length() < 2) {
                hexBuilder.append(0);
            }
            hexBuilder.append(hex);
        }

        return hexBuilder.toString();
    }

    /**
     * Returns null for null or empty input, which makes encoding return null.
     */
    private byte[] coding(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        byte[] dataBytes = data.getBytes();
        byte[] coding = new byte[dataBytes.length];
        for (int i = 0, j = dataBytes.length; i < j; i++) {
            // The key repeats over the data: with a 2-byte key, data byte 2 uses key byte 0 again.
            coding[i] = (byte) (dataBytes[i] ^ keyBytes[i % keyLength]);
        }

        return coding;
    }

    /**
     * The decoding counterpart of the overload above: the XOR is the same, and the bytes are
     * rebuilt into a String with the default charset.
     */
    private String coding(byte[] dataBytes) {
        if (dataBytes == null) {
            return null;
        }
        byte[] decodedBytes = new byte[dataBytes.length];
        for (int i = 0, j = dataBytes.length; i < j; i++) {
            decodedBytes[i] = (byte) (dataBytes[i] ^ keyBytes[i % keyLength]);
        }

        return new String(decodedBytes);
    }

    private byte[] hexToBytes(String key) {
        // An odd-length input gets a leading "0", so "abc" is read as "0abc" and becomes the bytes
        // 0x0a and 0xbc.
        if (key.length() % 2 != 0) {
            key = "0" + key;
        }
        int keyLength = key.length() / 2;
        byte[] keyBuff = new byte[keyLength];
        for (int i = 0; i < keyBuff.length; i++) {
            String temp = key.substring(i * 2, i * 2 + 2);
            // Any non-hex pair makes parseInt throw; decoding catches that.
            keyBuff[i] = (byte) Integer.parseInt(temp, 16);
        }

        return keyBuff;
    }

    /**
     * 解密数据
     *
     * @param data 需要解密的内容(密文)
     * @return 返回解密后的字符串(明文)
     */
    public String decoding(String data) {
        // Null or empty input is returned as it is.
        if (TextUtils.isEmpty(data)) {
            return data;
        }
        // Starts as the input, so any failure in parsing or XOR leaves the ciphertext unchanged as
        // the result.
        String result = data;

        try {
            byte[] dataBytes = hexToBytes(data);
            result = coding(dataBytes);
        } catch (Exception e) {
            e.printStackTrace();
            RaltaraLogUtils.e(TAG, "cipherText:" + data + "; crash msg:" + e.getMessage());
        }

        return result;
    }

    /**
     * 加密数据
     *
     * @param data 需要加密的内容(明文)
     * @return 返回加密之后的密文
     */
    public String encoding(String data) {
        // Empty or null input yields null here, unlike decoding, which returns it as it is.
        byte[] coding = coding(data);
        if (coding == null) {
            return null;
        }
        return bytesToHex(coding);
    }

    /**
     * 设置秘钥
     *
     * @param key 密钥
     */
    public void setKey(String key) {
        // As in the constructor, an empty key is only logged; the key is still replaced.
        if (TextUtils.isEmpty(key)) {
            RaltaraLogUtils.e(TAG, "setKey :" + "XORCrypto invalid key");
        }
        keyBytes = key.getBytes();
        keyLength = keyBytes.length;
    }
}
