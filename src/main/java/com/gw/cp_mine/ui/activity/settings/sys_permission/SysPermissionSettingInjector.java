/*
 * Entry point in the activity component used to inject a SysPermissionSettingActivity.
 * Hilt_SysPermissionSettingActivity invokes it at most once for each activity instance.
 */
package com.gw.cp_mine.ui.activity.settings.sys_permission;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SysPermissionSettingActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SysPermissionSettingInjector {
  void inject(SysPermissionSettingActivity sysPermissionSettingActivity0);
}
