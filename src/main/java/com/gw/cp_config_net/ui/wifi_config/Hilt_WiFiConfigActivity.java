/*
 * Runs Hilt member injection for a WiFiConfigActivity by casting this base activity to it. The
 * constructor registers a context-available listener, so inject runs once the activity's context
 * exists. inject then asks the activity's component holder for WiFiConfigActivityEntryPoint and
 * passes the activity to injectActivity, doing this at most once per instance.
 */
package com.gw.cp_config_net.ui.wifi_config;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WiFiConfigActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {

    /**
     * Guards against a second injection, since inject can be reached both from the listener and by
     * a direct call.
     */
    private boolean injected = false;

    public Hilt_WiFiConfigActivity() {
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
        if (injected) {
            return;
        }
        // The flag is set before the call so a re-entrant inject returns early; both unchecked
        // casts assume this object is a WiFiConfigActivity that also implements
        // GeneratedComponentManagerHolder.
        injected = true;
        ((WiFiConfigActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectActivity(UnsafeCasts.<WiFiConfigActivity>unsafeCast(this));
    }
}
