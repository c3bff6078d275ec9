/*
 * Hilt entry point, installed in the fragment component, through which a FamilyFragment has its
 * dependencies injected.
 */
package com.peldania.component_family.ui.family;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FamilyFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FamilyFragmentInjector {
  void inject(FamilyFragment familyFragment);
}
