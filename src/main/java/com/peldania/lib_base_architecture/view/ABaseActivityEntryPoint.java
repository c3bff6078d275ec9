/*
 * Hilt entry point installed in the activity component. Hilt_ABaseActivity.inject casts its
 * component to this interface and calls injectActivity, which fills the activity's injected
 * members once per instance.
 */
package com.peldania.lib_base_architecture.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt 针对 {@link ABaseActivity} 的注入入口
 */
@OriginatingElement(
        topLevelClass = ABaseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ABaseActivityEntryPoint {
    void injectActivity(ABaseActivity base);
}
