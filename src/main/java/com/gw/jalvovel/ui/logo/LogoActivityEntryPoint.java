/*
 * Hilt entry point, installed in the activity component, through which a LogoActivity instance
 * receives its fields.
 */
package com.gw.jalvovel.ui.logo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LogoActivity.class)
@GeneratedEntryPoint
public interface LogoActivityEntryPoint {
    void injectLogoActivity(LogoActivity injectee);
}
