/*
 * Entry point in the fragment component through which a MineFragment receives its injected fields.
 * Each field is assigned by the matching MineFragmentFieldInjector setter.
 */
package com.gw.cp_mine.ui.fragment.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MineFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface MineFragmentInjector {
  void inject(MineFragment mineFragment0);
}
