/*
 * Hilt entry point installed in FragmentComponent; its one inject method fills an
 * AreaListFragment's injected members from that component.
 */
package com.peldania.cp_account.ui.fragment.area_list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AreaListFragment.class)
@GeneratedEntryPoint
public interface AreaListFragmentEntryPoint {

    void inject(AreaListFragment fragment);
}
