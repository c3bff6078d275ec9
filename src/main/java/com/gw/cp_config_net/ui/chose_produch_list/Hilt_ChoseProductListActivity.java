/*
 * Base activity that delays dependency injection until a Context exists. The constructor registers
 * a context-available listener. When the listener fires, inject obtains the
 * ChoseProductListComponent from this instance, acting as a GeneratedComponentManagerHolder, and
 * injects the concrete ChoseProductListActivity. An injected flag turns every later inject call
 * into a no-op.
 */
package com.gw.cp_config_net.ui.chose_produch_list;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChoseProductListActivity<VB extends ViewDataBinding, VM extends IGwBaseVm>
        extends ABaseMVVMDBActivity<VB, VM> {
    /**
     * Guards against injecting twice when both the listener and an explicit caller invoke inject.
     */
    private boolean injected = false;

    public Hilt_ChoseProductListActivity() {
        _initHiltInternal();
    }

    /**
     * Registering in the constructor means the listener is in place before the activity receives
     * its context, so fields are filled before later lifecycle code reads them.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ChoseProductListActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (!injected) {
            // Set before the component call, so a repeated call skips injection even if
            // injectActivity throws.
            injected = true;
            // The explicit cast throws ClassCastException unless this object implements
            // GeneratedComponentManagerHolder.
            ChoseProductListComponent component = (ChoseProductListComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent();
            component.injectActivity(UnsafeCasts.<ChoseProductListActivity>unsafeCast(this));
        }
    }
}
