/*
 * Implements CallApi as a lazily created singleton that forwards call-state queries to
 * CallManager.INSTANCE and call-screen launches to CallActivity.startCallActivity, passing the
 * arguments through unchanged; onMount and onUnmount do nothing.
 */
package com.landalia.impl_monitor.api_impl;

import com.landalia.api_monitor.api.CallApi;
import com.landalia.impl_monitor.manger.CallManager;
import com.landalia.impl_monitor.ui.activity.CallActivity;

public class CallApiImpl implements CallApi {

    private static CallApiImpl sInstance;

    /**
     * Checks for null outside and again inside the class lock, so concurrent first callers create
     * only one instance.
     */
    public static CallApiImpl getInstance() {
        if (sInstance == null) {
            synchronized (CallApiImpl.class) {
                if (sInstance == null) {
                    sInstance = new CallApiImpl();
                }
            }
        }
        return sInstance;
    }

    private CallApiImpl() {
    }

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }

    @Override
    public boolean isCalling() {
        return CallManager.INSTANCE.isCalling();
    }

    @Override
    public void startCallActivity(String deviceId, boolean isInComing, int deviceType) {
        CallActivity.startCallActivity(deviceId, isInComing, deviceType);
    }
}
