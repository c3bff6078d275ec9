/*
 * Hilt-generated base activity that fields are injected into once. The constructor registers a
 * context-available listener, so injection runs when the activity first gets its context. inject()
 * casts this to the generated component holder and calls injectActivity on the
 * WebFragActivityEntryPoint, passing this as a WebFragActivity.
 */
package com.gw.component_webview.ui.base_webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebFragActivity <VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {

    public Hilt_WebFragActivity() {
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

    /**
     * Guards against a second injection if inject() is called again, for example from a subclass.
     */
    private boolean injected = false;

    @Override
    public void inject() {
        if (!injected) {
            // The flag is set before the call, so a reentrant call does nothing even if injection
            // throws.
            injected = true;
            ((WebFragActivityEntryPoint) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(
                    this).generatedComponent()).injectActivity(UnsafeCasts.<WebFragActivity>unsafeCast(this));
        }
    }

}
