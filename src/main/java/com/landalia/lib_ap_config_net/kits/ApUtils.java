/*
 * Helpers for the phone side of hotspot provisioning. They read the current SSID and DHCP data
 * from WifiManager, test the SSID against the ApConstants prefixes, extract a device id from it,
 * and derive the device address by forcing the last octet to 1. intToInetAddress decodes the int
 * addresses from DhcpInfo and DeviceInfo low byte first. queryTDeviceIp and queryGDevice run two
 * LAN searches in sequence and report to an OnDeviceIpFoundListener, keeping a device only when it
 * is alone in its result and its address ends in .1. Most methods catch exceptions, log them and
 * return a fallback value.
 */
package com.landalia.lib_ap_config_net.kits;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.network_utils.NetworkUtils;
import com.landalia.iotvideo.netconfig.DevNetConfigMgr;
import com.landalia.iotvideo.netconfig.DeviceInfo;
import com.landalia.iotvideo.player.api.IIoTCallback;
import com.landalia.lib_ap_config_net.ILocalNetSearchListener;
import com.landalia.lib_ap_config_net.LocalNetSearchManager;
import com.landalia.lib_ap_config_net.constants.ApConstants;
import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.List;

public final class ApUtils {

    private static final String TAG = "ApUtils";

    /**
     * Returns true when the SSID, with quotes removed, starts with GW_AP_ or GW_IPC_; the GW_AP_0
     * test is already covered by GW_AP_. An empty SSID or any exception gives false.
     */
    public static boolean currentNetIsApWifi(Context context) {
        try {
            String wifiSSID = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
            if (TextUtils.isEmpty(wifiSSID)) {
                return false;
            }

            wifiSSID = wifiSSID.replace("\"", "");

            if (wifiSSID.startsWith(ApConstants.G_AP_WIFI_START_WITH) || wifiSSID.startsWith(ApConstants.G_AP_IPC_WIFI_START_WITH) || wifiSSID.startsWith(ApConstants.IOT_AP_WIFI_START_WITH)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "currentNetIsApWifi exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns a new 20-byte array of zeros on each call.
     */
    public static byte[] gainWifiMode() {
        byte[] wifiMode = new byte[20];
        for (int i = 0; i < 20; i++) {
            wifiMode[i] = 0;
        }
        return wifiMode;
    }

    public static String getAPDeviceIp(Context context) {
        String serverAddress = "192.168.1.1";
        try {
            DhcpInfo dhcpInfo = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
            String phoneIp = getLocalIPAddress();
            if (dhcpInfo.serverAddress == 0) {
                RaltaraLogUtils.i(TAG, "getAPDeviceIp serverAddress is invalid， phoneIp:" + phoneIp);
                return getApIpFromPhoneIp(phoneIp);
            }
            serverAddress = intToInetAddress(dhcpInfo.serverAddress).getHostAddress();
            RaltaraLogUtils.i(TAG, "getAPDeviceIp serverAddress：" + serverAddress + "， phoneIp:" + phoneIp);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "getAPDeviceIp Exception:" + e.getMessage());
        }
        return serverAddress;
    }

    /**
     * 获取AP设备ip，末位替换为1
     */
    public static String getApDeviceIpAddress(Context context) {
        String serverAddress = getAPDeviceIp(context);
        if (serverAddress.endsWith(".1")) {
            return serverAddress;
        }
        int index = serverAddress.lastIndexOf(".");
        if (index > 0) {
            return serverAddress.substring(0, index + 1) + "1";
        }
        return serverAddress;
    }

    /**
     * 根据手机ip获取设备ip
     */
    public static String getApDeviceIpAdress(Context context) {
        // Gives the same result as getApDeviceIpAddress.
        String serverAddress = getAPDeviceIp(context);
        if (serverAddress.endsWith(".1")) {
            return serverAddress;
        }
        int index = serverAddress.lastIndexOf(".");
        if (index > 0) {
            return serverAddress.substring(0, index + 1) + "1";
        }
        return serverAddress;
    }

    /**
     * 根据手机的ip拼接 xxx.xxxx.xxx.1 这种类型的ip地址
     */
    public static String getApIpFromPhoneIp(String iPAddress) {
        // Null or empty input is returned as given; any other input follows the same last-octet
        // rule as getApDeviceIpAddress.
        if (TextUtils.isEmpty(iPAddress)) {
            return iPAddress;
        }
        String serverAddress = iPAddress;
        if (serverAddress.endsWith(".1")) {
            return serverAddress;
        }
        int index = serverAddress.lastIndexOf(".");
        if (index > 0) {
            return serverAddress.substring(0, index + 1) + "1";
        }
        return serverAddress;
    }

    public static String getApRouterIp(Context context) {
        String routerIp = "192.168.1.1";
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            routerIp = intToInetAddress(dhcpInfo.serverAddress).getHostAddress();
            RaltaraLogUtils.i(TAG, "getApRouterIp routerIp：" + routerIp);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "getApRouterIp Exception:" + e.getMessage());
        }
        if (TextUtils.isEmpty(routerIp)) {
            RaltaraLogUtils.e(TAG, "getApRouterIp router ip is null");
            return "null";
        } else if (!routerIp.endsWith(".1")) {
            int index = routerIp.lastIndexOf(".");
            if (index > 0) {
                return routerIp.substring(0, index + 1) + "1";
            }
            return routerIp;
        } else {
            return routerIp;
        }
    }

