/*
 * Hook installed in ActivityComponent. Calling injectAboutActivity fills AboutActivity's injected
 * members, and Hilt_AboutActivity reaches it by casting its component.
 */
package com.gw.cp_mine.ui.activity.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AboutActivity.class
)
@InstallIn(
    ActivityComponent.class
)
@GeneratedEntryPoint
public interface AboutActivityEntryPoint {
  void injectAboutActivity(AboutActivity aboutActivity);
}
