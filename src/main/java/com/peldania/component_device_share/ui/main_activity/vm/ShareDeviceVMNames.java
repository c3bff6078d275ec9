/*
 * Holds the fully qualified ShareDeviceVM class name in a public static field.
 */
package com.peldania.component_device_share.ui.main_activity.vm;

public abstract class ShareDeviceVMNames {
    public static String className = "com.peldania.component_device_share.ui.main_activity.vm.ShareDeviceVM";
}
