/*
 * Base activity that runs Hilt injection for ScanQRCodeActivity once a context becomes available.
 * The constructor adds a context listener that calls inject. Inject looks up ScanQRCodeEntryPoint
 * on the activity component and hands it this activity.
 */
package com.gw.cp_config_net.ui.scan_qrcode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScanQRCodeActivity<VB extends ViewDataBinding, VM extends IGwBaseVm>
        extends ABaseMVVMDBActivity<VB, VM> {

    /**
     * Becomes true on the first inject call, so every later call returns without injecting again.
     */
    private boolean injected = false;

    public Hilt_ScanQRCodeActivity() {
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
            // The flag is set before the entry point call, so a nested inject call during
            // injection returns at once.
            injected = true;
            ((ScanQRCodeEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((ScanQRCodeActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

}
