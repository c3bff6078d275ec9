/*
 * A singleton, created once under a lock, that stands in for the host link here: its interface
 * field is never assigned, so isBind answers false, and call reports code -1 to a non-null
 * callback without ever reaching the forwarding branch; the callback form of bindRemoteService
 * always reports failure, and the other form does nothing.
 */
package com.huawei.smarthome.plugin.communicate;

import android.content.Context;

/**
 * Stand-in for the smart-home host app's remote-control manager (host program, not served). Outside
 * the host there is no host service to bind: binding fails and calls answer with a failure.
 */
public class HostRemoteControlManager {
    private static final int CODE_NOT_BOUND = -1;
    private static volatile HostRemoteControlManager instance;

    private IHostRemoteControlInterface iHostRemoteControlInterface;

    public static HostRemoteControlManager getInstance() {
        if (instance == null) {
            synchronized (HostRemoteControlManager.class) {
                if (instance == null) {
                    instance = new HostRemoteControlManager();
                }
            }
        }
        return instance;
    }

    public void bindRemoteService(Context context, ICallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_NOT_BOUND, "host service not available", null);
        }
    }

    public void bindRemoteService(Context context) {
    }

    public boolean isBind() {
        return iHostRemoteControlInterface != null;
    }

    public void call(String paramJsonStr, final ICallback callback) {
        if (iHostRemoteControlInterface == null) {
            if (callback != null) {
                callback.onFailure(CODE_NOT_BOUND, "host service not bound", null);
            }
            return;
        }
        iHostRemoteControlInterface.call(paramJsonStr, new IRemoteControlCallback.Stub() {
            @Override
            public void onFailure(int code, String msg, String response) {
                if (callback != null) {
                    callback.onFailure(code, msg, response);
                }
            }

            @Override
            public void onSuccess(int code, String msg, String response) {
                if (callback != null) {
                    callback.onSuccess(code, msg, response);
                }
            }
        });
    }
}
