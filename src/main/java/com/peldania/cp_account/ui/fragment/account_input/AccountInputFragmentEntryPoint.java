/*
 * Hilt entry point installed in FragmentComponent; its single inject method fills the injected
 * members of an AccountInputFragment from that component.
 */
package com.peldania.cp_account.ui.fragment.account_input;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = AccountInputFragment.class)
@GeneratedEntryPoint
public interface AccountInputFragmentEntryPoint {

    void inject(AccountInputFragment fragment);
}
