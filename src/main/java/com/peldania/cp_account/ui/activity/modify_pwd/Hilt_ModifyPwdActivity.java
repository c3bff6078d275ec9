/*
 * Registers a listener in the constructor so that, once the activity's context is available, its
 * Hilt activity component injects ModifyPwdActivity, at most once per instance.
 */
package com.peldania.cp_account.ui.activity.modify_pwd;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ModifyPwdActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  private boolean injected = false;

  public Hilt_ModifyPwdActivity() {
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
    // Set before the component call, so a failed injection is never retried; the casts throw
    // ClassCastException unless this object holds a component implementing
    // ModifyPwdActivityEntryPoint.
    injected = true;
    ((ModifyPwdActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectModifyPwdActivity(UnsafeCasts.unsafeCast(this));
  }
}
