/*
 * Hilt entry point installed in the fragment component. That component, cast to this interface,
 * injects an ABaseFragment's members through injectFragment.
 */
package com.peldania.lib_base_architecture.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt 针对 {@link ABaseFragment} 的注入入口
 */
@OriginatingElement(
    topLevelClass = ABaseFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ABaseFragmentEntryPoint {
    void injectFragment(ABaseFragment base);
}
