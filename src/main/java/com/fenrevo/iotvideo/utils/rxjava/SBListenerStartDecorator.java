/*
 * Wraps a SubscriberListener so that only a limited number of onStart calls reach it. Success and
 * failure always pass through, and a null listener turns every call into a no-op.
 */
package com.fenrevo.iotvideo.utils.rxjava;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

/**
 * 装饰SubscriberListener：onStart只转发前startCount次，onSuccess/onFail照常转发
 */
public class SBListenerStartDecorator implements SubscriberListener {
    private final SubscriberListener listener;
    /**
     * Remaining onStart calls to forward. With 1 the first call passes and later ones are dropped;
     * with 0 or less none pass.
     */
    private int startCount;

    public SBListenerStartDecorator(SubscriberListener listener, int startCount) {
        this.listener = listener;
        this.startCount = startCount;
    }

    @Override
    public void onStart() {
        if (startCount > 0) {
            startCount--;
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    @Override
    public void onSuccess(@NonNull JsonObject response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onFail(@NonNull Throwable e) {
        if (listener != null) {
            listener.onFail(e);
        }
    }
}
