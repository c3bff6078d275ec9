/*
 * Turns device-adding steps into statistics events. Each reporting method builds a parameter map
 * and passes it, with an event name, to ConfigNetReportRepository's sendEvent. Integer codes for
 * the add path and the connection mode are translated into fixed Chinese labels, and
 * addDevReturnResult uses a different mode table from configReadyNext and configWifi.
 * getStatisticsConfigType and getDevType derive the mode code and device type that go into these
 * reports, and SADeviceType supplies the device type code that is sent.
 */
package com.landalia.compo_impl_confignet.sa;

import android.text.TextUtils;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.str_utils.GwStringUtils;
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity;
import com.landalia.compo_impl_confignet.entity.GwConfigSAEntity;
import com.landalia.lib_utils.entity_util.EntityUtilsKt;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 添加设备 SA 管理统计类
 */
public class ConfigNetSaMgr {

    private static final String TAG = "ConfigNetSaMgr";

    /**
     * Logs every argument, then adds each optional field only when it is non-empty. Mode codes 1,
     * 7, 6, 8 and 101 each get their own label, and every other code, including 0 and 102, falls
     * to the smart-add label. For example, 102 reports smart add here but scan in configWifi.
     */
    public static void addDevReturnResult(String event, String deviceId, String platform, int configNetWay,
                                          int fromType,
                                          String isSuccessString, String errorCodeString,
                                          String failReasonString, SADeviceType type, String bleMac,
                                          GwConfigSAEntity configSAEntity) {
        RaltaraLogUtils.d(TAG, GwStringUtils.formatStr(
                "event: %s, deviceId: %s, platform: %s, addMode: %d, addPath: %d, success: %s, errorCode: %s, fail_reason: %s",
                event,
                deviceId,
                platform,
                configNetWay,
                fromType,
                isSuccessString,
                errorCodeString,
                failReasonString
        ));
        Map<String, Object> params = new HashMap<>();
        //设备id
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceid", deviceId);
        }

        if (!TextUtils.isEmpty(platform)) {
            params.put("tech_platform", platform);
        }

        switch (configNetWay) {
            case 1:
                params.put("add_mode", "热点添加");
                break;
            case 7:
                params.put("add_mode", "蓝牙添加");
                break;
            case 6:
                params.put("add_mode", "4G设备联网");
                break;
            case 8:
                params.put("add_mode", "蓝牙弹窗");
                break;
            case 101:
                params.put("add_mode", "有线连接");
                break;
            default:
                params.put("add_mode", "智能添加");
        }

        switch (fromType) {
            case 101:
                params.put("add_path", "扫一扫添加");
                break;
            case 102:
                params.put("add_path", "相册扫一扫添加");
                break;
            default:
                params.put("add_path", "手动选择添加");
                break;
        }
        //区别配网是否成功
        if (!TextUtils.isEmpty(isSuccessString)) {
            // Any non-empty value other than "1" reports 0; for example, "true" gives 0.
            params.put("is_success", isSuccessString.equals("1") ? 1 : 0);
        }
        //配网失败原因
        if (!TextUtils.isEmpty(errorCodeString)) {
            params.put("error_code", errorCodeString);
        }
        if (!TextUtils.isEmpty(failReasonString)) {
            params.put("fail_reason", failReasonString);
        }
        //区别设备类型
        if (type != null && !TextUtils.isEmpty(SADeviceType.getType(type))) {
            // type is checked for null above because getType dereferences its argument.
            params.put("devtype", SADeviceType.getType(type));
        }
        //蓝牙Mac地址
        params.put("devBleMac", bleMac);
        // The MAC above is stored even when null. Non-empty values from the entity's string map
        // are added last, so a key that matches one set earlier overwrites it.
        GwConfigSAEntity configMap = configSAEntity;
        Map<String, String> stringMap = EntityUtilsKt.toStringMap(configMap);
        for (Map.Entry<String, String> entry : stringMap.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        ConfigNetReportRepository.Companion.get().sendEvent(event, params);
    }

    /**
     * 配置准备完毕，点击下一步
     *
     * @param fromType    区别添加路径
     * @param startTime   进入流程时间
     * @param addTime     点击下一步时间
     * @param type        区别设备类型
     * @param bleMac      蓝牙Mac地址
     * @param softVersion 固件版本
     * @param configNetWay 区别配网方式
     */
    public static void configReadyNext(int fromType, String startTime, String addTime, SADeviceType type, String bleMac, String softVersion, int configNetWay) {
        // Unlike addDevReturnResult, every value is stored even when null, and type must be
        // non-null because getType dereferences it. The mode table maps 0 and 3 to smart add, 102
        // to scan, and any unlisted code, including 101, to wired.
        Map<String, Object> params = new HashMap<>();
        switch (fromType) {
            case 101:
                params.put("add_path", "扫一扫添加");
                break;
            case 102:
                params.put("add_path", "相册扫一扫添加");
                break;
            default:
                params.put("add_path", "手动选择添加");
                break;
        }
        params.put("add_starttime", startTime);
        params.put("add_time", addTime);
        params.put("devtype", SADeviceType.getType(type));
        params.put("devBleMac", bleMac);
        params.put("firm_version", softVersion);
        switch (configNetWay) {
            case 1:
                params.put("add_mode", "热点添加");
                break;
            case 0:
            case 3:
                params.put("add_mode", "智能添加");
                break;
            case 7:
                params.put("add_mode", "蓝牙添加");
                break;
            case 6:
                params.put("add_mode", "4G设备联网");
                break;
            case 8:
                params.put("add_mode", "蓝牙弹窗");
                break;
            case 102:
                params.put("add_mode", "扫一扫");
                break;
            default:
                params.put("add_mode", "有线连接");
        }
        RaltaraLogUtils.i(TAG, "configReadyNext path:" + fromType + ",startTime:" + startTime + ",endTime:" + addTime);
        ConfigNetReportRepository.Companion.get().sendEvent(ConfigSAEvent.ADDDEV_READYNEXTSTEPCLICK, params);
    }

