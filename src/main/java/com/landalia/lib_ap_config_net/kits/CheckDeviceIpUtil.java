/*
 * Gets the access-point device IP from ApUtils, rejects two fixed addresses, and reports the
 * result only through the listener callbacks. The listener receives either a resolved InetAddress
 * or the exception.
 */
package com.landalia.lib_ap_config_net.kits;

import android.content.Context;

import java.net.InetAddress;

public class CheckDeviceIpUtil {

    private static final String NOT_FOUND_ADDRESS = "0.0.0.0";
    private static final String DEFAULT_ADDRESS = "192.168.1.1";

    public static void getIpAddress(Context context, OnAddressListener listener) {
        try {
            String address = ApUtils.getAPDeviceIp(context);
            if (DEFAULT_ADDRESS.equals(address) || NOT_FOUND_ADDRESS.equals(address)) {
                throw new AddressException("Address Not Found");
            }
            listener.onIpSuccess(InetAddress.getByName(address));
        } catch (Exception e) {
            listener.onIpException(e);
        }
    }

    public static class AddressException extends Exception {

        public AddressException() {

        }

        public AddressException(String message) {
            super(message);
        }
    }

    public interface OnAddressListener {

        void onIpSuccess(InetAddress inetAddress);

        void onIpException(Exception e);
    }
}
