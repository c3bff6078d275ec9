/*
 * Declares the method the activity-scoped component implements. Hilt_ShareOwnerActivity casts its
 * component to this interface and calls injectActivity with itself.
 */
package com.peldania.component_device_share.ui.share_owner;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ShareOwnerActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ShareOwnerEntryPoint {
  void injectActivity(ShareOwnerActivity activity);
}
