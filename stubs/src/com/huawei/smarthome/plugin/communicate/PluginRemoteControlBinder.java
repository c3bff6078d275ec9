package com.huawei.smarthome.plugin.communicate;

import android.os.Binder;

/** Stand-in for the smart-home host app's plugin-side binder base (host program, not served). */
public class PluginRemoteControlBinder extends Binder {
    public void call(String paramJsonString, IRemoteControlCallback callback) {
    }
}
