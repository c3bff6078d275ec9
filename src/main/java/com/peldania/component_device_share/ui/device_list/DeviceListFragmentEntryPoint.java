/*
 * Declares a Hilt entry point, installed in the fragment component, through which a
 * DeviceListFragment receives its injected members.
 */
package com.peldania.component_device_share.ui.device_list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = DeviceListFragment.class
)
public interface DeviceListFragmentEntryPoint {
  /**
   * Called with the fragment whose members are to be filled.
   */
  void inject(DeviceListFragment deviceListFragment);
}
