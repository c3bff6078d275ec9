/*
 * Little-endian byte and int conversion, bit-level helpers, and hex-string parsing for raw packet
 * data. Each method is static and stateless. The hex parsers differ: hexString2Long puts the first
 * pair in the lowest byte, while HexString2Bytes keeps the pairs in string order.
 */
package com.landalia.lib_ap_config_net.kits;

public class ByteUtils {
    /**
     * Reads four bytes from idx with the lowest index as least significant: {0x01,0x02,0x00,0x00}
     * at idx 0 gives 0x0201 = 513. The array must hold idx+3, or it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int bytesToInt(byte[] bArr, int idx) {
        int result = (bArr[idx] & 255) |
                ((bArr[idx + 1] & 255) << 8) |
                ((bArr[idx + 2] & 255) << 16) |
                ((bArr[idx + 3] & 255) << 24);

        return result;
    }

    public static int[] getByteBinnery(byte b, boolean isHighToLow) {
        int[] arr = new int[8];
        int i = 0, j = 0;
        // When true, arr[0] holds bit 0 and arr[7] bit 7; when false, the order is reversed. For b
        // = 0x05 with true the result is {1,0,1,0,0,0,0,0}.
        if (isHighToLow) {
            for (i = 0; i <= 7; i++) {
                arr[j++] = (byte) ((b >> i) & 0x1);
            }
        } else {
            for (i = 7; i >= 0; i--) {
                arr[j++] = (byte) ((b >> i) & 0x1);
            }
        }

        return arr;
    }

    /**
     * Inverse of bytesToInt: b[0] holds the lowest byte.
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    public static byte ChangeBitTrue(byte num, int idx) {
        return (byte) (num | (1 << idx));
    }

    public static byte ChangeByteFalse(byte num, int idx) {
        // The mask is 0x7FFFFFFF with bit idx cleared; after the byte cast only bit idx of the low
        // byte is removed, so idx 2 turns 0x0F into 0x0B.
        return (byte) (num & ((1 << idx) ^ 0x7FFFFFFF));
    }

    /**
     * 单个16进制字符转int，非法字符返回0
     */
    public static int char2Int(char i) {
        if (i >= '0' && i <= '9') {
            return i - '0';
        } else if (i >= 'a' && i <= 'f') {
            return i - 'a' + 10;
        } else if (i >= 'A' && i <= 'F') {
            return i - 'A' + 10;
        } else
            return 0;
    }

    // 16进制字符串转成long类型，低字节在前
    public static long hexString2Long(String buf) {
        int len = buf.length();
        long result = 0L;
        for (int i = 0; i < len; i += 2) {
            int tmp = char2Int(buf.charAt(i)) << 4 | char2Int(buf.charAt(i + 1));
            result |= (long) tmp << (8 * (i / 2));
        }
        return result;
    }

    /**
     * HexString转Bytes，末尾多出的单个字符被忽略
     */
    public static byte[] HexString2Bytes(String keyword) {
        byte[] byteArray = keyword.getBytes();
        int len = byteArray.length / 2;
        byte[] realByte = new byte[len];
        for (int i = 0; i < len; i++) {
            byte byte0 = byteArray[i * 2];
            byte byte1 = byteArray[i * 2 + 1];
            realByte[i] = uniteBytes(byte0, byte1);
        }
        return realByte;
    }

    public static byte uniteBytes(byte src0, byte src1) {
        // Byte.decode parses one hex digit and throws NumberFormatException on anything else. XOR
        // joins the nibbles because they do not overlap: '3','F' gives 0x30 ^ 0x0F = 0x3F.
        Byte _b0 = Byte.decode("0x" + new String(new byte[]{src0}));
        _b0 = (byte) (_b0 << 4);
        Byte _b1 = Byte.decode("0x" + new String(new byte[]{src1}));
        return (byte) (_b0 ^ _b1);
    }
}
