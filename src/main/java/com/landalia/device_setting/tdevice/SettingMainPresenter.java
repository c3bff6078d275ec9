/*
 * Presenter for the device settings screen that turns view requests into device writes, penetrate
 * calls to the device and HTTP calls, then reports each outcome to SettingMainView. Every callback
 * checks view for null before reporting. Several outcomes are reported only on success, or only as
 * a code. Unbinding is the one flow with follow-up work: after the server confirms it, it notifies
 * plugins, drops cached model info, reports to the view and then sends the unbind to the device.
 */
package com.landalia.device_setting.tdevice;

import app.http2.SubscriberCallback;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.api_dev_list.api.IFListApi;
import com.landalia.base_gw_utils.num.GwNumUtils;
import com.landalia.base_statistics.sa.kits.SA;
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi;
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils;
import com.landalia.compo_impl_dev_setting.utils.DeviceSettingMgr;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.t_saas.bean.ApSettingFloatData;
import com.landalia.t_saas.bean.ProWritable;
import com.landalia.t_saas.bean.http.VersionInfo;
import com.landalia.t_saas.bean.penetrate.Device;
import com.landalia.t_saas.http.deviceinfomgr.IoTDeviceInfoMgrHttp;
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils;
import com.landalia.t_saas.message.OnPenetrateListener;
import com.cydara.entity.HttpResult;
import com.prinodex.component_modules.api_plugin.GWIoTApiEvent;
import com.prinodex.component_modules.api_plugin.IPluginApi;

import java.util.HashMap;
import java.util.Map;

public class SettingMainPresenter extends IotBasePresenter<SettingMainPresenter.SettingMainView> {

    private static final String TAG = "SettingMainPresenter";

    /**
     * Codes arrive as int or String depending on the call, with 0 or "0" meaning success, except
     * onSwitchNetResult, which receives the device's reply string on success.
     */
    public interface SettingMainView extends IView {
        void onSwitchNetResult(String code);

        void onUnbindResult(int code, String msg);

        void onTimeZoneResult(int code);

        void onVersionResult(String code, String version, String updateInfo);

        void onResetResult(boolean result);

        void onPressCallResult(boolean isOn, String code);
    }

    public SettingMainPresenter(SettingMainView view) {
        super(view);
    }

