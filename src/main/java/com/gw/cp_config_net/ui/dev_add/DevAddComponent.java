/*
 * Hilt entry point in the activity component used to inject fields into a DevAddSuccessActivity.
 */
package com.gw.cp_config_net.ui.dev_add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = DevAddSuccessActivity.class)
@GeneratedEntryPoint
public interface DevAddComponent {
    // Invoked only through Hilt_DevAddSuccessActivity.inject, which guards against repeats.
    void injectActivity(DevAddSuccessActivity activity);
}
