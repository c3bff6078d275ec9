/*
 * Callback pair: a success without data, or an error with code and message.
 */
package com.landalia.t_saas.kits.dev_model;

public interface OnWriteUserListener {
    void onWriteUserSuccess();
    void onError(int errorCode, String errorMsg);
}
