package com.peldania.house_watch.ui.active_card;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so ActiveCardFragment is injected from fragment-level bindings
 * and needs a fragment component to exist.
 */
@OriginatingElement(
    topLevelClass = com.peldania.house_watch.ui.active_card.ActiveCardFragment.class
)
@GeneratedEntryPoint
@InstallIn(
    FragmentComponent.class
)
public interface ActiveCardFragmentInjector {
  /**
   * Injects the dependencies into the given Android type.
   *
   * @param appTarget instance to inject dependencies into.
   */
  void inject(com.peldania.house_watch.ui.active_card.ActiveCardFragment appTarget);
}
