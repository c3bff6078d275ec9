/*
 * Feature switch for the device list view model; isEnabled always returns true.
 */
package com.peldania.component_family.ui.device_list.vm;

public abstract class DeviceListVMFlags {
    public static boolean isEnabled() {
        return true;
    }
}
