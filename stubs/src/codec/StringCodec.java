/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringCodec {
    private static final int MS_PER_CHAR = 100;

    /**
     * Playing time of the sound for ssid and password, in milliseconds.
     */
    public static int getDuration(String ssid, String pass) {
        int length = (ssid == null ? 0 : ssid.length()) + (pass == null ? 0 : pass.length());
        return length * MS_PER_CHAR;
    }

    /**
     * Text as sent back over the configuration socket: percent-encoded UTF-8.
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
