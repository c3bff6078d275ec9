/*
 * Writes a device's PIR or motion-detection sensitivity and reports the outcome to AlarmModeView.
 * When a write succeeds, the new value is copied into the device's cached ProWritable, if that
 * cache and its guard parameters exist, and only then is the view told. Motion-detection failures
 * go to onSaveResult with the error code as the status, while PIR failures go to onSaveFailed.
 * isLowBattery is the rule the fragment uses to lock the PIR controls.
 */
package com.landalia.device_setting.tdevice.alarmmode;

import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;

public class AlarmModePresenter extends IotBasePresenter<AlarmModePresenter.AlarmModeView> {
    public String deviceId;
    public AlarmModePresenter(AlarmModeView alarmModeView, String deviceId) {
        super(alarmModeView);
        this.deviceId = deviceId;
    }

    /**
     * The value uses the PIR encoding from the fragment, a seek position plus one, and is sent to
     * the device as a string.
     */
    public void setPirSensitivity(int value) {
        IotDeviceWriteUtils.getInstance().writePir(deviceId, String.valueOf(value), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteFailed(int errorCode, String errMsg) {
                if (view != null) {
                    view.onSaveFailed(errorCode);
                }
            }

            @Override
            public void onWriteSuccess() {
                // The cache is updated only when the whole path down to param is non-null. The
                // view is told of success either way.
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    ProWritable.GuardParam.Param param = proWritable.guardParm.param;
                    param.pirSen = value;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                // The view may be null, so every callback checks it before reporting.
                if (view != null) {
                    view.onPirSaveSuccess(value);
                }
            }
        });
    }

    /**
     * The value may be negative when the fragment's close position is chosen. Success reports
     * status 0 with the written value.
     */
    public void setMdSensitivity(int mdSen) {
        IotDeviceWriteUtils.getInstance().writeMDSensitity(deviceId, String.valueOf(mdSen), new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteFailed(int errorCode, String errMsg) {
                if (view != null) {
                    view.onSaveResult(errorCode, mdSen);
                }
            }

            @Override
            public void onWriteSuccess() {
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                if (proWritable != null && proWritable.guardParm != null && proWritable.guardParm.param != null) {
                    ProWritable.GuardParam.Param param = proWritable.guardParm.param;
                    param.mdSen = mdSen;
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);
                }
                if (view != null) {
                    view.onSaveResult(0, mdSen);
                }
            }
        });
    }

    // Only power-saving devices at or below 20% battery count as low battery
    public boolean isLowBattery(String deviceId) {
       // For a power-saving device, 20 counts as low and 21 does not.
       if (!DeviceInfoUtils.getInstance().supportSavePower(deviceId)){
           return false;
       }
        float battery = DeviceInfoUtils.getInstance().getDeviceBattery(deviceId);
        return battery <= 20;
    }

    public interface AlarmModeView extends IView {
        void onSaveResult(int cmdStatus, int result);

        void onSaveFailed(int errorCode);

        void onPirSaveSuccess(int data);
    }
}
