/*
 * Gives the feedback result activity its Dagger Hilt field injection, which runs once as soon as
 * the activity has a Context. The constructor registers a listener, and the listener calls inject.
 */
package com.peldania.cp_app_setting.ui.activity.feedback.result;

import feedback_di.FeedbackResultActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;

import com.peldania.lib_base_architecture.protocol.IGwBaseVm;
import com.peldania.lib_base_architecture.view.ABaseMVVMDBActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FeedbackResultActivity<VB extends ViewDataBinding, VM extends IGwBaseVm> extends ABaseMVVMDBActivity<VB, VM> {

    /**
     * Set before injection begins, so later calls return early even if that first injection threw.
     */
    private boolean injected = false;

    public Hilt_FeedbackResultActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injecting when a Context becomes available makes the fields ready before the subclass
        // uses them during creation.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_FeedbackResultActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((FeedbackResultActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_FeedbackResultActivity>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<FeedbackResultActivity>unsafeCast(this));
    }
}
