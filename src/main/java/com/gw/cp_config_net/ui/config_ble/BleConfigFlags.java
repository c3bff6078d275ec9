/*
 * Static flag holder; isSupported always returns true.
 */
package com.gw.cp_config_net.ui.config_ble;

public abstract class BleConfigFlags {
    public static boolean isSupported() {
        return true;
    }
}
