/*
 * Keeps the WiFiConfigVM class name as a mutable public static string.
 */
package com.gw.cp_config_net.ui.wifi_config;

public abstract class WiFiConfigVMNameRef {
    public static String vmClassName = "com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM";
}
