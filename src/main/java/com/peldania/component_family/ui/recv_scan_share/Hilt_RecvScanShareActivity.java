/*
 * Base class that performs Hilt injection for RecvScanShareActivity. The constructor registers a
 * listener, and once a context is available inject() obtains the generated component and injects
 * this activity through RecvScanShareActivityInjector.
 */
package com.peldania.component_family.ui.recv_scan_share;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RecvScanShareActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  /**
   * Set on the first inject() call, so later calls, whether from the listener or elsewhere, do
   * nothing.
   */
  private boolean injected = false;

  public Hilt_RecvScanShareActivity() {
    super();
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
    // Injection runs at most once. The casts below require this object to be both a
    // RecvScanShareActivity and a GeneratedComponentManagerHolder.
    if (!injected) {
      injected = true;
      ((RecvScanShareActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<RecvScanShareActivity>unsafeCast(this));
    }
  }
}
