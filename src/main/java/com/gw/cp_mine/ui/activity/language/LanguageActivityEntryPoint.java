/*
 * Hook installed in ActivityComponent. Calling injectLanguageActivity fills LanguageActivity's
 * injected members, and Hilt_LanguageActivity reaches it by casting its component.
 */
package com.gw.cp_mine.ui.activity.language;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LanguageActivity.class
)
@InstallIn(
    ActivityComponent.class
)
@GeneratedEntryPoint
public interface LanguageActivityEntryPoint {
  void injectLanguageActivity(LanguageActivity languageActivity);
}
