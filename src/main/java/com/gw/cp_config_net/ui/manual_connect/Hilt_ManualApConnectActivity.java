/*
 * Base activity that injects ManualApConnectActivity's dependencies through Hilt once the activity
 * has a context. The constructor registers a context listener, the listener calls inject, and
 * inject fetches ManualApConnectEntryPoint from the activity component and passes this activity to
 * it.
 */
package com.gw.cp_config_net.ui.manual_connect;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ManualApConnectActivity<VB extends ViewDataBinding, VM extends IGwBaseVm>
        extends ABaseMVVMDBActivity<VB, VM> {

    /**
     * Guards inject so that any call after the first does nothing.
     */
    private boolean injected = false;

    public Hilt_ManualApConnectActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so that injection runs when the context first becomes
        // available, before subclass code can read injected fields.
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
            ((ManualApConnectEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((ManualApConnectActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

}
