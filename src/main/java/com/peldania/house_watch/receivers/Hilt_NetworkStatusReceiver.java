/*
 * Injects NetworkStatusReceiver's dependencies at most once, from the component tied to the
 * received Context.
 */
package com.peldania.house_watch.receivers;

import receiver_di.NetworkStatusReceiverInjector;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NetworkStatusReceiver extends HiltBroadcastReceiver {
    /**
     * The flag is volatile, so the unlocked first check sees a write made under the lock.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    public void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                // The second check stops two threads that both passed the first check from
                // injecting twice.
                if (!injected) {
                    ((NetworkStatusReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((NetworkStatusReceiver) UnsafeCasts.<Hilt_NetworkStatusReceiver>unsafeCast(this));
                    // The flag is set only after injection succeeds, so a failed attempt is
                    // retried on the next broadcast.
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs before the superclass handles the broadcast, so injected fields are
        // already set.
        inject(context);
        super.onReceive(context, intent);
    }
}
