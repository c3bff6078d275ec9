/*
 * Base activity that runs CloseVerifyActivity's injection once a Context is attached. The
 * constructor registers a listener, which androidx calls before onCreate. The listener invokes
 * inject, which casts the activity's component to CloseVerifyActivityEntryPoint and fills the
 * fields.
 */
package com.peldania.cp_account.ui.activity.close_verify;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CloseVerifyActivity<VB extends ViewDataBinding, VM extends IGwBaseVm>
    extends ABaseMVVMDBActivity<VB, VM> {
  /**
   * Ensures the fields are injected only once per activity instance.
   */
  private boolean injected = false;

  public Hilt_CloseVerifyActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injecting from this listener means dependencies are ready before subclass onCreate code
    // runs.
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
      // The flag is set before injecting, so a nested call cannot inject twice.
      injected = true;
      ((CloseVerifyActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<CloseVerifyActivity>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<CloseVerifyActivity>unsafeCast(this));
    }
  }
}
