/*
 * Declares the one call that Hilt's activity component exposes to fill MainActivity's injected
 * fields; Hilt_MainActivity.inject reaches it through a cast.
 */
package com.gw.jalvovel.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityEntryPoint {
  void injectMembers(MainActivity mainActivity);
}
