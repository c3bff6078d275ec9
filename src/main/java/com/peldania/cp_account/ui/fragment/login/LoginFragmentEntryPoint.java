/*
 * Hilt entry point installed in the fragment component; through inject(LoginFragment), that
 * component supplies the fragment's injected fields.
 */
package com.peldania.cp_account.ui.fragment.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LoginFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragmentEntryPoint {
  void inject(LoginFragment instance);
}
