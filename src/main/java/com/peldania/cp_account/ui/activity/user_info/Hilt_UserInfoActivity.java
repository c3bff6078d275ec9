/*
 * Registers a listener in the constructor so that, once the activity's context is available, its
 * Hilt activity component injects UserInfoActivity, at most once per instance.
 */
package com.peldania.cp_account.ui.activity.user_info;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserInfoActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  private boolean injected = false;

  public Hilt_UserInfoActivity() {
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
    // UserInfoActivityEntryPoint.
    injected = true;
    ((UserInfoActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUserInfoActivity(UnsafeCasts.unsafeCast(this));
  }
}
