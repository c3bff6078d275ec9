/*
 * Injects CommWebViewActivity's dependencies through its generated CommWebViewComponent once the
 * activity's context becomes available. The constructor registers a listener that calls inject().
 * The injected flag turns every later call into a no-op, so members are injected only once per
 * instance, even if inject() is also called directly.
 */
package com.gw.component_webview.ui.comm_webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import di.CommWebViewComponent;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/********************************* 下面是Hilt编译框架产生的模版代码 *********************************/
public abstract class Hilt_CommWebViewActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  private boolean injected = false;

  public Hilt_CommWebViewActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
            new OnContextAvailableListener() {
              @Override
              public void onContextAvailable(Context context) {
                inject();
              }
            });
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated or re-entrant call skips the component
      // lookup.
      injected = true;
      ((CommWebViewComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCommWebViewActivity(
              (CommWebViewActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
