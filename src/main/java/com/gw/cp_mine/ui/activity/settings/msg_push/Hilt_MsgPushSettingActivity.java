/*
 * Base activity that injects dependencies into MsgPushSettingActivity through Hilt. The
 * constructor registers a context-available listener, and that listener calls inject. inject
 * passes this instance to the MsgPushSettingInjector entry point taken from the activity's
 * component, and the injected flag makes that happen at most once.
 */
package com.gw.cp_mine.ui.activity.settings.msg_push;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MsgPushSettingActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
  /**
   * Set to true before the component call, so any later inject call does nothing.
   */
  private boolean injected = false;

  public Hilt_MsgPushSettingActivity() {
    _initHiltInternal();
  }

  /**
   * Runs from the constructor, so injected fields are filled when the activity gets its context
   * rather than during construction.
   */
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
    // Reaches the component through GeneratedComponentManagerHolder, views it as
    // MsgPushSettingInjector and passes this activity to it.
    if (!injected) {
      injected = true;
      ((MsgPushSettingInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<MsgPushSettingActivity>unsafeCast(this));
    }
  }
}
