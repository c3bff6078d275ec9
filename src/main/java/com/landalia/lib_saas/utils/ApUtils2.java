/*
 * Helpers for a device's own Wi-Fi hotspot: they classify SSIDs by the ApTag prefixes, read the
 * hotspot's address from the phone's DHCP lease, build the byte command that sets the device
 * password, and pull the numeric id out of a hotspot name. Each is an independent static call with
 * no shared state; the checks on the current network read the SSID through NetworkUtils each time.
 */
package com.landalia.lib_saas.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.landalia.base_appenv.AppEnv;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_utils.network_utils.NetAddressUtils;
import com.landalia.base_utils.network_utils.NetworkUtils;
import com.landalia.lib_saas.constants.ApTag;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * @deprecated 该类可作为参考，但已经不使用
 */
@Deprecated
public class ApUtils2 {
    public static final String TEST_DEVICE_ID = "8888888";
    public static final int AP_868 = 0x01;

    public static boolean isAPStartWifi(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // IoT hotspot names start with IOT_AP, which itself begins with APTAG_AP, so they pass
        // this test too.
        return name.startsWith(ApTag.APTAG_AP);
    }

    public static boolean isApWifi(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.startsWith(ApTag.APTAG) || name.startsWith(ApTag.APTAG_AP);
    }

    /**
     * 获取 AP 设备 IP 地址
     */
    public static String getAPDeviceIp(Context context) {
        String deviceIP = "";
        try {
            // The DHCP server of the joined hotspot is taken as the device's address; any
            // exception along the way falls back to the fixed 192.168.1.1.
            WifiManager wifiManager = (WifiManager) AppEnv.APP.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            InetAddress byName = NetAddressUtils.intToInetAddress(dhcpInfo.serverAddress);
            deviceIP = byName.getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
            deviceIP = "192.168.1.1";
        }
        return deviceIP;
    }

    /**
     * 获取 AP 设备 IP 地址
     */
    public static InetAddress getAPDeviceNetAddress(Context context) {
        InetAddress inetAddress = null;
        try {
            WifiManager wifiManager = (WifiManager) AppEnv.APP.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            inetAddress = NetAddressUtils.intToInetAddress(dhcpInfo.serverAddress);
        } catch (Exception e) {
            e.printStackTrace();
            // The result stays null only if this fallback parse also fails.
            try {
                inetAddress = InetAddress.getByName("192.168.1.1");
            } catch (UnknownHostException unknownHostException) {
                unknownHostException.printStackTrace();
            }
        }
        return inetAddress;
    }

    /**
     * 设置 AP 设备密码与识别码命令
     */
    public static byte[] setDeviceApWifiPwd(String pwd) {
        // Java zero-fills the 272 bytes; only offset 0, offset 8 and the password from offset 144
        // are written, so pwd must encode to at most 128 bytes or the copy throws
        // ArrayIndexOutOfBoundsException.
        byte[] msg_set_wifi_resp = new byte[272];
        for (int i = 0; i < msg_set_wifi_resp.length; i++) {
            msg_set_wifi_resp[0] = 0;
        }
        msg_set_wifi_resp[0] = 0x02;
        msg_set_wifi_resp[8] = (byte) AP_868;
        // getBytes uses the platform default charset, so a non-ASCII character may take more than
        // one byte.
        byte[] arr = pwd.getBytes();
        for (int j = 0; j < arr.length; j++) {
            msg_set_wifi_resp[j + 144] = arr[j];
        }
        return msg_set_wifi_resp;
    }

    /**
     * 网络 UID 截取
     */
    public static String wifiNameSubToContactID(String wifiname) {
        if (TextUtils.isEmpty(wifiname)) return wifiname;
        // The id is the text after the last underscore: "GW_IPC_12345" gives index 6 and returns
        // "12345"; a name with no underscore comes back unchanged.
        int index = wifiname.lastIndexOf("_");
        if (index == -1) return wifiname;
        try {
            // Parsed only to check that the suffix is numeric; if GwNumUtils throws, as for a
            // suffix like "abc", the fixed "111111" is returned instead.
            GwNumUtils.INSTANCE.parseInt(wifiname.substring(index + 1));
        } catch (Exception e) {
            return "111111";
        }

        return wifiname.substring(index + 1);
    }

    /**
     * 是否连接 IoT 设备 wifi
     */
    public static boolean isIoTAPWifi(Context context) {
        String currentSSID = NetworkUtils.getConnectWifiName(context);
        if (TextUtils.isEmpty(currentSSID)) return false;
        return currentSSID.startsWith(ApTag.IOT_AP);
    }

    /**
     * 是否是 IoT 设备 wifi
     */
    public static boolean isIoTAPWifi(String currentSSID) {
        if (TextUtils.isEmpty(currentSSID)) return false;
        return currentSSID.startsWith(ApTag.IOT_AP);
    }

    public static boolean currentNetIsApWifi(Context context) {
        String currentSSID = NetworkUtils.getConnectWifiName(context);
        if (TextUtils.isEmpty(currentSSID)) return false;
        return currentSSID.startsWith(ApTag.APTAG) || currentSSID.startsWith(ApTag.APTAG_AP) || currentSSID.startsWith(ApTag.IOT_AP);
    }

    /**
     * 是否是 AP 模式
     */
    public static boolean isApModeEnvironment(Context context) {

        // 如果当前 流量 不可用，且 当前 wifi 是设备 wifi 
        if (!NetworkUtils.isMobileConnected(context) && currentNetIsApWifi(context)) {
            return true;
        }
        return false;
    }
}
