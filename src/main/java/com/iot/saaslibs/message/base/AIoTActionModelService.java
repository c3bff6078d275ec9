/*
 * Base for action services: each method maps a call to a fixed action name and forwards the device
 * id, name, payload and listener to the device ability held by IoTSAASModelManager. Some methods
 * add a ".stVal" suffix to the name, and others send the bare name. Two methods replace the
 * caller's value with a JSON payload built by getVersionJson.
 */
package com.iot.saaslibs.message.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.iot.saaslibs.message.IoTSAASModelManager;
import com.iot.saaslibs.message.listener.IIotActionModelApi;
import com.iot.saaslibs.message.listener.OnDeviceActionListener;

import java.util.HashMap;
import java.util.Map;

public abstract class AIoTActionModelService implements IIotActionModelApi {

    private static final String TAG = "AIoTActionModelService";
    private Map<String, OnDeviceActionListener> listenerMap = new HashMap<>();
    /**
     * Selectors for getVersionJson: 0 builds the version query payload and 1 builds the upgrade
     * payload.
     */
    private static int OTA_VERSION = 0;
    private static int OTA_UPGRADE = 1;

    /**
     * Returns an empty or null id unchanged, and otherwise appends ".stVal", so "Action.rebootDev"
     * becomes "Action.rebootDev.stVal". The listener has no effect on the result.
     */
    private String getRealStVal(String actionId, OnDeviceActionListener listener) {
        String stActionId = actionId;
        if (TextUtils.isEmpty(actionId)) {
        } else {
            stActionId = actionId + ".stVal";
        }
        return stActionId;
    }

    /**
     * Gson output: 0 gives {"stVal":""}, 1 gives {"stVal":1}, and any other number gives {}.
     */
    private String getVersionJson(int action) {
        Map map = new HashMap<>();
        if (action == OTA_VERSION) {
            map.put("stVal", "");
        } else if (action == OTA_UPGRADE) {
            map.put("stVal", 1);
        }
        return new Gson().toJson(map);
    }

    //actionDeviceVersion<------------>actionOtaVersionStVal
    @Override
    public void actionOtaVersionStVal(String id, String value, OnDeviceActionListener listener) {
        // Sends to "Action._otaVersion.stVal", whereas actionOtaVersion and actionDeviceVersion
        // send to the bare "Action._otaVersion".
        String realStVal = getRealStVal("Action._otaVersion", listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, value, listener);
    }

    //actionUpgrade<------------>actionStartOtaUpgradeStVal
    @Override
    public void actionStartOtaUpgradeStVal(String id, String value, OnDeviceActionListener listener) {
        String realStVal = getRealStVal("Action._otaUpgrade", listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, value, listener);
    }

    @Override
    public void actionExpelCtl(String id, String value, OnDeviceActionListener listener) {
        String realStVal = getRealStVal("Action.expelCtl", listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, value, listener);
    }

    @Override
    public void actionCameraOn(String id, String value, OnDeviceActionListener listener) {
        String realStVal = getRealStVal("Action.cameraOnEn", listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, value, listener);
    }

    @Override
    public void actionDeviceReboot(String id, String value, OnDeviceActionListener listener) {
        String realStVal = getRealStVal("Action.rebootDev", listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, value, listener);
    }

    @Override
    public void actionFormatTFCard(String id, String value, boolean useElhoFunc, OnDeviceActionListener listener) {
        // When useElhoFunc is true the bare name "Action.formatTF" is sent. When it is false the
        // name becomes "Action.formatTF.stVal".
        String realStVal = "Action.formatTF";
        if (!useElhoFunc) {
            realStVal = getRealStVal("Action.formatTF", listener);
        }
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, value, listener);
    }

    @Override
    public void actionPTZControl(String id, String value, OnDeviceActionListener listener) {
        // PTZ and preset-position control use bare names with no ".stVal" suffix.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, "Action.PtzCtl", value, listener);
    }

    @Override
    public void actionPresetPosControl(String id, String value, OnDeviceActionListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, "Action.presetPosCtl", value, listener);
    }

    @Override
    public void actionOtaVersion(String id, String value, OnDeviceActionListener listener) {
        //查询版本信息指令
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, "Action._otaVersion", value, listener);
    }

    @Override
    public void actionDeviceVersion(String id, OnDeviceActionListener listener) {
        // Takes no value from the caller and always sends {"stVal":""} to the bare version action.
        String realStVal = "Action._otaVersion";
        String payload = getVersionJson(OTA_VERSION);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, payload, listener);
    }

    //主动开启升级
    @Override
    public void actionStartOtaUpgrade(String id, String value, OnDeviceActionListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, "Action._otaUpgrade", value, listener);
    }

    @Override
    public void actionUpgrade(String id, OnDeviceActionListener listener) {
        // Always sends {"stVal":1} to the bare upgrade action, unlike actionStartOtaUpgrade, which
        // forwards the caller's value.
        String realStVal = "Action._otaUpgrade";
        String payload = getVersionJson(OTA_UPGRADE);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, payload, listener);
    }


    @Override
    public void actionPtzCheck(String id, String value, OnDeviceActionListener listener) {
        // Both PTZ check variants and the cruise action get the ".stVal" suffix, for example
        // "Action.ptzCheck2.stVal".
        String realStVal = getRealStVal("Action.ptzCheck", listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, value, listener);
    }

    @Override
    public void actionPtzCheck2(String id, String value, OnDeviceActionListener listener) {
        String realStVal = getRealStVal("Action.ptzCheck2", listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, value, listener);
    }

    @Override
    public void actionPtzCruise(String id, String value, OnDeviceActionListener listener) {
        String realStVal = getRealStVal("Action.ptzCruise", listener);
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, realStVal, value, listener);
    }

    @Override
    public void actionRedLight(String id, String value, OnDeviceActionListener listener) {
        // The infrared and white-light controls send bare names with the caller's value unchanged.
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, "Action.IRControl", value, listener);
    }

    @Override
    public void actionWhiteLight(String id, String value, OnDeviceActionListener listener) {
        IoTSAASModelManager.getInstance().getDeviceModelAbility().takeAction(id, "Action.WhiteLightCtrl", value, listener);
    }
}
