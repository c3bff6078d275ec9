/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package emtmfutil;

import android.util.Log;

public class LogUtils2 {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
