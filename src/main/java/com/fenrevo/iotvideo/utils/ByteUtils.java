/*
 * Reads little-endian integers, where the byte at the offset holds the lowest bits.
 */
package com.fenrevo.iotvideo.utils;

/**
 * 小端字节序转换，数组不足时只读取已有的字节
 */
public class ByteUtils {
    public static int bytesToInt(byte[] bytes, int offset) {
        // Truncates to int, so a fourth byte of 0x80 or more gives a negative value.
        return (int) bytesToNumber(bytes, offset, 4);
    }

    public static long bytesTolong(byte[] bytes, int offset) {
        return bytesToNumber(bytes, offset, 8);
    }

    private static long bytesToNumber(byte[] bytes, int offset, int size) {
        long result = 0;
        // Stops at the array end, so {0x01, 0x02} at offset 0 gives 0x0201 = 513, with the missing
        // high bytes taken as zero.
        for (int i = 0; i < size && offset + i < bytes.length; i++) {
            // The & 0xFFL mask stops negative bytes from sign-extending into the higher bits.
            result |= (bytes[offset + i] & 0xFFL) << (8 * i);
        }
        return result;
    }
}
