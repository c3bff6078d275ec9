/*
 * Holds the same SysPermissionSettingVM class name string as SysPermissionSettingVmKey.
 */
package com.gw.cp_mine.ui.activity.settings.sys_permission;

public abstract class SysPermissionSettingVmName {
  public static String vmClassName = "com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingVM";
}
