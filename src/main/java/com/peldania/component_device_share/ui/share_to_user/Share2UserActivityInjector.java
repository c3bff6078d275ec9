/*
 * Hilt entry point installed in the activity component. Hilt_Share2UserActivity.inject() casts the
 * component to this interface and calls injectActivity to fill a Share2UserActivity's members.
 */
package com.peldania.component_device_share.ui.share_to_user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = Share2UserActivity.class
)
@GeneratedEntryPoint
@InstallIn(
    ActivityComponent.class
)
public interface Share2UserActivityInjector {
  void injectActivity(Share2UserActivity unsafeCast);
}
