/*
 * Hilt entry point in the activity component. Hilt_DevUpdateActivity.inject casts
 * generatedComponent() to this interface and calls injectActivity to fill the activity's fields.
 */
package com.gw.cp_upgrade.ui.dev_update;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = DevUpdateActivity.class
)
@GeneratedEntryPoint
public interface DevUpdateActivityInjector {
  void injectActivity(DevUpdateActivity devUpdateActivity);
}
