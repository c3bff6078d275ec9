/*
 * Declares a Hilt entry point, installed in the activity component, that supplies
 * PermissionSettingActivity's injected members.
 */
package com.peldania.component_device_share.ui.permission_setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PermissionSettingActivity.class
)
public interface PermissionSettingActivityEntryPoint {
  /**
   * Invoked by Hilt_PermissionSettingActivity.inject, which is guarded so each instance is
   * injected once.
   */
  void inject(PermissionSettingActivity permissionSettingActivity);
}
