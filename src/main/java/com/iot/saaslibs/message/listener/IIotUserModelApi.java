/*
 * Changes a device's push setting and reports the outcome to an OnWriteUserListener.
 */
package com.iot.saaslibs.message.listener;

public interface IIotUserModelApi {
    void modifyPush(String deviceId, String pushStatus, OnWriteUserListener listener);
}
