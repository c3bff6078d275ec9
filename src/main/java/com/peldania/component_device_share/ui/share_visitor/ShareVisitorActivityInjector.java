/*
 * Hilt entry point installed in the activity component. Hilt_ShareVisitorActivity.inject() casts
 * the component to this interface and calls injectActivity to fill a ShareVisitorActivity's
 * members.
 */
package com.peldania.component_device_share.ui.share_visitor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShareVisitorActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface ShareVisitorActivityInjector {
  void injectActivity(ShareVisitorActivity unsafeCast);
}
