/*
 * Hilt entry point installed in the activity component. Its single method fills a
 * ManualApConnectActivity's dependencies and is called from Hilt_ManualApConnectActivity.inject.
 */
package com.gw.cp_config_net.ui.manual_connect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ManualApConnectActivity.class
)
public interface ManualApConnectEntryPoint {
  void inject(ManualApConnectActivity manualApConnectActivity);
}
