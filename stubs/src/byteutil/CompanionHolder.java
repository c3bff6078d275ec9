/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package byteutil;

public class CompanionHolder {
    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value & 0xff), (byte) (value >> 8 & 0xff)};
    }
}
