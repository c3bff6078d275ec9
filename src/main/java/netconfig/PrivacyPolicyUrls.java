package netconfig;

import android.content.Context;

/**
 * Packs the Wi-Fi info for an AP-mode G device: the payload wificonfig.PrivacyPolicyUrls builds.
 */
public class PrivacyPolicyUrls {
    public static byte[] packWifiInfo(Context context, String deviceId, String ssid, String pwd,
                                      int wifiType, String devPwd) {
        return wificonfig.PrivacyPolicyUrls.buildWifiPayload(context, deviceId, ssid, pwd, wifiType, devPwd);
    }
}
