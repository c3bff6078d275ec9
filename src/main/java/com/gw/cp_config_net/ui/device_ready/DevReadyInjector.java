/*
 * Declares an entry point in Hilt's activity component whose injectActivity fills the injected
 * fields of a DevReadyActivity; Hilt_DevReadyActivity.inject calls it.
 */
package com.gw.cp_config_net.ui.device_ready;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DevReadyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DevReadyInjector {
  void injectActivity(DevReadyActivity activity);
}
