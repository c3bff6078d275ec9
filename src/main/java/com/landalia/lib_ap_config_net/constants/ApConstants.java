/*
 * Holds the SSID prefixes that mark device hotspots; the IoT prefix begins with the first one.
 */
package com.landalia.lib_ap_config_net.constants;

public class ApConstants {

    public static final String G_AP_WIFI_START_WITH = "GW_AP_";

    public static final String G_AP_IPC_WIFI_START_WITH = "GW_IPC_";

    public static final String IOT_AP_WIFI_START_WITH = "GW_AP_0";

}