    /**
     * Strips only GW_AP_, so GW_AP_0123 gives 0123 while GW_IPC_55 comes back whole. It returns ""
     * when currentNetIsApWifi is false and null when anything throws, and isConnectApWifi treats
     * both as not connected.
     */
    public static String getDevIdFromApWifiSsid(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String apName = wifiInfo.getSSID().replace("\"", "");
            RaltaraLogUtils.d(TAG, "getDevIdFromApWifiSsid apName:" + apName);
            if (currentNetIsApWifi(context)) {
                return apName.replace(ApConstants.G_AP_WIFI_START_WITH, "");
            } else {
                return "";
            }
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "getApWifiSsid exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * 从设备wifi中获取deviceId ,支持GW_AP_和GW_IPC_
     * @param wifiSSID wifi 名称
     */
    public static String getDevIdWithWifiSSID(String wifiSSID) {
        // Returns null for an empty SSID, or when the text left after removing the prefixes is not
        // all digits.
        if (TextUtils.isEmpty(wifiSSID)) {
            return null;
        }

        String devWifiName = wifiSSID;
        if (devWifiName.startsWith("\"")) { //部分wifi 名称两边带有""  去除[""]
            // Assumes a matching closing quote and drops the last character either way.
            devWifiName = devWifiName.substring(1, devWifiName.length() - 1);
        }

        // GW_AP_0 is removed first, so its 0 goes with it: GW_AP_0123 gives 123, while GW_AP_456
        // gives 456. Each replace removes every occurrence, not only a leading one.
        devWifiName = devWifiName.replace(ApConstants.IOT_AP_WIFI_START_WITH, "");
        devWifiName = devWifiName.replace(ApConstants.G_AP_WIFI_START_WITH, "");
        devWifiName = devWifiName.replace(ApConstants.G_AP_IPC_WIFI_START_WITH, "");

        if (!TextUtils.isDigitsOnly(devWifiName)) { // 说明去除前缀后字符串不是数字  GW_AP_ 等        不是正规设备热点名称，不处理
            return null;
        }
        return devWifiName;
    }

    public static String getGatewayIp(Context context) {
        String gateWay = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            gateWay = intToInetAddress(dhcpInfo.serverAddress).getHostAddress();
            RaltaraLogUtils.i(TAG, "getGatewayIp routerIp：" + gateWay);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "getApRouterIp Exception:" + e.getMessage());
        }
        return gateWay;
    }

    /**
     * Returns the first non-loopback IPv4 address in the order the interfaces and their addresses
     * are listed, which is not necessarily the Wi-Fi address, or the string "null" when there is
     * none. SocketException propagates to the caller.
     */
    public static String getLocalIPAddress() throws SocketException {
        Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
        while (enNetI.hasMoreElements()) {
            NetworkInterface netI = enNetI.nextElement();
            Enumeration<InetAddress> enumIpAddr = netI.getInetAddresses();
            while (enumIpAddr.hasMoreElements()) {
                InetAddress inetAddress = enumIpAddr.nextElement();
                if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                    return inetAddress.getHostAddress();
                }
            }
        }
        return "null";
    }

    /**
     * 获取当前的wifi名称
     */
    public static String getWifiSSID(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String apName = wifiInfo.getSSID();
            // Android reports "<unknown ssid>" when no SSID is available; both that and an empty
            // value give "".
            if (TextUtils.isEmpty(apName) || "<unknown ssid>".equals(apName)) {
                return "";
            }
            apName = apName.replace("\"", "");
            return apName;
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "currentNetIsApWifi exception:" + e.getMessage());
            return "";
        }
    }

    /**
     * Treats the int as low byte first: 0x0101A8C0 gives bytes C0 A8 01 01, which is 192.168.1.1.
     */
    public static InetAddress intToInetAddress(int hostAddress) {
        byte[] addressBytes = {(byte) (0xff & hostAddress),
                (byte) (0xff & (hostAddress >> 8)),
                (byte) (0xff & (hostAddress >> 16)),
                (byte) (0xff & (hostAddress >> 24))};
        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // getByAddress rejects only an array of illegal length, and four bytes is always
            // legal, so this branch is not expected to run.
            throw new AssertionError();
        }
    }

    public static boolean isConnectApWifi(Context context) {
        String devId = getDevIdFromApWifiSsid(context);
        return !TextUtils.isEmpty(devId);
    }

    /**
     * Reports whether the Wi-Fi radio is enabled, not whether a network is joined.
     */
    public static boolean isConnectedWifi(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int wifiState = wifiManager.getWifiState();
            RaltaraLogUtils.d(TAG, "getDevIdFromApWifiSsid wifiState:" + wifiState);
            return wifiState == WifiManager.WIFI_STATE_ENABLED;
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "getApWifiSsid exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * 通过配网的dev pos 来判断 当前是否为Gw 未配网量产的设备的网络热点
     * 以10.开头 以.1结尾 视为设备热点
     */
    public static boolean isGwApWifiByDevIp(String devPos) {
        if (TextUtils.isEmpty(devPos)) {
            return false;
        }
        return devPos.startsWith("10.") && devPos.endsWith(".1");
    }

    /**
     * 判断是否连接了IoTVideo WiFi（即 GW_AP_0 开头）
     */
    public static boolean isIoTAPWifi(Context context) {
        String wifiName = NetworkUtils.getConnectWifiName(context);
        if (TextUtils.isEmpty(wifiName)) {
            return false;
        }
        return wifiName.startsWith(ApConstants.IOT_AP_WIFI_START_WITH);
    }

    /**
     * Releases any running search first, because the search manager is one shared instance.
     * Results arrive only through onReceiveTotalDevWhenFinish; per-device callbacks are ignored,
     * and onError reports (null, null).
     */
    public static void queryGDevice(OnDeviceIpFoundListener listener) {
        if (LocalNetSearchManager.getInstance().hasSearchTaskRunning()) {
            LocalNetSearchManager.getInstance().release();
        }

        LocalNetSearchManager.getInstance().start(
                2,
                5000,
                new ILocalNetSearchListener() {
                    @Override
                    public void onError(int errorCode, String error) {
                        RaltaraLogUtils.e(TAG, "onError errorCode: " + errorCode + ", errorReason: " + error);
                        if (listener != null) {
                            listener.onDeviceIpFound(null, null); // 返回空值
                        }
                    }

                    @Override
                    public void onReceiveNewDev(LocalNetGDevInfo newDevStatus) {
                    }

                    @Override
                    public void onReceiveTotalDevWhenFinish(List<LocalNetGDevInfo> list) {
                        // One device whose address ends in .1 is passed to the listener. One
                        // device at any other address, zero or several devices give
                        // (null, null). getInetAddress must be non-null here.
                        if (list.size() == 1) {
                            String devPos = list.get(0).getInetAddress().getHostAddress();
                            if (listener != null) {
                                if (!TextUtils.isEmpty(devPos) && devPos.endsWith(".1")) {
                                    listener.onDeviceIpFound(list.get(0), null);
                                } else {
                                    listener.onDeviceIpFound(null, null);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onDeviceIpFound(null, null); // 返回空值
                            }
                        }

                    }

                    @Override
                    public void onSearchFinish() {
                        RaltaraLogUtils.i(TAG, "onSearchFinish");
                    }
                });
    }

    /**
     * The listener must be non-null; unlike queryGDevice, it is not checked. Every success path
     * ends in queryGDevice, so the listener can be called twice: once here and once from the G
     * search. onError falls back to the G search.
     */
    public static void queryTDeviceIp(OnDeviceIpFoundListener listener) {
        DevNetConfigMgr.INSTANCE.searchLanDevs(new IIoTCallback<DeviceInfo[]>() {
            @Override
            public void onError(@Nullable ErrorInfo errorInfo) {
                queryGDevice(listener);
            }

            @Override
            public void onSuccess(DeviceInfo[] deviceInfos) {
                // A single result reports its DeviceInfo as the second listener argument when its
                // address, decoded by intToInetAddress, ends in .1, and (null, null) otherwise.
                // Zero results, several results or a null array skip that report and go straight
                // to the G search.
                if (deviceInfos != null && deviceInfos.length == 1) {
                    DeviceInfo deviceInfo = deviceInfos[0];
                    // A null entry still produces a (null, null) report before the G search
                    // starts.
                    if (deviceInfo == null) {
                        listener.onDeviceIpFound(null, null);
                        queryGDevice(listener);
                        return;
                    }

                    InetAddress parseInetAddress = intToInetAddress(deviceInfo.getIp());
                    String devPos = parseInetAddress.getHostAddress();
                    if (!TextUtils.isEmpty(devPos) && devPos.endsWith(".1")) {
                        listener.onDeviceIpFound(null, deviceInfo);
                    } else {
                        listener.onDeviceIpFound(null, null);
                    }

                    queryGDevice(listener);
                } else {
                    queryGDevice(listener);
                }
            }

            @Override
            public void onStart() {

            }
        }, 8000);
    }

    /**
     * Receives at most one non-null argument per call: the G search fills the first, the T search
     * fills the second, and (null, null) means that search found no usable device.
     */
    public interface OnDeviceIpFoundListener {
        void onDeviceIpFound(LocalNetGDevInfo localNetDevInfo, DeviceInfo deviceInfo);
    }

    /**
     * 判断是否连接了IoTVideo WiFi（即 GW_AP_0 开头）
     */
    public static boolean isIoTAPWifi(String wifiSSID) {
        // Expects the SSID with quotes already removed; a quoted value such as "\"GW_AP_01\""
        // fails the prefix test.
        if (TextUtils.isEmpty(wifiSSID)) {
            return false;
        }
        return wifiSSID.startsWith(ApConstants.IOT_AP_WIFI_START_WITH);
    }
}
