/*
 * Sends action commands to a device through a lazily created singleton that implements
 * ActionIotDevice. Each public action method picks an action path, optionally suffixed with .stVal
 * by getRealStVal, and a payload string. It hands both to writeProperty, which issues
 * MessageMgr.takeActionOfDevice and reports the outcome to the optional OnDeviceActionListener.
 * The OTA methods build their own payload with getVersionJson instead of taking one from the
 * caller.
 */
package com.landalia.t_saas.kits.dev_model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.iotvideo.message.IMessageSingleListener;
import com.landalia.iotvideo.message.MessageMgr;
import com.landalia.t_saas.dev_model.ActionIotDevice;

import java.util.HashMap;
import java.util.Map;

public class IotDeviceActionUtils implements ActionIotDevice {

    private final static String TAG = "IotDeviceActionUtils";
    private static final int OTA_VERSION = 0;
    private static final int OTA_UPGRADE = 1;
    private static IotDeviceActionUtils INSTANCE;
    /**
     * Receives either success or a failure code and message for one action request; -1 means the
     * error arrived without details.
     */
    public interface OnDeviceActionListener {
        void onActionSuccess();
        void onActionFailed(int code, String errorMsg);
    }

    private IotDeviceActionUtils() {
    }

    public static synchronized IotDeviceActionUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new IotDeviceActionUtils();
        }
        return INSTANCE;
    }

    /**
     * Appends .stVal to a non-empty path, so Action.expelCtrl becomes Action.expelCtrl.stVal; an
     * empty path comes back unchanged.
     */
    private String getRealStVal(@NonNull final String originAction) {
        String newActionVal = originAction;
        if (!TextUtils.isEmpty(originAction)) {
            newActionVal += ".stVal";
        }
        return newActionVal;
    }

    /**
     * Any reply delivered to onRecvData counts as success without its content being inspected, and
     * a null ErrorInfo is reported as code -1 with a fixed message. The listener may be null,
     * because every call to it is guarded.
     */
    private void writeProperty(String did, String action, String param, OnDeviceActionListener listener) {
        MessageMgr.INSTANCE.takeActionOfDevice(did, action, param, 0L, new IMessageSingleListener<String>() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (errorInfo != null) {
                    RaltaraLogUtils.e(TAG, "onError: " + errorInfo.getErrorCode() + "---------" + errorInfo.getErrorMsg());
                    if (listener != null) {
                        listener.onActionFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                    }
                } else {
                    if (listener != null) {
                        listener.onActionFailed(-1, "exception error") ;
                    }
                }
            }

            @Override
            public void onRecvData(String reply) {
                RaltaraLogUtils.d(TAG, "onSuccess: " + reply);
                if (listener != null) {
                    listener.onActionSuccess();
                }

            }

            // Acknowledgement and send-id callbacks are ignored, so only the final reply or error
            // reaches the listener.
            @Override
            public void onAck(@NonNull byte[] data) {
            }

            @Override
            public void onSend(long id) {
            }

        });
    }

    /**
     * Type 0 serializes to {"stVal":""} and type 1 to {"stVal":1}; any other type yields {}.
     */
    private String getVersionJson(int type) {
        Map<String, Object> params = new HashMap<>();
        if (type == 0) {
            params.put("stVal", "");
        } else if (type == 1) {
            params.put("stVal", 1);
        }
        Gson gson = new Gson();
        return gson.toJson(params);
    }

    @Override
    public void actionDeviceVersion(String did, OnDeviceActionListener listener) {
        writeProperty(did, "Action._otaVersion", getVersionJson(OTA_VERSION), listener);
    }

    @Override
    public void actionExpelCtrl(String did, String param, OnDeviceActionListener listener) {
        writeProperty(did, getRealStVal("Action.expelCtrl"), param, listener);
    }

    @Override
    public void actionFocusZoom(String did, String param, OnDeviceActionListener listener) {
        writeProperty(did, getRealStVal("Action.zoomFocusA"), param, listener);
    }

    @Override
    public void actionFormatTFCard(String did, String param, boolean isFourG, OnDeviceActionListener listener) {
        // The 4G variant writes to the bare Action.formatTF path, while other devices use
        // Action.formatTF.stVal.
        String action = isFourG ? "Action.formatTF" : getRealStVal("Action.formatTF");
        writeProperty(did, action, param, listener);
    }

    @Override
    public void actionLaserMode(String did, String param, OnDeviceActionListener listener) {
        writeProperty(did, getRealStVal("Action.laserCtrl"), param, listener);
    }

    @Override
    public void actionPTZControl(String did, String param, OnDeviceActionListener listener) {
        // PTZ, preset position, infrared and white light commands use their paths as given,
        // without the .stVal suffix.
        writeProperty(did, "Action.PtzCtl", param, listener);
    }

    @Override
    public void actionPresetPosControl(String did, String param, OnDeviceActionListener listener) {
        writeProperty(did, "Action.presetPosCtl", param, listener);
    }

    @Override
    public void actionPtzCheck(String did, String param, OnDeviceActionListener listener) {
        writeProperty(did, getRealStVal("Action.ptzCheck"), param, listener);
    }

    @Override
    public void actionRedLight(String did, String param, OnDeviceActionListener listener) {
        writeProperty(did, "Action.IRControl", param, listener);
    }

    @Override
    public void actionTurnOnOrOffCamera(String did, boolean value, OnDeviceActionListener listener) {
        // The two-character binary strings map on to 1 and off to 2: "01" parses to 1 and "10" to
        // 2, and the payload is sent as that decimal string.
        String on = value ? "01" : "10";
        int param = Integer.parseInt(on, 2);
        writeProperty(did, getRealStVal("Action.cameraOn"), param + "", listener);
    }

    @Override
    public void actionUpgrade(String did, OnDeviceActionListener listener) {
        // Upgrade sends {"stVal":1} on the _otaUpgrade path, whereas the version query in
        // actionDeviceVersion sends an empty stVal.
        writeProperty(did, "Action._otaUpgrade", getVersionJson(OTA_UPGRADE), listener);
    }

    @Override
    public void actionWhiteLight(String did, String param, OnDeviceActionListener listener) {
        writeProperty(did, "Action.WhiteLightCtrl", param, listener);
    }
}
