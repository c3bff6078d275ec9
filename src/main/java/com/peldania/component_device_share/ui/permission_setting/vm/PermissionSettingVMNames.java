/*
 * Holds the fully qualified PermissionSettingVM class name in a public static field.
 */
package com.peldania.component_device_share.ui.permission_setting.vm;

public abstract class PermissionSettingVMNames {
    public static String className = "com.peldania.component_device_share.ui.permission_setting.vm.PermissionSettingVM";
}