    /**
     * Delegates with deviceId, success, error code and fail reason set to null, so the full
     * overload leaves those keys out of the event.
     */
    public static void configWifi(String event,
                                  int fromType,
                                  int connectType,
                                  String softVersion) {
        configWifi(event, fromType, connectType, null, null, null, null, softVersion);
    }

    /**
     * Checks run in order, so the earlier tests win. A 4G Wi-Fi flag gives WIFI_4G_DEV whatever
     * the type. deviceType 0 or 1, or configType 6, gives UNKNOWN_DEV even when is4GDevice is set.
     * Only after that does is4GDevice give FOUR_G_DEV, and everything else is WIFI_DEV. For
     * example, deviceType 1 with is4GDevice true reports UNKNOWN_DEV.
     */
    public static SADeviceType getDevType(ConfigNetEntity configNetEntity) {
        if (configNetEntity.is4GWifiDev) {
            return SADeviceType.WIFI_4G_DEV;
        }
        int devType = configNetEntity.deviceType;
        if (devType == 1 || devType == 0 || configNetEntity.configType == 6) {
            return SADeviceType.UNKNOWN_DEV;
        }
        if (configNetEntity.is4GDevice) {
            return SADeviceType.FOUR_G_DEV;
        }
        return SADeviceType.WIFI_DEV;
    }

    /**
     * mode is reported as given rather than translated from a code. type must be non-null, and the
     * event is always ADDDEV_MODECLICK.
     */
    public static void scanConfigNext(int fromType, String mode, SADeviceType type, String bleMac) {
        Map<String, Object> params = new HashMap<>();
        switch (fromType) {
            case 101:
                params.put("add_path", "扫一扫添加");
                break;
            case 102:
                params.put("add_path", "相册扫一扫添加");
                break;
            default:
                params.put("add_path", "手动选择添加");
                break;
        }
        params.put("add_mode", mode);
        params.put("devtype", SADeviceType.getType(type));
        params.put("devBleMac", bleMac);
        ConfigNetReportRepository.Companion.get().sendEvent(ConfigSAEvent.ADDDEV_MODECLICK, params);
    }

    /**
     * Uses the same mode table as configReadyNext, so connectType 0 or 3 is smart add and unlisted
     * codes are wired. Unlike configReadyNext, firm_version and the other optional fields are
     * added only when non-empty.
     */
    public static void configWifi(String event,
                                  int fromType,
                                  int connectType,
                                  String deviceId,
                                  String addSuccess,
                                  String errorCode,
                                  String failReason, String softVersion) {
        RaltaraLogUtils.d(TAG, "configWifi event:" + event
                + ",fromType:" + fromType
                + ",connectType:" + connectType
                + ",deviceId:" + deviceId
                + ",addSuccess:" + addSuccess
                + ",errorCode:" + errorCode
                + ",failReason:" + failReason);
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceid", deviceId);
        }
        if (!TextUtils.isEmpty(addSuccess)) {
            params.put("is_success", addSuccess.equals("1") ? 1 : 0);
        }
        if (!TextUtils.isEmpty(errorCode)) {
            params.put("error_code", errorCode);
        }
        if (!TextUtils.isEmpty(failReason)) {
            params.put("fail_reason", failReason);
        }

        switch (fromType) {
            case 101:
                params.put("add_path", "扫一扫添加");
                break;
            case 102:
                params.put("add_path", "相册扫一扫添加");
                break;
            default:
                params.put("add_path", "手动选择添加");
                break;
        }

        switch (connectType) {
            case 1:
                params.put("add_mode", "热点添加");
                break;
            case 0:
            case 3:
                params.put("add_mode", "智能添加");
                break;
            case 7:
                params.put("add_mode", "蓝牙添加");
                break;
            case 6:
                params.put("add_mode", "4G设备联网");
                break;
            case 8:
                params.put("add_mode", "蓝牙弹窗");
                break;
            case 102:
                params.put("add_mode", "扫一扫");
                break;
            default:
                params.put("add_mode", "有线连接");
        }
        if (!TextUtils.isEmpty(softVersion)) {
            params.put("firm_version", softVersion);
        }
        ConfigNetReportRepository.Companion.get().sendEvent(event, params);
    }

    /**
     * Converts a config type into the mode code the report methods translate. 1 stays 1 (hotspot),
     * 2 becomes 101 (wired), 3 becomes 6 (4G), 5 becomes 7 (Bluetooth) and 6 becomes 8 (Bluetooth
     * popup). Anything else, such as 4, becomes 0, which both mode tables label smart add.
     */
    public static int getStatisticsConfigType(int configType) {
        switch (configType) {
            case 1:
                return 1;
            case 2:
                return 101;
            case 3:
                return 6;
            case 5:
                return 7;
            case 6:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Each constant carries the string code sent as devtype, from "1" to "4".
     */
    public enum SADeviceType {
        WIFI_DEV("1"),
        FOUR_G_DEV("2"),
        UNKNOWN_DEV("3"),
        WIFI_4G_DEV("4");
        private final String type;

        SADeviceType(String type) {
            this.type = type;
        }

        /**
         * Static lookup that dereferences type, so a null argument throws NullPointerException;
         * addDevReturnResult checks for null before calling it.
         */
        public static String getType(SADeviceType type) {
            return type.type;
        }

    }
}
