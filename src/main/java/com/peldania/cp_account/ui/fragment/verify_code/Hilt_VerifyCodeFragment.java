/*
 * Hooks VerifyCodeFragment into Hilt. On attach, inject() casts the component from
 * componentManager() to VerifyCodeFragmentEntryPoint and injects the fragment. The component
 * manager is created once under a lock. getDefaultViewModelProviderFactory wraps the base factory
 * so Hilt ViewModels get their dependencies.
 */
package com.peldania.cp_account.ui.fragment.verify_code;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for VerifyCodeFragment that fills its fields from VerifyCodeFragmentEntryPoint once the fragment is attached.
 */
public abstract class Hilt_VerifyCodeFragment<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBFragment<VB, VM> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked first read in componentManager() never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Set before injecting, so a later onAttach leaves the fields as they are.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, so injected fields are usable from onCreate on.
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (this) {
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds Hilt ViewModels and delegates the others to the default passed in.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // This check keeps injection to one run per instance.
    if (!injected) {
      injected = true;
      ((VerifyCodeFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<VerifyCodeFragment>unsafeCast(this));
    }
  }
}
