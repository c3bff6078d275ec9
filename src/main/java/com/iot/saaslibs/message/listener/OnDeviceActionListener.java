/*
 * Reports either a device action's success or its failure code and message.
 */
package com.iot.saaslibs.message.listener;

public interface OnDeviceActionListener {
    void onActionSuccess();

    void onActionFailed(int errorCode, String errorMsg);
}
