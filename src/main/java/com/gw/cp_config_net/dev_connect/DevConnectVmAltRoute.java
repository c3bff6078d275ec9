/*
 * Holds a ViewModel's fully qualified class name in a public static field that is not final, so
 * any code can reassign it.
 */
package com.gw.cp_config_net.dev_connect;

public abstract class DevConnectVmAltRoute {
    // ViewModel 完整类名
    public static String vmClassName = "com.gw.cp_config_net.dev_connect.DevConnectVM";
}
