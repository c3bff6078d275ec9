/*
 * Base class that injects MsgInfoActivity's fields through Hilt. The constructor registers a
 * listener so injection runs once the activity's context is available. inject reaches the activity
 * component through the component holder and passes the activity to MsgInfoActivityComponent.
 */
package com.gw.cp_msg.ui.activity.msg_info;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MsgInfoActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {

  /**
   * Set before the component call, so any later inject call does nothing.
   */
  private boolean injected = false;

  public Hilt_MsgInfoActivity() {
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
      ((MsgInfoActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMsgInfoActivity(UnsafeCasts.<MsgInfoActivity>unsafeCast(this));
    }
  }
}
