/*
 * Base class for FeedbackActivity that starts Hilt field injection. The constructor registers a
 * listener, and once the activity's context becomes available the listener calls inject. inject
 * asks the activity's component for FeedbackActivityInjector and passes it this activity, guarded
 * so that it runs only once.
 */
package com.peldania.cp_app_setting.ui.activity.feedback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FeedbackActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  private boolean injected = false;

  public Hilt_FeedbackActivity() {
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
    // The flag makes repeat calls, whether from the listener or from a subclass calling inject
    // directly, do nothing after the first injection.
    if (!injected) {
      injected = true;
      ((FeedbackActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((FeedbackActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
