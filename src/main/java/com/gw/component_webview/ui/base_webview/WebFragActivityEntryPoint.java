/*
 * Hilt entry point installed in the activity component; Hilt_WebFragActivity.inject() reaches
 * injectActivity through the generated component to fill WebFragActivity's fields.
 */
package com.gw.component_webview.ui.base_webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WebFragActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WebFragActivityEntryPoint {
  void injectActivity(WebFragActivity webFragActivity);
}
