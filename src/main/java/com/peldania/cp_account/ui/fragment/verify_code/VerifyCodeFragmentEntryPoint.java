/*
 * Hilt entry point installed in the fragment component; its inject method lets that component fill
 * a VerifyCodeFragment's injected fields on request.
 */
package com.peldania.cp_account.ui.fragment.verify_code;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = VerifyCodeFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VerifyCodeFragmentEntryPoint {
  void inject(VerifyCodeFragment instance);
}
