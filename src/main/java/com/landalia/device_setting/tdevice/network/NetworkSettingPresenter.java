/*
 * Sends this screen's device requests through the penetrate API from GwCompoMediator and reports
 * results to NetworkSettingView. Each request gets the API afresh; if it is missing, the method
 * returns and no view callback is made. Each callback checks that the view is still attached
 * before reporting.
 */
package com.landalia.device_setting.tdevice.network;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.compo_dev_setting.api.IDevIotPenetrateApi;
import com.landalia.lib_base_architecture.trash.base.IotBasePresenter;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.lib_json_kit.GsonUtils;
import com.landalia.t_saas.bean.http.DeviceWifiList;
import com.landalia.t_saas.bean.penetrate.Device;
import com.landalia.t_saas.bean.penetrate.PenetrateChangeWifi;
import com.landalia.t_saas.message.OnPenetrateListener;
import com.landalia.t_saas.message.PenetrateIotDevice;

import java.util.Iterator;
import java.util.List;

public class NetworkSettingPresenter extends IotBasePresenter<NetworkSettingPresenter.NetworkSettingView> {

    /**
     * Fixed at construction and sent with every request.
     */
    public String deviceId;

    public NetworkSettingPresenter(NetworkSettingView view, String deviceId) {
        super(view);
        this.deviceId = deviceId;
    }

    /**
     * 查看当前WiFi连接状态
     *
     * @param hasWifiList 是否需要更新wifiList
     * @param count       检测次数回调
     */
    public void checkWifiConnect(boolean hasWifiList, int count) {
        PenetrateIotDevice penetrateIotDevice = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        if (penetrateIotDevice != null) {
            // The Device result is not inspected; any successful reply counts as a success.
            penetrateIotDevice.getDeviceInfo(deviceId, new OnPenetrateListener<Device>() {
                @Override
                public void onPenetrateSuccess(Device result) {
                    // In list mode a successful reply only leads into requestWifiList, and no
                    // connection-check callback is made.
                    if (hasWifiList) {
                        requestWifiList();
                        return;
                    }
                    if (view != null)
                        view.onWifiConnectCheck(true, count);
                }

                @Override
                public void onPenetrateError(int errCode) {
                    // Errors go to whichever callback the mode expects, with count passed back
                    // unchanged.
                    if (view == null) return;
                    if (hasWifiList) {
                        view.onWifiListResult(errCode, null);
                    } else {
                        view.onWifiConnectCheck(false, count);
                    }
                }
            });
        }
    }

    /**
     * 获取WiFi列表
     */
    public final void requestWifiList() {
        PenetrateIotDevice penetrateIotDevice = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        if (penetrateIotDevice != null) {
            penetrateIotDevice.getWifiList(deviceId, new OnPenetrateListener<DeviceWifiList>() {
                @Override
                public void onPenetrateSuccess(DeviceWifiList result) {
                    if (view != null) {
                        if (result != null) {
                            List<DeviceWifiList.WifiData> wifiDataList = result.getWifiList();
                            if (wifiDataList != null && wifiDataList.size() > 0) {
                                // Entries with a null or empty ssid are removed in place by the
                                // iterator, so ["A", "", "B"] becomes ["A", "B"].
                                Iterator<DeviceWifiList.WifiData> it = wifiDataList.iterator();
                                while (it.hasNext()) {
                                    DeviceWifiList.WifiData wifiData = it.next();
                                    if (TextUtils.isEmpty(wifiData.ssid)) {
                                        it.remove();
                                    }
                                }
                            }
                            view.onWifiListResult(0, wifiDataList);
                        } else {
                            // A null result is reported as success with no list, which the
                            // fragment shows as the empty-network panel.
                            view.onWifiListResult(0, null);
                        }
                    }
                }

                @Override
                public void onPenetrateError(int errCode) {
                    if (view != null) {
                        view.onWifiListResult(errCode, null);
                    }
                }
            });
        }
    }

    /**
     * 修改WiFi
     *
     * @param wifiName 新WiFi名称
     * @param wifiPwd  新WiFi密码
     */
    public void changeWifi(String wifiName, String wifiPwd) {
        // The PenetrateChangeWifi object is serialised to JSON, and that string is sent to the
        // device.
        PenetrateChangeWifi changeWifi = new PenetrateChangeWifi(1,
                new PenetrateChangeWifi.Wifi(wifiName, wifiPwd));
        String param = GsonUtils.entity2Json(changeWifi);
        RaltaraLogUtils.i("NetworkSettingPresenter", "修改WiFi");
        PenetrateIotDevice penetrateIotDevice = GwCompoMediator.getInstance().getCompoApi(IDevIotPenetrateApi.class);
        if (penetrateIotDevice != null) {
            penetrateIotDevice.changeWifi(deviceId, param, new OnPenetrateListener<String>() {
                @Override
                public void onPenetrateSuccess(String result) {
                    // The reply string is not read; any successful delivery reports code 0, and
                    // the actual switch is confirmed later by a device message.
                    if (view != null)
                        view.onChangeWifiResult(0);
                }

                @Override
                public void onPenetrateError(int errCode) {
                    if (view != null)
                        view.onChangeWifiResult(errCode);
                }
            });
        }
    }

    public interface NetworkSettingView extends IView {
        /**
         * 获取WiFi列表结果
         *
         * @param errorCode 错误码
         * @param data      获取到的WiFi列表
         */
        void onWifiListResult(int errorCode, List<DeviceWifiList.WifiData> data);

        /**
         * WiFi连接检测结果
         *
         * @param isConnect 是否连接成功
         * @param count     当前检测次数
         */
        void onWifiConnectCheck(boolean isConnect, int count);

        /**
         * 修改WiFi结果
         *
         * @param errorCode 错误码
         */
        void onChangeWifiResult(int errorCode);
    }
}
