/*
 * Hilt entry point, installed in the activity component, through which a RecvScanShareActivity has
 * its dependencies injected. Hilt_RecvScanShareActivity calls it.
 */
package com.peldania.component_family.ui.recv_scan_share;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RecvScanShareActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface RecvScanShareActivityInjector {
  void inject(RecvScanShareActivity recvScanShareActivity);
}
