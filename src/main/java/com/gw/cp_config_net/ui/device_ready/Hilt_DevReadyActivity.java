/*
 * Defines a base activity that runs Hilt field injection for DevReadyActivity once, as soon as the
 * activity has a context. It gets the generated component and passes the activity to
 * DevReadyInjector.injectActivity.
 */
package com.gw.cp_config_net.ui.device_ready;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DevReadyActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  private boolean injected = false;

  /**
   * Registering the listener in the constructor means injection happens when the context becomes
   * available, ahead of onCreate.
   */
  public Hilt_DevReadyActivity() {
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
    // The injected flag turns repeat calls into no-ops, so the listener and any explicit inject()
    // call never inject twice.
    if (!injected) {
      injected = true;
      ((DevReadyInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((DevReadyActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
