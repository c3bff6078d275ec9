/*
 * Holds the same fully qualified ShareDeviceVM class name as ShareDeviceVMNames.
 */
package com.peldania.component_device_share.ui.main_activity.vm;

public abstract class ShareDeviceVMRegistry {
    public static String className = "com.peldania.component_device_share.ui.main_activity.vm.ShareDeviceVM";
}
