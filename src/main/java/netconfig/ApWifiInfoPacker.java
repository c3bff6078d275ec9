package netconfig;

import android.content.Context;

/**
 * Packs the Wi-Fi info for an AP-mode G device: the payload wificonfig.WifiPayloadBuilder builds.
 */
public class ApWifiInfoPacker {
    public static byte[] packWifiInfo(Context context, String deviceId, String ssid, String pwd,
                                      int wifiType, String devPwd) {
        return wificonfig.WifiPayloadBuilder.buildWifiPayload(context, deviceId, ssid, pwd, wifiType, devPwd);
    }
}
