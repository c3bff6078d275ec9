/*
 * Hilt entry point installed in FragmentComponent. Its one method, inject, fills the injected
 * members of a BindVerifyCodeFragment from that component.
 */
package com.peldania.cp_account.ui.fragment.bind_verify_code;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = BindVerifyCodeFragment.class)
@GeneratedEntryPoint
public interface BindVerifyCodeFragmentEntryPoint {

    void inject(BindVerifyCodeFragment fragment);
}
