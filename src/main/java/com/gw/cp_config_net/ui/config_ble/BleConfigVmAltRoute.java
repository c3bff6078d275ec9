/*
 * Reassignable public static field naming the BleConfigVM class.
 */
package com.gw.cp_config_net.ui.config_ble;

public abstract class BleConfigVmAltRoute {
    // ViewModel 完整类名
    public static String vmClassName = "com.gw.cp_config_net.ui.config_ble.BleConfigVM";

}
