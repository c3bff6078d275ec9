/*
 * Base for passthrough services. Each implemented command builds a request entity tagged with a
 * type code and passes it to IoTUtils.entity2Json. The type codes passed to the constructors
 * correspond to the values in PenetrateType. Entities that carry a password reuse one class and
 * are told apart only by their code.
 */
package com.iot.saaslibs.message.base;

import com.iot.saaslibs.message.bean.Device;
import com.iot.saaslibs.message.bean.DeviceWifiList;
import com.iot.saaslibs.message.bean.PenetrateBase;
import com.iot.saaslibs.message.bean.PenetrateNetMode;
import com.iot.saaslibs.message.bean.PenetratePreset;
import com.iot.saaslibs.message.bean.PenetrateRTSPPwd;
import com.iot.saaslibs.message.bean.PenetrateSyncTime;
import com.iot.saaslibs.message.bean.PenetrateWifiList;
import com.iot.saaslibs.message.listener.IIoTPenetrateModelApi;
import com.iot.saaslibs.message.listener.OnPenetrateListener;
import com.iot.saaslibs.message.utils.IoTUtils;

import java.io.UnsupportedEncodingException;

public abstract class AIoTPenetrateModelService implements IIoTPenetrateModelApi {

    private static final String TAG = "GwIoTPenetrateModelImpl";


    /**
     * Returns the UTF-8 bytes of json. For null input it returns the initial one-element array
     * holding zero.
     */
    private byte[] json2Bytes(String json) {
        byte[] bytes = new byte[1];
        try {
            bytes = json != null ? json.getBytes("UTF-8") : bytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    public void changeWifi(String id, String data, OnPenetrateListener<String> listener) {

    }

    @Override
    public void changeWiFiPwd(String id, String data, OnPenetrateListener<String> listener) {
        // Reuses the RTSP password entity with code 8 (TYPE_CHANGE_WIFI_PWD), so the payload has
        // the same shape as setRTSPpwd and only the type differs.
        PenetrateRTSPPwd penetrateRTSPPwd = new PenetrateRTSPPwd(8);
        penetrateRTSPPwd.setPwd(data);
        IoTUtils.entity2Json(penetrateRTSPPwd);
    }

    @Override
    public void closeVoice(String id, OnPenetrateListener<String> listener) {
        IoTUtils.entity2Json(new PenetrateBase(4));
    }

    @Override
    public void getDeviceInfo(String id, OnPenetrateListener<Device> listener) {
        IoTUtils.entity2Json(new PenetrateBase(5));

    }

    @Override
    public void getWifiList(String id, OnPenetrateListener<DeviceWifiList> listener) {
        // Code 0 (TYPE_GET_WIFI_LIST), built with an empty string as its second argument.
        IoTUtils.entity2Json(new PenetrateWifiList(0, ""));
    }

    @Override
    public void preset(String id, int presetId, int[] presetList, OnPenetrateListener<String> listener) {
        // Code 6 (TYPE_PRESET), carrying the chosen preset id together with the preset list.
        PenetratePreset penetratePreset = new PenetratePreset(6);
        penetratePreset.setData(presetId, presetList);
        IoTUtils.entity2Json(penetratePreset);
    }


    @Override
    public void setRTSPpwd(String id, String data, OnPenetrateListener<String> listener) {


        // Same code 3 entity as setRTSPpwdWithOutResponse: the two methods build identical
        // requests.
        PenetrateRTSPPwd penetrateRTSPPwd = new PenetrateRTSPPwd(3);
        penetrateRTSPPwd.setPwd(data);
        IoTUtils.entity2Json(penetrateRTSPPwd);
    }

    @Override
    public void setRTSPpwdWithOutResponse(String id, String data, OnPenetrateListener<String> listener) {
        PenetrateRTSPPwd penetrateRTSPPwd = new PenetrateRTSPPwd(3);
        penetrateRTSPPwd.setPwd(data);
        IoTUtils.entity2Json(penetrateRTSPPwd);
    }

    @Override
    public void shakeHead(String id, String data, OnPenetrateListener<String> listener) {

    }

    @Override
    public void switchNetMode(String id, int netMode, OnPenetrateListener<String> listener) {
        // Code 10, with the caller's mode number written straight into the entity's data.
        PenetrateNetMode penetrateNetMode = new PenetrateNetMode(10);
        penetrateNetMode.data.mode = netMode;
        IoTUtils.entity2Json(penetrateNetMode);
    }

    @Override
    public void syncTime(String id, long timeInMillis, OnPenetrateListener<String> listener) {
        // Code 9. The time is sent as a decimal string of milliseconds, for example 1700 becomes
        // "1700".
        PenetrateSyncTime penetrateSyncTime = new PenetrateSyncTime(9);
        penetrateSyncTime.data.time = String.valueOf(timeInMillis);

        IoTUtils.entity2Json(penetrateSyncTime);
    }


    public interface PenetrateType {
        int TYPE_GET_WIFI_LIST = 0;
        int TYPE_CHANGE_WIFI = 1;
        int TYPE_SHAKE_HEAD = 2;
        int TYPE_RTSP_PWD = 3;
        int TYPE_CLOSE_VOICE = 4;
        int TYPE_DEVICE_INFO = 5;
        int TYPE_PRESET = 6;
        int TYPE_PRESET_LIST = 7;
        int TYPE_CHANGE_WIFI_PWD = 8;
        int TYPE_SYNC_TIME = 9;
        int TYPE_SWITCH_NET_MODE = 10;
    }

    /**
     * 接收信道数据
     */
    public static class ReceiveData {
        public int err;
        public int type;
    }

}
