package utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * Byte and bit helpers for the device's LAN search and command answers.
 */
public class DeviceByteUtils {

    /**
     * Whether bit {@code bit} (0 = lowest) of value is 1.
     */
    public static boolean isBitSet(int value, int bit) {
        return ((value >> bit) & 1) == 1;
    }

    /**
     * A new array with the bytes in the opposite order.
     */
    public static byte[] reverseBytes(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[bytes.length - 1 - i];
        }
        return result;
    }

    /**
     * Each byte as two upper-case hex digits, joined by separator.
     */
    public static String bytesToHexString(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * The IPv4 address held in the four bytes from offset on, first byte first.
     */
    public static InetAddress bytesToInetAddress(byte[] data, int offset) {
        byte[] address = new byte[4];
        System.arraycopy(data, offset, address, 0, 4);
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The UTF-8 text of the bytes, up to the first zero byte.
     */
    public static String decodeBytes(byte[] bytes) {
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }

    /**
     * A version for display: a number packed 8 bits a part, as getBitProcessingVersion makes it,
     * becomes "a.b.c.d" (16908804 gives "1.2.3.4"); any other text is shown as given.
     */
    public static String formatVersion(String version) {
        if (version == null || !version.matches("\\d{1,10}")) {
            return version;
        }
        long code = Long.parseLong(version);
        return ((code >> 24) & 0xff) + "." + ((code >> 16) & 0xff) + "." + ((code >> 8) & 0xff)
                + "." + (code & 0xff);
    }
}
