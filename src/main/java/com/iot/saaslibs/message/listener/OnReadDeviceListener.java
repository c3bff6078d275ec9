/*
 * Reports a device read's start, its failure with an error number and message, or its result text
 * with an event type.
 */
package com.iot.saaslibs.message.listener;

public interface OnReadDeviceListener {
    void onStart();

    void getMessageFailed(int errorNo, String errorMsg);

    void getMessageSuccess(String deviceId, String resultMsg, String eventType);
}
