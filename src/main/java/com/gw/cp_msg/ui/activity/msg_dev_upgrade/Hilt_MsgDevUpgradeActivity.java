/*
 * Base class that injects MsgDevUpgradeActivity's fields through Hilt, using
 * MsgDevUpgradeComponent from the devupgrade package. The constructor only registers a
 * context-available listener, so injection waits until the activity has a context. inject then
 * reaches the activity component through the component holder and passes the activity to
 * injectMsgDevUpgradeActivity.
 */
package com.gw.cp_msg.ui.activity.msg_dev_upgrade;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import devupgrade.MsgDevUpgradeComponent;

public abstract class Hilt_MsgDevUpgradeActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {

  /**
   * Set before the component call, so repeated inject calls skip injection.
   */
  private boolean injected = false;

  public Hilt_MsgDevUpgradeActivity() {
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
      ((MsgDevUpgradeComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMsgDevUpgradeActivity(UnsafeCasts.<MsgDevUpgradeActivity>unsafeCast(this));
    }
  }
}
