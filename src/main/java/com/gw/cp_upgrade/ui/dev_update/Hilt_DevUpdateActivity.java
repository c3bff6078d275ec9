/*
 * Base for DevUpdateActivity that carries out Hilt field injection. The constructor registers a
 * context-available listener. When the context arrives, the listener calls inject, which fetches
 * the component through generatedComponent() and passes the activity to
 * DevUpdateActivityInjector.injectActivity.
 */
package com.gw.cp_upgrade.ui.dev_update;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DevUpdateActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  /**
   * Guards inject so the fields are filled at most once, even if inject is called again after the
   * listener has run.
   */
  private boolean injected = false;

  public Hilt_DevUpdateActivity() {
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
    if (!injected) {
      injected = true;
      ((DevUpdateActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
      .injectActivity((DevUpdateActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
