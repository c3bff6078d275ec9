/*
 * Packs and unpacks numbers as little-endian byte arrays, and offers bit, hex, binary and KB/MB
 * helpers. The readers take a start index and read 2, 4 or 8 bytes from there with no length
 * check, so a short array throws ArrayIndexOutOfBoundsException. The writers return new arrays.
 * bytesToInt3, intToByte4, intToByte5 and intToBytes5 add no logic and pass straight to the 4-byte
 * pair.
 */
package com.landalia.base_utils.byte_utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Byte packing for the device protocol. Values travel lowest byte first, except
 * {@link #intToBytes3}, which splits a packed version number highest byte first.
 */
public class ByteUtils {

    public static int bytesToInt(byte[] bArr, int idx) {
        // Masking each byte with 0xFF stops a negative byte from sign-extending over the higher
        // bits, e.g. {0x2C, 0x06, 0x2E, 0x00} gives 0x002E062C.
        return (bArr[idx] & 0xFF)
                | ((bArr[idx + 1] & 0xFF) << 8)
                | ((bArr[idx + 2] & 0xFF) << 16)
                | ((bArr[idx + 3] & 0xFF) << 24);
    }

    public static int bytesToInt3(byte[] bArr, int idx) {
        return bytesToInt(bArr, idx);
    }

    public static int bytes2ToInt(byte[] bArr, int idx) {
        // The result is 0..65535, e.g. {0xFF, 0x01} gives 511.
        return (bArr[idx] & 0xFF) | ((bArr[idx + 1] & 0xFF) << 8);
    }

    public static short byte2ToShort(byte[] bArr, int idx) {
        // The cast keeps the low 16 bits, so bytes {0xFF, 0xFF} become -1.
        return (short) bytes2ToInt(bArr, idx);
    }

    public static long bytesTolong(byte[] bArr, int idx) {
        long value = 0;
        // The loop runs from idx+7 down to idx, so the byte at idx ends up least significant.
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (bArr[idx + i] & 0xFFL);
        }
        return value;
    }

    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xFF);
        // The shift binds tighter than &, and the mask drops the sign bits the arithmetic shift
        // copies in, so -1 gives four bytes of 0xFF.
        b[1] = (byte) (n >> 8 & 0xFF);
        b[2] = (byte) (n >> 16 & 0xFF);
        b[3] = (byte) (n >> 24 & 0xFF);
        return b;
    }

    public static byte[] intToByte4(int n) {
        return intToBytes(n);
    }

    public static byte[] intToByte5(int n) {
        return intToBytes(n);
    }

    public static byte[] intToBytes5(int n) {
        return intToBytes(n);
    }

    /** Highest byte first: 0x002E062C gives {0, 46, 6, 44}. */
    public static byte[] intToBytes3(int n) {
        byte[] b = new byte[4];
        // These are the same bytes as intToBytes gives, in reverse order, so bytesToInt reads them
        // back as a different value unless all four are equal.
        b[0] = (byte) (n >> 24 & 0xFF);
        b[1] = (byte) (n >> 16 & 0xFF);
        b[2] = (byte) (n >> 8 & 0xFF);
        b[3] = (byte) (n & 0xFF);
        return b;
    }

    public static byte[] shortToByte2(short n) {
        return new byte[]{(byte) (n & 0xFF), (byte) (n >> 8 & 0xFF)};
    }

    /**
     * When isHighToLow is true, arr[0] is bit 0 (the least significant bit); when false, arr[0]
     * is bit 7.
     */
    public static int[] getByteBinnery(byte b, boolean isHighToLow) {
        int[] arr = new int[8];
        int j = 0;
        if (isHighToLow) {
            for (int i = 0; i <= 7; i++) {
                // b is sign-extended, but (b >> i) & 1 for i from 0 to 7 still picks the original
                // bit i; e.g. 0x05 gives {1,0,1,0,0,0,0,0}.
                arr[j++] = (b >> i) & 0x1;
            }
        } else {
            for (int i = 7; i >= 0; i--) {
                arr[j++] = (b >> i) & 0x1;
            }
        }
        return arr;
    }

    public static byte changeBitTrue(byte num, int idx) {
        // Only idx 0 to 7 changes the byte; idx 7 sets the sign bit, so changeBitTrue(0, 7) is
        // -128.
        return (byte) (num | (1 << idx));
    }

    public static byte changeByteFalse(byte num, int idx) {
        // ~(1 << idx) has every bit set except idx, so only that bit is cleared.
        return (byte) (num & ~(1 << idx));
    }

    /** Eight lower-case hex digits, zero padded. */
    public static String numToHex32(int n) {
        // A negative int prints as its two's complement, e.g. -1 gives "ffffffff".
        return String.format("%08x", n);
    }

    /** At least two lower-case hex digits, e.g. 5 -> "05", 300 -> "12c". */
    public static String toHexString(int n) {
        // Negative values print all eight digits, e.g. -1 gives "ffffffff".
        return String.format("%02x", n);
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Without & 0xFF a negative byte would format as eight digits; with it, -1 gives "ff".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hex2byte(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // An odd trailing character is ignored, e.g. "abc" gives {0xAB}; a non-hex pair makes
        // parseInt throw NumberFormatException.
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // parseInt gives 0..255 and the cast wraps values above 127, so "ff" becomes -1.
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }

    public static String decimalToBinary(int n) {
        // A negative n gives all 32 digits.
        return Integer.toBinaryString(n);
    }

    public static int binaryToDecimal(String binary) {
        // parseInt accepts only the signed range, so 32 ones throws NumberFormatException instead
        // of giving -1.
        return Integer.parseInt(binary, 2);
    }

    public static int kb2MbInt(int kb) {
        // Integer division truncates, e.g. 1536 gives 1 and 1023 gives 0.
        return kb / 1024;
    }

    /** KB to MB with two decimals, rounded half up. */
    public static double kb2MbDouble(int kb) {
        // E.g. 1536 gives 1.5, and 1000 (0.9765625) gives 0.98.
        return new BigDecimal(kb).divide(new BigDecimal(1024), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
