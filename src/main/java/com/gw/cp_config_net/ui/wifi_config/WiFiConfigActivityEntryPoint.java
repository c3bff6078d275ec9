/*
 * Declares the Hilt entry point, installed in ActivityComponent, through which
 * Hilt_WiFiConfigActivity injects a WiFiConfigActivity's fields by passing the activity to
 * injectActivity.
 */
package com.gw.cp_config_net.ui.wifi_config;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WiFiConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WiFiConfigActivityEntryPoint {
  void injectActivity(WiFiConfigActivity activity);
}
