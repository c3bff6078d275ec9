/*
 * Declares the method the activity-scoped component implements. Hilt_QRCodeShareActivity casts its
 * component to this interface and calls injectActivity with itself.
 */
package com.peldania.component_device_share.ui.qrcode_activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = QRCodeShareActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface QRCodeShareEntryPoint {
  void injectActivity(QRCodeShareActivity activity);
}
