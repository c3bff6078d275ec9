/*
 * Declares a Hilt entry point, installed in the activity component, that supplies
 * ShareDeviceActivity's injected members.
 */
package com.peldania.component_device_share.ui.main_activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ShareDeviceActivity.class
)
public interface ShareDeviceActivityEntryPoint {
  /**
   * Invoked by Hilt_ShareDeviceActivity.inject, which is guarded so each instance is injected
   * once.
   */
  void inject(ShareDeviceActivity shareDeviceActivity);
}
