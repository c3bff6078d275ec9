/*
 * Mutable static field naming the BleConfigVM class by its full name.
 */
package com.gw.cp_config_net.ui.config_ble;

public abstract class BleConfigVmRoute {
    public static String vmClassName = "com.gw.cp_config_net.ui.config_ble.BleConfigVM"; // ViewModel 完整类名
}
