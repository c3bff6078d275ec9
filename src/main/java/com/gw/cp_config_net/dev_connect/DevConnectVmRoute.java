/*
 * Holds the same class-name string as DevConnectVmAltRoute, again in a reassignable public static
 * field.
 */
package com.gw.cp_config_net.dev_connect;

public abstract class DevConnectVmRoute {
    public static String vmClassName = "com.gw.cp_config_net.dev_connect.DevConnectVM"; // ViewModel 完整类名
}
