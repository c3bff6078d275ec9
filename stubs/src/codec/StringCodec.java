/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package codec;

public class StringCodec {
    private static final int MS_PER_CHAR = 100;

    /**
     * Playing time of the sound for ssid and password, in milliseconds.
     */
    public static int getDuration(String ssid, String pass) {
        int length = (ssid == null ? 0 : ssid.length()) + (pass == null ? 0 : pass.length());
        return length * MS_PER_CHAR;
    }
}
