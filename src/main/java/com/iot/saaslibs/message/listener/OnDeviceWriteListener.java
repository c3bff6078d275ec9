/*
 * Reports a device write's start, its failure with an error number and message, or its success
 * with result text and a key.
 */
package com.iot.saaslibs.message.listener;

public interface OnDeviceWriteListener {

    void onStart();

    void onWriteFailed(int errorNo, String errorMsg);

    void onWriteSuccess(String deviceId, String resultMsg, String key);
}
