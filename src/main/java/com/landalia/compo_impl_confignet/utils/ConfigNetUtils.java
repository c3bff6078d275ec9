/*
 * Static helpers that read the connected Wi-Fi SSID and sort SSIDs by prefix, stripping any double
 * quotes before each check. The G check accepts "GW_IPC_" and "GW_AP_", and the T check accepts
 * "GW_AP_0", so any T SSID also passes the G check. The device id is whatever remains once the
 * matching prefix is removed.
 */
package com.landalia.compo_impl_confignet.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;

public class ConfigNetUtils {

    private static final String TAG = "ConfigNetUtils";

    public static String getWifiSSID(Context context) {
        String SSID = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Android reports the SSID wrapped in double quotes, so they are removed; any
            // exception, such as a null manager, makes the method return null instead.
            SSID = wifiManager.getConnectionInfo().getSSID()
                    .replace("\"", "");
            return SSID;
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "getApWifiSsid exception:" + e.getMessage());
        }
        return null;
    }

    public static boolean isGDeviceAp(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        ssid = ssid.replace("\"", "");
        return ssid.startsWith("GW_IPC_") || ssid.startsWith("GW_AP_");
    }

    public static boolean isGWApWifi(String ssid) {
        if (TextUtils.isEmpty(ssid)) return false;
        return isGDeviceAp(ssid) || isTDeviceAp(ssid);
    }

    public static boolean isTDeviceAp(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        ssid = ssid.replace("\"", "");
        return ssid.startsWith("GW_AP_0");
    }

    public static String getDeviceIdFromWifiSSID(String wifiSSID) {
        if (TextUtils.isEmpty(wifiSSID)) {
            return null;
        }
        wifiSSID = wifiSSID.replace("\"", "");
        String imie = null;
        // The longer prefix is tested first: "GW_AP_0123" gives "123", "GW_AP_567" gives "567",
        // and an SSID holding neither, such as "GW_IPC_5", gives null.
        if (wifiSSID.contains("GW_AP_0")) {
            //t设备
            imie = wifiSSID.replace("GW_AP_0", "");
        } else if (wifiSSID.contains("GW_AP_")) {
            //g设备
            imie = wifiSSID.replace("GW_AP_", "");
        }
        return imie;
    }
}
