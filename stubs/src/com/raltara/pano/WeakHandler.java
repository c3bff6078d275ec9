package com.raltara.pano;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the panorama library's main-thread handler: hands each message to its owner while
 * the owner is still referenced.
 */
public class WeakHandler extends Handler {
    private final WeakReference<IHandler> owner;

    public WeakHandler(IHandler owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = owner.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }

    public interface IHandler {
        void handleMsg(Message msg);
    }
}
