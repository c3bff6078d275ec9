/*
 * Reports the system-permission settings feature as on: isEnabled always returns true.
 */
package com.gw.cp_mine.ui.activity.settings.sys_permission;

public abstract class SysPermissionSettingFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
