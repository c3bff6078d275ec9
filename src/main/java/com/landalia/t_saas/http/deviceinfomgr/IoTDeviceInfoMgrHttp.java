/*
 * Deprecated static wrapper that asks the device info service whether a device has a newer
 * version. It adapts the string callback to a SubscriberCallback: the JSON reply is parsed into
 * VersionInfo and passed to onNext, and a failure sends its error code as a string to onError.
 */
package com.landalia.t_saas.http.deviceinfomgr;

import app.http2.SubscriberCallback;

import androidx.annotation.NonNull;

import com.gw.player.entity.ErrorInfo;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.iotvideo.player.api.IIoTCallback;
import com.landalia.lib_json_kit.GsonKit;
import com.landalia.t_saas.bean.http.VersionInfo;

import java.util.Locale;

/**
 * 旧版本的http请求方式，已废弃
 */
@Deprecated
public class IoTDeviceInfoMgrHttp {
    private static final String TAG = "IoTDeviceInfoMgrHttp";

    /**
     * 获取设备是否有新版本的信息
     *
     * @param deviceId          devId
     * @param deviceModel       设备型号
     * @param subscriberListener 回调
     */
    public static void getDeviceNewVersion(String deviceId, String deviceModel, SubscriberCallback subscriberListener) {
        // The second argument is always an empty string, and the language comes from the device's
        // default Locale.
        DeviceInfoMgr.getInstance().getDeviceInfoService().queryDeviceNewVersionInfo(deviceId, "", Locale.getDefault(), deviceModel, new IIoTCallback<String>() {
            @Override
            public void onSuccess(String response) {
                VersionInfo versionInfo = GsonKit.Companion.jsonToEntity(response, VersionInfo.class);
                if (subscriberListener != null) {
                    subscriberListener.onNext(versionInfo);
                }

                RaltaraLogUtils.d(TAG, "get newVersion success deviceId:" + deviceId + ",json:" + response);
            }

            @Override
            public void onError(@NonNull ErrorInfo error) {
                RaltaraLogUtils.e(TAG, "get newVersion failed:" + deviceId + ",errorMsg:" + error);
                if (subscriberListener != null) {
                    // The numeric code becomes its decimal string, so -1 is sent as "-1", with
                    // null as the second argument.
                    subscriberListener.onError(error.getErrorCode() + "", null);
                }
            }

            // Start events are ignored.
            @Override
            public void onStart() {
            }
        });
    }
}
