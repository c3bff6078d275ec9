/*
 * Fallback device ability, used until another is set on IoTSAASModelManager. Each operation only
 * writes an info log saying it is not implemented. No listener is ever called, so a caller waiting
 * for a success or failure callback receives none.
 */
package com.iot.saaslibs.message.ability;

import com.raltara.loglibs.RaltaraLogUtils;
import com.iot.saaslibs.message.listener.OnDeviceActionListener;
import com.iot.saaslibs.message.listener.OnDeviceWriteListener;
import com.iot.saaslibs.message.listener.OnReadDeviceListener;
import com.iot.saaslibs.message.listener.OnWriteUserListener;

public class DefaultDeviceModelAbility implements IDeviceModelAbility {

    private static final String TAG = "DefaultDeviceModeAbilit";

    @Override
    public void writeProperty(String id, String data, String value, OnDeviceWriteListener listener) {
        RaltaraLogUtils.i(TAG, "writeProperty not implemented");
    }

    @Override
    public void takeAction(String id, String function, String value, OnDeviceActionListener listener) {
        RaltaraLogUtils.i(TAG, "takeAction not implemented");
    }

    @Override
    public void readProperty(String id, String data, OnReadDeviceListener listener) {
        RaltaraLogUtils.i(TAG, "readProperty not implemented");
    }

    @Override
    public void modifyProUser(String id, String code, String manager_user, OnWriteUserListener listener) {
        RaltaraLogUtils.i(TAG, "modifyProUser not implemented");

    }
}
