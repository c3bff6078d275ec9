/*
 * Callback pair: a success without data, or a failure with code and message.
 */
package com.landalia.t_saas.kits.dev_model;

public interface OnReadDeviceListener {
    void getMessageSuccess();

    void getMessageFailed(int errorCode, String errorMsg);
}
