package wifiinfo;

import android.content.Context;

/**
 * Packs the Wi-Fi info for a G device joined on its own hotspot: the payload
 * wificonfig.WifiPayloadBuilder builds.
 */
public class WifiInfoPacker {
    public static byte[] packWifiInfo(Context context, String deviceId, String ssid, String pwd,
                                      int wifiType, String devPwd) {
        return wificonfig.WifiPayloadBuilder.buildWifiPayload(context, deviceId, ssid, pwd, wifiType, devPwd);
    }
}
