/*
 * Injects a Share2UserActivity's dependencies once the activity's context is available. The
 * constructor registers a listener, the listener calls inject(), and inject() casts this
 * activity's component to Share2UserActivityInjector and passes it this instance.
 */
package com.peldania.component_device_share.ui.share_to_user;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Share2UserActivity<VB extends ViewDataBinding , VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB,VM> {
  private boolean injected = false;

  public Hilt_Share2UserActivity() {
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
    // The flag is set before the injection call, so any later call to inject(), from a subclass or
    // from another listener, does nothing.
    if (!injected) {
      injected = true;
      ((Share2UserActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity(UnsafeCasts.<Share2UserActivity>unsafeCast(this));
    }
  }
}