    /**
     * 修改时区
     *
     * @param value
     * @param isFloat
     */
    public void writeTimeZone2(String deviceId, boolean isFloat, String value) {

        // With isFloat the value must parse as a float: "5.5" becomes 5.5f, is wrapped in
        // ApSettingFloatData and serialized to JSON. Otherwise the string is sent unchanged. A
        // non-numeric value with isFloat throws NumberFormatException before anything is written.
        String timeZone = isFloat ? GsonUtils.entity2Json(new ApSettingFloatData(Float.parseFloat(value))) : value;
        IotDeviceWriteUtils.getInstance()
                .writeTimeZone(deviceId, isFloat, timeZone, new IotDeviceWriteUtils.OnDeviceWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        RaltaraLogUtils.d(TAG, "write time zone success");
                        if (view != null) {
                            // 0 signals success to the view; failures pass the write's own error
                            // code.
                            view.onTimeZoneResult(0);
                        }
                    }

                    @Override
                    public void onWriteFailed(int code, String msg) {
                        RaltaraLogUtils.d(TAG, "write time zone failed:" + code + "----------" + msg);
                        if (view != null) {
                            view.onTimeZoneResult(code);
                        }
                    }
                });
    }

    /**
     * 获取设备信息
     *
     * @param deviceId
     */
    public void getDeviceInfo(String deviceId) {
        IDevIotPenetrateApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        // If IDevIotPenetrateApi is not registered, this and the other penetrate calls do nothing.
        // Here success is only logged, and errors reach neither the log nor the view.
        if (compoApi != null) {
            compoApi.getDeviceInfo(deviceId, new OnPenetrateListener<Device>() {
                @Override
                public void onPenetrateSuccess(Device data) {
                    RaltaraLogUtils.d(TAG, "get device info success:" + data.toString());
                }

                @Override
                public void onPenetrateError(int code) {

                }
            });
        }
    }


    /**
     * 恢复出厂设置
     *
     * @param deviceId
     */
    public void resetDevice(String deviceId) {
        IDevIotPenetrateApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        if (compoApi != null) {
            // Reset reports only a boolean; the penetrate error code is dropped.
            compoApi.resetDevice(deviceId, new OnPenetrateListener<String>() {
                @Override
                public void onPenetrateSuccess(String data) {
                    if (view != null) {
                        view.onResetResult(true);
                    }
                }

                @Override
                public void onPenetrateError(int code) {
                    if (view != null) {
                        view.onResetResult(false);
                    }
                }
            });
        }

    }

    /**
     * 解除绑定
     *
     * @param deviceId
     */
    public void unbindDevice(String deviceId) {
        DeviceSettingMgr.INSTANCE.deviceUnbind(deviceId, new SubscriberCallback() {

            @Override
            public void onError(String code, Throwable t) {
                RaltaraLogUtils.d(TAG, "unbind device error:" + code + "-----" + t.getMessage());
                String msg = "Error";
                // The error message is parsed as an HttpResult JSON body to get its msg. If
                // parsing fails for any reason the text stays "Error", and the view always gets
                // code -1.
                try {
                    HttpResult httpResult = GsonKit.Companion.jsonToEntity(t.getMessage(), HttpResult.class);
                    msg = httpResult.msg;
                } catch (Exception ignored) {

                }
                if (view != null) {
                    view.onUnbindResult(-1, msg);
                }
            }

            @Override
            public void onNext(Object e) {
                HttpResult result = (HttpResult) e;
                RaltaraLogUtils.d(TAG, "unbind device next:" + result.toString());
                // Only a server code of 0 starts the follow-up; any other code is logged and the
                // view is not told.
                if (result.code == 0) {
                    IPluginApi pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi.class);
                    if (pluginApi != null) {
                        // Plugin listeners hear about the unbind only when isPrinodexApp() returns
                        // false.
                        if (!pluginApi.isPrinodexApp()) {
                            pluginApi.notifyUnBindSuccess(deviceId);
                            pluginApi.notifyEvent(new GWIoTApiEvent.DeviceEvent.DeviceDeleted(deviceId));
                        }
                    }
                    // Cached model info for the device is discarded so later lookups do not return
                    // the unbound device's data.
                    DeviceInfoUtils.getInstance().removeModelInfo(deviceId);
                    GwCompoMediator.getInstance().getCompoApi(IFListApi.class).getFListInstance().getContactById(deviceId);

                    if (view != null) {
                        view.onUnbindResult(result.code, result.msg);
                    }

                    // The unbind is sent to the device last, after the view is notified, and its
                    // result is not observed.
                    IDevIotPenetrateApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
                    if (compoApi != null) {
                        compoApi.unBindDev(deviceId, null);
                    }
                }
            }

            @Override
            public void onStart() {
                RaltaraLogUtils.d(TAG, "unbind device start");
            }
        });

    }


    public void fetchNewVersion(String deviceId, String version) {
        IoTDeviceInfoMgrHttp.getDeviceNewVersion(deviceId, version, new SubscriberCallback() {
            @Override
            public void onError(String code, Throwable t) {
                // Errors report the server code with an empty version and empty update notes.
                if (view != null) {
                    view.onVersionResult(code, "", "");
                }
            }

            @Override
            public void onNext(Object e) {
                VersionInfo versionInfo = (VersionInfo) e;
                if (view == null) {
                    return;
                }
                // A success without version info never reaches the view, so the screen gets no
                // result in that case.
                if (versionInfo != null && versionInfo.info != null) {
                    VersionInfo.Version version = versionInfo.info;
                    String newVersion = version.version;
                    String updateInfo = version.versionInfo;
                    view.onVersionResult("0", newVersion, updateInfo);
                }
            }

            @Override
            public void onStart() {
                //empty
            }
        });
    }

    /**
     * 切换联网方式
     *
     * @param deviceId deviceId
     */
    public void switchNetMode(String deviceId) {
        IDevIotPenetrateApi compoApi = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        if (compoApi != null) {
            // The literal 0 is passed as the mode argument. On success the device's reply string
            // is forwarded; on error the numeric code is turned into a string, so the view gets
            // the same parameter type either way.
            compoApi.switchNetMode(deviceId, 0, new OnPenetrateListener<String>() {
                @Override
                public void onPenetrateSuccess(String data) {
                    if (view == null) {
                        return;
                    }
                    view.onSwitchNetResult(data);
                }

                @Override
                public void onPenetrateError(int code) {
                    if (view == null) {
                        return;
                    }
                    view.onSwitchNetResult(String.valueOf(code));
                }
            });
        }


    }

    /**
     * 写入一键呼叫
     *
     * @param disabled
     */
    public void writePressCall2(String deviceId, boolean disabled) {
        // disabled maps to "2" and enabled to "1"; for example disabled=true writes "2".
        String pressKeyCall = disabled ? "2" : "1";
        IotDeviceWriteUtils.getInstance().writePressCall(deviceId, pressKeyCall, new IotDeviceWriteUtils.OnDeviceWriteListener() {
            @Override
            public void onWriteSuccess() {
                // 写入一键呼叫
                ProWritable proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId);
                proWritable.pressKeyCall.setVal = GwNumUtils.INSTANCE.parseInt(pressKeyCall);
                DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable);

                if (view != null) {
                    view.onPressCallResult(disabled, "0");
                    // The analytics event is recorded only when view is non-null, with
                    // switchstatus 1 when disabled and 0 otherwise.
                    Map<String, Object> map = new HashMap<>();
                    map.put("devoptions", "一键呼叫");
                    map.put("switchstatus", disabled ? 1 : 0);
                    SA.track("PdFunction_SwitchResult", map);
                }
            }

            @Override
            public void onWriteFailed(int code, String msg) {
                if (view != null) {
                    // Failure passes the write's error code as a string, together with the
                    // requested state.
                    view.onPressCallResult(disabled, String.valueOf(code));
                }
            }
        });
    }


}
