/*
 * Hook installed in ActivityComponent. Calling injectSettingsActivity fills SettingsActivity's
 * injected members, and Hilt_SettingsActivity reaches it by casting its component.
 */
package com.gw.cp_mine.ui.activity.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingsActivity.class
)
@InstallIn(
    ActivityComponent.class
)
@GeneratedEntryPoint
public interface SettingsActivityEntryPoint {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
