/*
 * Finds IP addresses for a device that the phone reaches as a Wi-Fi access point, using the
 * phone's DHCP lease and the phone's own IPv4 address. getApDeviceIpInfo builds a DevIpInfo from
 * the lease's gateway and server addresses. When both are zero, it uses the phone address with its
 * last octet set to 1. nextDevIp rotates through that info's allDevIp list using the shared static
 * devIpIndex, and getApGatewayIp forces the chosen address to end in .1.
 */
package com.gw.cp_config_net.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.List;

public abstract class ApUtils3 {

    /**
     * Shared rotation cursor for nextDevIp. It only increases, and taking it modulo the list size
     * picks the slot, so successive calls cycle through the addresses.
     */
    public static int devIpIndex = 0;

    public static DevIpInfo getApDeviceIpInfo(Context context) {
        try {
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiMgr.getDhcpInfo();
            String phoneIp = getPhoneIp();
            // Both being zero means there is no usable lease. The phone address is then the only
            // source, and getPhoneIp's "null" string becomes a real null instead of being turned
            // into a gateway.
            if (dhcpInfo.serverAddress == 0 && dhcpInfo.gateway == 0) {
                RaltaraLogUtils.i("ApUtils","getAPDeviceIp serverAddress is invalid， phoneIp:" + phoneIp);
                return new DevIpInfo(null, null, "null".equals(phoneIp) ? null : ApUtils3.toGatewayAddress(phoneIp));
            } else {
                // Both ints pass through intToInetAddress, which reads the low byte as the first
                // octet.
                String devGatewayAddress = intToInetAddress(dhcpInfo.gateway).getHostAddress();
                String devServerAddress = intToInetAddress(dhcpInfo.serverAddress).getHostAddress();
                RaltaraLogUtils.i("ApUtils","getAPDeviceIp serverAddress：" + devServerAddress + "， phoneIp:" + phoneIp + ", devGatewayAddress:" + devGatewayAddress);
                return new DevIpInfo(devGatewayAddress, devServerAddress, phoneIp);
            }
        } catch (Exception e) {
            // Any failure, such as a missing Wi-Fi service, yields a DevIpInfo built with the
            // no-argument constructor.
            RaltaraLogUtils.e("ApUtils","getAPDeviceIp Exception:" + e.getMessage());
            return new DevIpInfo();
        }
    }

    public static String nextDevIp(Context context) {
        DevIpInfo devIpInfo = getApDeviceIpInfo(context);
        List<String> devIps = devIpInfo.allDevIp();
        if (devIps.isEmpty()) {
            return null;
        }
        RaltaraLogUtils.i("ApUtils","devIps" + devIps);
        // Example: with three addresses and devIpIndex at 4, index is 1, and the cursor then moves
        // to 5.
        int index = devIpIndex % devIps.size();
        String devIp = devIps.get(index);
        ++devIpIndex;
        return devIp;
    }

    public static String getApGatewayIp(Context context) {
        String gateway = nextDevIp(context);
        if (gateway == null) {
            return null;
        }
        if (!gateway.endsWith(".1")) {
            int index = gateway.lastIndexOf(".");
            if (index > 0) {
                gateway = gateway.substring(0, index + 1) + "1";
            }
        }

        return gateway;
    }

    // 将 IP 的最后一段替换为 1，作为网关地址
    public static String toGatewayAddress(String gateway) {
        // Null or empty input is returned as given; otherwise the rule is the same as in
        // getApGatewayIp.
        if (TextUtils.isEmpty(gateway)) {
            return gateway;
        } else {
            if (!gateway.endsWith(".1")) {
                int index = gateway.lastIndexOf(".");
                if (index > 0) {
                    gateway = gateway.substring(0, index + 1) + "1";
                }
            }

            return gateway;
        }
    }

    /**
     * Returns the first non-loopback IPv4 address, walking interfaces and their addresses in
     * enumeration order. When there is none, it returns the literal string "null"; the outer loop
     * ends only through one of its returns.
     */
    public static String getPhoneIp() throws SocketException {
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

        do {
            if (!interfaces.hasMoreElements()) {
                return "null";
            }

            NetworkInterface networkInterface = interfaces.nextElement();
            Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();

            do {
                if (!addresses.hasMoreElements()) {
                    break;
                }

                InetAddress inetAddress = addresses.nextElement();
                if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                    return inetAddress.getHostAddress();
                }
            } while (true);
        } while (true);
    }

    public static InetAddress intToInetAddress(int hostAddress) {
        // DhcpInfo stores the first octet in the lowest byte, so bytes are taken from the low end
        // up. Example: 0x0104A8C0 gives 192.168.4.1.
        byte[] addressBytes = new byte[]{(byte)(255 & hostAddress), (byte)(255 & hostAddress >> 8), (byte)(255 & hostAddress >> 16), (byte)(255 & hostAddress >> 24)};

        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // getByAddress rejects only arrays of illegal length, and this array always has four
            // bytes.
            throw new AssertionError();
        }
    }
}
