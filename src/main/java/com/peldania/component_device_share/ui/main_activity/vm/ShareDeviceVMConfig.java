/*
 * Constant switch: isEnabled always returns true, reading no state or input.
 */
package com.peldania.component_device_share.ui.main_activity.vm;

public abstract class ShareDeviceVMConfig {
    public static boolean isEnabled() {
        return true;
    }
}
