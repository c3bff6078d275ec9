/*
 * Hilt entry point in the activity component that performs field injection on one
 * BleConfigActivity.
 */
package com.gw.cp_config_net.ui.config_ble;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = BleConfigActivity.class)
@GeneratedEntryPoint
public interface BleConfigComponent {
    // Called from Hilt_BleConfigActivity.inject at most once per instance.
    void injectActivity(BleConfigActivity activity);
}
