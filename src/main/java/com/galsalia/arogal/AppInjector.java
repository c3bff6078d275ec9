/*
 * Entry point, installed in the singleton component, through which the App instance receives its
 * field injection.
 */
package com.galsalia.arogal;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = App.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AppInjector {
  void injectApp(App app);
}
