/*
 * Holds the fully qualified class name of SysPermissionSettingVM as a mutable static string.
 */
package com.gw.cp_mine.ui.activity.settings.sys_permission;

public abstract class SysPermissionSettingVmKey {
  public static String vmClassName = "com.gw.cp_mine.ui.activity.settings.sys_permission.SysPermissionSettingVM";
}
