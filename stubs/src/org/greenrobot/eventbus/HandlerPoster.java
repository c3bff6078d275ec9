/*
 * Stand-in for the main-thread poster of the EventBus Android AAR (see
 * android/AndroidComponentsImpl): each event posted for a main-thread subscriber is delivered on
 * the given looper, in posting order.
 */
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

public class HandlerPoster implements Poster {
    private final Handler handler;
    private final EventBus eventBus;

    public HandlerPoster(EventBus eventBus, Looper looper) {
        this.eventBus = eventBus;
        this.handler = new Handler(looper);
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        handler.post(() -> {
            // an unregistered subscriber gets nothing more
            if (subscription.active) eventBus.invokeSubscriber(subscription, event);
        });
    }
}
