/*
 * Base class that injects MsgCenterActivity's fields through Hilt. The constructor registers a
 * context-available listener, so injection runs when the activity gets its context rather than at
 * construction. inject casts the activity to its component holder, takes the activity component,
 * and hands the activity to MsgCenterActivityComponent.
 */
package com.gw.cp_msg.ui.activity.msg_center;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MsgCenterActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {

  /**
   * Guards inject so the component is asked only once, even if inject is called again directly or
   * by the listener.
   */
  private boolean injected = false;

  public Hilt_MsgCenterActivity() {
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
      ((MsgCenterActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMsgCenterActivity(UnsafeCasts.<MsgCenterActivity>unsafeCast(this));
    }
  }
}
