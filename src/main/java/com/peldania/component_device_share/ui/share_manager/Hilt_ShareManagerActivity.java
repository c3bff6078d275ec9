/*
 * Injects dependencies into ShareManagerActivity as soon as the activity has a Context. The
 * constructor registers a listener, and the listener calls inject(). inject() casts this object's
 * component to ShareManagerEntryPoint and passes it the activity, so the casts throw
 * ClassCastException unless this object is also a GeneratedComponentManagerHolder and a
 * ShareManagerActivity.
 */
package com.peldania.component_device_share.ui.share_manager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShareManagerActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  private boolean injected = false;

  public Hilt_ShareManagerActivity() {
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
    // The flag is set before injecting, so later calls to inject() do nothing and fields are
    // filled at most once.
    if (!injected) {
      injected = true;
      ((ShareManagerEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((ShareManagerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
