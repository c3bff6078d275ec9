/*
 * Hilt entry point, installed in the fragment component, through which a DeviceListFragment has
 * its dependencies injected.
 */
package com.peldania.component_family.ui.device_list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeviceListFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DeviceListFragmentInjector {
  void inject(DeviceListFragment deviceListFragment);
}
