/*
 * Ties Hilt member injection to the activity lifecycle. The constructor registers a listener. Once
 * a context is available, the listener calls inject, which gets the activity component through the
 * ShareDeviceActivity entry point and injects this instance.
 */
package com.peldania.component_device_share.ui.main_activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ShareDeviceActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {
    /**
     * Set before injecting, so a repeated inject call returns without injecting again.
     */
    private boolean injected = false;

    public Hilt_ShareDeviceActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ShareDeviceActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The casts require this object to be a ShareDeviceActivity that implements
        // GeneratedComponentManagerHolder, or a ClassCastException is thrown.
        if (!this.injected) {
            this.injected = true;
            ((ShareDeviceActivityEntryPoint)((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).inject((ShareDeviceActivity) UnsafeCasts.<ShareDeviceActivity>unsafeCast(this));
        }
    }
}
