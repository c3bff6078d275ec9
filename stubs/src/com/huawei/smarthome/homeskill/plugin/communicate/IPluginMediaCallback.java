package com.huawei.smarthome.homeskill.plugin.communicate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the smart-home host app's media callback AIDL interface (host program, not served). */
public interface IPluginMediaCallback extends IInterface {
    void onSuccess(int errcode, String errMsg, String response);

    void onFailure(int errcode, String errMsg, String response);

    void onStatus(int status, String response);

    abstract class Stub extends Binder implements IPluginMediaCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
