/*
 * Packs an int into four bytes lowest first and reads them back from an offset, so 0x01020304
 * becomes 04 03 02 01; the long variant keeps only the low 32 bits.
 */
package com.landalia.p2p.utils;

/**
 * 小端字节序转换
 */
public class ByteUtils {
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    public static int bytesToInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) | ((bytes[offset + 1] & 0xff) << 8)
                | ((bytes[offset + 2] & 0xff) << 16) | ((bytes[offset + 3] & 0xff) << 24);
    }

    /**
     * long的低4个字节
     */
    public static byte[] LongToLow4Bytes(long n) {
        return intToBytes((int) n);
    }
}
