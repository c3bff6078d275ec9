/*
 * Base activity that injects BindAccountActivity's dependencies at the moment a Context becomes
 * available. The constructor registers a listener, and androidx dispatches that listener before
 * onCreate. The listener calls inject, which fetches the activity's component and casts it to
 * CompanionHolder to run the injection.
 */
package com.peldania.cp_account.ui.activity.bind_account;

import di.CompanionHolder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BindAccountActivity<VB extends ViewDataBinding, VM extends IGwBaseVm>
    extends ABaseMVVMDBActivity<VB, VM> {
  /**
   * Guards inject so that dependencies are set only once, even if inject is called again.
   */
  private boolean injected = false;

  public Hilt_BindAccountActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registering here rather than in onCreate means fields are already set by the time subclass
    // code in onCreate uses them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call does not inject twice.
      injected = true;
      ((CompanionHolder) ((GeneratedComponentManagerHolder) UnsafeCasts.<BindAccountActivity>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<BindAccountActivity>unsafeCast(this));
    }
  }
}
