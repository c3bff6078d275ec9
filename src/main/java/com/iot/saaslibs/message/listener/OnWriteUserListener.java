/*
 * Has a success callback and onError but, unlike the other listeners, no onStart.
 */
package com.iot.saaslibs.message.listener;

public interface OnWriteUserListener {
    void onWriteUserSuccess(String deviceId, String resultMsg, String eventType);

    void onError(int errorno, String errorMsg);
}
