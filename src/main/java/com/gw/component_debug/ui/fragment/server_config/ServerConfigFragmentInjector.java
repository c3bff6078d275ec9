/*
 * Entry point installed in FragmentComponent; Hilt_ServerConfigFragment casts its generated
 * component to this type to inject ServerConfigFragment.
 */
package com.gw.component_debug.ui.fragment.server_config;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ServerConfigFragmentInjector {
  void injectServerConfigFragment(ServerConfigFragment instance);
}
