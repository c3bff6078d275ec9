/*
 * Hilt entry point in the activity component. Its one method injects a ScanQRCodeActivity and is
 * called from Hilt_ScanQRCodeActivity.inject.
 */
package com.gw.cp_config_net.ui.scan_qrcode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ScanQRCodeActivity.class
)
public interface ScanQRCodeEntryPoint {
  void inject(ScanQRCodeActivity scanQRCodeActivity);
}
