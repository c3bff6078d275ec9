/*
 * Hilt entry point installed in the fragment component; its inject method lets that component fill
 * a PwdInputFragment's injected fields.
 */
package com.peldania.cp_account.ui.fragment.pwd_input;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PwdInputFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PwdInputFragmentEntryPoint {
  void inject(PwdInputFragment instance);
}
