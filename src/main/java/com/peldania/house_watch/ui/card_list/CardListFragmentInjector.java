package com.peldania.house_watch.ui.card_list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so CardListFragment is injected from fragment-level bindings and
 * needs a fragment component to exist.
 */
@OriginatingElement(
    topLevelClass = com.peldania.house_watch.ui.card_list.CardListFragment.class
)
@GeneratedEntryPoint
@InstallIn(
    FragmentComponent.class
)
public interface CardListFragmentInjector {
  /**
   * Injects the dependencies into the given Android type.
   *
   * @param appTarget instance to inject dependencies into.
   */
  void inject(com.peldania.house_watch.ui.card_list.CardListFragment appTarget);
}
