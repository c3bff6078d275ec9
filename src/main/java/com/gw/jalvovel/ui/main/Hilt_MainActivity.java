/*
 * Injects MainActivity's members exactly once. The constructor registers a listener that calls
 * inject when a context becomes available. inject then casts the component returned by
 * generatedComponent() to MainActivityEntryPoint and hands this activity to injectMembers.
 */
package com.gw.jalvovel.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity<VB extends ViewDataBinding, VM extends IGwBaseVm>
        extends ABaseMVVMDBActivity<VB, VM> {
  private boolean injected = false;

  public Hilt_MainActivity() {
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

    // After the first call, any later call does nothing, whether it comes from the listener or
    // from elsewhere.
    if (injected) {
      return;
    }
    injected = true;
    ((MainActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectMembers((MainActivity) UnsafeCasts.unsafeCast(this));
  }
}
