/*
 * Defers Hilt injection of a login activity until its context is available, then has the
 * activity's component inject it, at most once per instance.
 */
package com.peldania.cp_account.ui.activity.login;

import entrypoints.LoginActivityComponent;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  private boolean injected = false;

  public Hilt_LoginActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (injected) {
      return;
    }
    // Set before the component call, so a later inject() returns early even if this injection
    // throws; the cast chain needs the runtime object to be a GeneratedComponentManagerHolder
    // whose component is a LoginActivityComponent, or it throws ClassCastException.
    injected = true;
    ((LoginActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLoginActivity(UnsafeCasts.unsafeCast(this));
  }
}
