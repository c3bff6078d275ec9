/*
 * Writes one user-section value to a device: modifyPush passes the device id, the given push
 * status and the listener to modifyProUser of the shared device-model ability, under
 * ProUser._buildIn.val.almEvtNoDisturb.
 */
package com.iot.saaslibs.message.base;

import com.iot.saaslibs.message.IoTSAASModelManager;
import com.iot.saaslibs.message.listener.IIotUserModelApi;
import com.iot.saaslibs.message.listener.OnWriteUserListener;

public abstract class AIotUserModelService implements IIotUserModelApi {

    private static final String TAG ="AIotUserModelService";

    @Override
    public void modifyPush(String deviceId, String pushStatus, OnWriteUserListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().modifyProUser(deviceId, "ProUser._buildIn.val.almEvtNoDisturb",pushStatus,listener);
    }
}
