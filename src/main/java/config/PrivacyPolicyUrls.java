package config;

import android.content.Context;

/**
 * The Wi-Fi info sent to a G device found on its hotspot: the payload
 * wificonfig.PrivacyPolicyUrls builds.
 */
public class PrivacyPolicyUrls {
    public static byte[] buildWifiInfo(Context context, String deviceId, String ssid, String pwd,
                                       int wifiType, String devPwd) {
        return wificonfig.PrivacyPolicyUrls.buildWifiPayload(context, deviceId, ssid, pwd, wifiType, devPwd);
    }
}
