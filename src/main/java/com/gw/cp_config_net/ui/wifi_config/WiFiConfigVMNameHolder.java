/*
 * Holds the fully qualified WiFiConfigVM class name in a mutable static string.
 */
package com.gw.cp_config_net.ui.wifi_config;

public abstract class WiFiConfigVMNameHolder {
    public static String vmClassName = "com.gw.cp_config_net.ui.wifi_config.WiFiConfigVM";
}
