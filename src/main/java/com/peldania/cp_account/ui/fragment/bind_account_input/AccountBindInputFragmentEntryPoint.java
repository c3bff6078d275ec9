/*
 * Hilt entry point installed in FragmentComponent. Its single inject method fills the injected
 * members of an AccountBindInputFragment from that component.
 */
package com.peldania.cp_account.ui.fragment.bind_account_input;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AccountBindInputFragment.class)
@GeneratedEntryPoint
public interface AccountBindInputFragmentEntryPoint {

    void inject(AccountBindInputFragment fragment);
}
