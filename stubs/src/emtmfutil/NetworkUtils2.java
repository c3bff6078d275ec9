/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only.
 */
package emtmfutil;

import android.content.Context;
import android.net.wifi.WifiManager;

public class NetworkUtils2 {
    public static int getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
    }

    public static String getIpString(Context context) {
        int ip = getIpAddress(context);
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
