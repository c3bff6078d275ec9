/*
 * Converts IPv4 addresses between InetAddress, dotted text and packed ints. The two ipToIntValue
 * overloads pack; intToIp and intToInetAddress unpack in the same byte order, so a round trip
 * returns the same address.
 */
package com.landalia.base_utils.network_utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * IPv4 addresses as ints in Android's DhcpInfo/WifiInfo order: the first octet is the lowest byte.
 * A missing or unparsable address gives 0.
 */
public class NetAddressUtils {

    public static int ipToIntValue(InetAddress address) {
        if (address == null) {
            return 0;
        }
        byte[] bytes = address.getAddress();
        // An IPv6 address has 16 bytes and is rejected; note that 0 is also the value of 0.0.0.0.
        if (bytes == null || bytes.length != 4) {
            return 0;
        }
        return (bytes[0] & 0xFF)
                | ((bytes[1] & 0xFF) << 8)
                | ((bytes[2] & 0xFF) << 16)
                | ((bytes[3] & 0xFF) << 24);
    }

    public static int ipToIntValue(String ip) {
        if (ip == null) {
            return 0;
        }
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return 0;
        }
        int value = 0;
        try {
            for (int i = 0; i < 4; i++) {
                int octet = Integer.parseInt(parts[i]);
                if (octet < 0 || octet > 255) {
                    return 0;
                }
                value |= octet << (8 * i);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return value;
    }

    public static InetAddress intToInetAddress(int hostAddress) {
        byte[] bytes = {
                (byte) (hostAddress & 0xFF),
                (byte) ((hostAddress >> 8) & 0xFF),
                (byte) ((hostAddress >> 16) & 0xFF),
                (byte) ((hostAddress >> 24) & 0xFF)
        };
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            // getByAddress fails only on an illegal length, and four bytes is always legal, so
            // this branch is not reached.
            throw new AssertionError(e);
        }
    }

    public static String intToIp(int hostAddress) {
        return (hostAddress & 0xFF) + "." + ((hostAddress >> 8) & 0xFF) + "."
                + ((hostAddress >> 16) & 0xFF) + "." + ((hostAddress >> 24) & 0xFF);
    }
}
