/*
 * Constant switch: isEnabled always returns true, reading no state or input.
 */
package com.peldania.component_device_share.ui.permission_setting.vm;

public abstract class PermissionSettingVMConfig {
    public static boolean isEnabled() {
        return true;
    }
}
