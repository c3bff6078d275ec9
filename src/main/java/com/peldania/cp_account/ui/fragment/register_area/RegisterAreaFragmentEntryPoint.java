/*
 * Hilt entry point installed in the fragment component; its inject method lets that component fill
 * a RegisterAreaFragment's injected fields on request.
 */
package com.peldania.cp_account.ui.fragment.register_area;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RegisterAreaFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RegisterAreaFragmentEntryPoint {
  void inject(RegisterAreaFragment instance);
}
