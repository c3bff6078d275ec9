/*
 * Entry point in FragmentComponent; Hilt_DevelopHomeFragment casts its generated component to this
 * type to inject DevelopHomeFragment.
 */
package com.gw.component_debug.ui.fragment.develop_home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DevelopHomeFragmentInjector {
  void injectDevelopHomeFragment(DevelopHomeFragment instance);
}
