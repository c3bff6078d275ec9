/*
 * Application base class that creates the app's singleton dependency component on demand and
 * injects the application's fields before its onCreate runs.
 */
package com.galsalia.arogal;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {

  /**
   * Guards hiltInternalInject so the application is injected at most once.
   */
  private boolean injected = false;
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // Builds the singleton component with this application as its context module; the
          // manager calls this supplier when the component is first requested.
          return AppComponentBuilderFactory.newBuilder().applicationContextModule(new ApplicationContextModule(Hilt_App.this)).build();
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so injected fields are already set when a subclass's
    // onCreate continues after its super call.
    hiltInternalInject();
    super.onCreate();
  }
}
