/*
 * Holds the same fully qualified PermissionSettingVM class name as PermissionSettingVMNames.
 */
package com.peldania.component_device_share.ui.permission_setting.vm;

public abstract class PermissionSettingVMRegistry {
    public static String className = "com.peldania.component_device_share.ui.permission_setting.vm.PermissionSettingVM";
}
