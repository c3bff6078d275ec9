/*
 * Declares an entry point in Hilt's activity component whose injectActivity fills the injected
 * fields of a DevConnectActivity; Hilt_DevConnectActivity.inject calls it.
 */
package com.gw.cp_config_net.ui.dev_connect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DevConnectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DevConnectInjector {
  void injectActivity(DevConnectActivity activity);
}
