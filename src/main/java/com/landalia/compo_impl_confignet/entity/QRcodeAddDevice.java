package com.landalia.compo_impl_confignet.entity;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A QR code that adds an already configured device to the account: a URL whose query names the
 * device ("u") and carries its add code ("a"), without config modes. The scan page leaves such a
 * code to the add-device path; any other code is read as a network-config code.
 */
public class QRcodeAddDevice {
    private static final String KEY_DEVICE_ID = "u";
    private static final String KEY_ADD_CODE = "a";

    private String deviceId = "";
    private String addCode = "";

    public QRcodeAddDevice(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return;
        }
        try {
            Uri uri = Uri.parse(scanResult);
            if (!uri.isHierarchical()) {
                return;
            }
            String id = uri.getQueryParameter(KEY_DEVICE_ID);
            String code = uri.getQueryParameter(KEY_ADD_CODE);
            deviceId = id == null ? "" : id;
            addCode = code == null ? "" : code;
        } catch (RuntimeException e) {
            deviceId = "";
            addCode = "";
        }
    }

    public boolean isQRcodeAddDevice() {
        return !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(addCode);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAddCode() {
        return addCode;
    }
}
