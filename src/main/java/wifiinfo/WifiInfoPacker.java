package wifiinfo;

import android.content.Context;

/**
 * Packs the Wi-Fi info for a G device joined on its own hotspot: the payload
 * wificonfig.PrivacyPolicyUrls builds.
 */
public class WifiInfoPacker {
    public static byte[] packWifiInfo(Context context, String deviceId, String ssid, String pwd,
                                      int wifiType, String devPwd) {
        return wificonfig.PrivacyPolicyUrls.buildWifiPayload(context, deviceId, ssid, pwd, wifiType, devPwd);
    }
}
