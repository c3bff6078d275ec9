/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package byteutil;

public class ByteUtils2 {
    /**
     * IPv4 address as an int in network order of its low byte first (as WifiManager reports it).
     */
    public static byte[] ipToBytes(int ip) {
        return new byte[]{(byte) (ip & 0xff), (byte) (ip >> 8 & 0xff), (byte) (ip >> 16 & 0xff), (byte) (ip >> 24 & 0xff)};
    }

    /**
     * Four bytes from offset as a big-endian int (the length prefix of a configuration packet).
     */
    public static int toInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16 | (bytes[offset + 2] & 0xff) << 8
                | (bytes[offset + 3] & 0xff);
    }
}
