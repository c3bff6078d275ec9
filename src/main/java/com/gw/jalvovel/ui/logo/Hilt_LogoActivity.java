/*
 * Activity base class that has Hilt inject LogoActivity's fields once a context becomes available.
 * The constructor registers a context-available listener whose callback calls inject(). inject()
 * sets a flag so later calls do nothing. It then asks this activity's component for the
 * LogoActivityEntryPoint and passes itself in as a LogoActivity.
 */
package com.gw.jalvovel.ui.logo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class that injects {@link LogoActivity} */
public abstract class Hilt_LogoActivity<VB extends ViewDataBinding, VM extends IGwBaseVm>
        extends ABaseMVVMDBActivity<VB, VM> {

    /** Whether if it has been injected */
    private boolean injected = false;

    public Hilt_LogoActivity() {
        super();
        _initHiltInternal();
    }

    /** Injects as soon as a context is available */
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
        // The flag is set before injecting, so a call made during injection returns early.
        injected = true;
        ((LogoActivityEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                .generatedComponent())
                .injectLogoActivity((LogoActivity) UnsafeCasts.unsafeCast(this));
    }
}
