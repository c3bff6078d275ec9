/*
 * On attach, builds a component-aware context wrapper and then injects the fragment's fields by
 * casting the generated component to the entry-point type. Context, layout inflater and default
 * ViewModel factory are all routed through Hilt's fragment component. The component comes from a
 * FragmentComponentManager that is created lazily. The injected flag limits injection to once per
 * instance, even across repeated attaches.
 */
package com.gw.component_debug.ui.fragment.debug_tool;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that has Hilt inject DebugToolsFragment's fields.
 */
public abstract class Hilt_DebugToolsFragment<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBFragment<VB, VM> implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * volatile so the double-checked locking in componentManager() publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Created once from the host context and reused by getContext on later calls.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, the base context is null, and so is the result.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so views inflated by this fragment get a context tied to its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a second onAttach on the same instance skips injection.
      injected = true;
      ((debugtools.DebugToolsFragmentEntryPoint) generatedComponent()).injectDebugToolsFragment(UnsafeCasts.<DebugToolsFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
