/*
 * Marks which device actions the model supports: each action descriptor in modelInfo that is
 * present with t above zero sets its DeviceAbilityConstant entry to true in the inherited map.
 */
package com.peldelia.iotplugin.devicemanager.ability

/**
 * 动作类能力
 */
class ActionAbility : AbstractDeviceAbility() {

    override fun disposeCurrentTypeAbility() {
        // With no modelInfo or no action block nothing is written, and the map stays as it was.
        val action = modelInfo?.action
        if (action != null) {
            // 存在OTA版本动作
            if (null != action.otaVersion && action.otaVersion.t > 0) {
                map[DeviceAbilityConstant.ACTION_OTA_VERSION] = true
            }

            // 存在OTA升级动作
            if (null != action.otaUpgrade && action.otaUpgrade.t > 0) {
                map[DeviceAbilityConstant.ACTION_OTA_UPGRADE] = true
            }

            // 支持TF卡格式化
            if (null != action.formatTF && action.formatTF.t > 0) {
                map[DeviceAbilityConstant.ACTION_FORMAT_TF_CARD] = true
            }

            // 支持白光灯
            if (null != action.whiteLightCtrl && action.whiteLightCtrl.t > 0) {
                map[DeviceAbilityConstant.ACTION_WHITE_LIGHT_CONTROL] = true
            }

            // 支持云台控制
            if (null != action.ptzCheck && action.ptzCheck.t > 0) {
                map[DeviceAbilityConstant.ACTION_PTZ_CONTROL] = true
            }

            // 支持云台巡视
            if (null != action.ptzCruise && action.ptzCruise.t > 0) {
                map[DeviceAbilityConstant.ACTION_PTZ_CRUISE] = true
            }

            // 支持设备重启
            if (null != action.rebootDev && action.rebootDev.t > 0) {
                map[DeviceAbilityConstant.ACTION_DEVICE_REBOOT] = true
            }

            // 支持APP复位通知
            if (null != action.appNotifyReset && action.appNotifyReset.t > 0) {
                map[DeviceAbilityConstant.ACTION_APP_NOTIFY_RESET] = true
            }

            // 支持驱离控制
            if (null != action.expelCtl && action.expelCtl.t > 0) {
                map[DeviceAbilityConstant.ACTION_EXPEL_CTL] = true
            }
        }
    }
}
