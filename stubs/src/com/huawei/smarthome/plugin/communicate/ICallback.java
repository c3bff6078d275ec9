package com.huawei.smarthome.plugin.communicate;

/** Stand-in for the smart-home host app's plugin IPC callback (host program, not served). */
public interface ICallback {
    void onSuccess(int code, String msg, String response);

    void onFailure(int errCode, String errMsg, String code);
}
