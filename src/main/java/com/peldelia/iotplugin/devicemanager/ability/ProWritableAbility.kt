/*
 * Turns the writable section of a device's model info into boolean capability flags in the shared
 * ability map. disposeCurrentTypeAbility treats each known setting as supported when its
 * sub-object exists and its t is zero or more. The gesture flag also depends on the AI box flag
 * and, for shared users, on a permission from DeviceInfoCache and DeviceManager, so it is computed
 * after PRO_AI_BOX is written.
 */
package com.peldelia.iotplugin.devicemanager.ability

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager

class ProWritableAbility : AbstractDeviceAbility() {
    /**
     * Owners get exactly the PRO_AI_BOX flag. Shared users get false under the new permission
     * model, and otherwise need both the AI box flag and a permission setVal above zero.
     */
    private fun isAiBoxSupportGesture(): Boolean {
        // Reads the flag written earlier in disposeCurrentTypeAbility; a key never written counts
        // as false.
        val aiBoxSupportGesture = map[DeviceAbilityConstant.PRO_AI_BOX] ?: false
        if (DeviceInfoCache.isOwner()) {
            return aiBoxSupportGesture
        } else {
            //处理被分享用户
            if (DeviceInfoCache.isNewPermission()) {
                // 新权限状态下，被分享用户本地能力集不处理手势功能
                return false
            }
            // Read from DeviceManager's model info, not this ability's modelInfo; any null along
            // the chain gives -1, which fails the check below. Example: AI box true with setVal 0
            // yields false, with setVal 1 yields true.
            val permission = DeviceManager.getModelInfo()?.writable?.permission?.setVal ?: -1
            RaltaraLogUtils.i("ProWritableAbility", "isAiBoxSupportGesture permission: $permission, aiBox: $aiBoxSupportGesture")
            return aiBoxSupportGesture && permission > 0
        }
    }

    override fun disposeCurrentTypeAbility() {
        // With no writable section the method returns without touching map. Below, a missing
        // sub-object or t becomes -1, so t = 0 sets a flag while a null cloudStroage does not.
        val proWritable = modelInfo?.writable ?: return

        //设置云存能力项
        if ((proWritable.cloudStroage?.t ?: -1) >= 0) {
            // Flags in this first group are only set to true here, never cleared, so a key already
            // true in map stays true even when t is negative.
            map[DeviceAbilityConstant.PRO_WRITABLE_CLOUD_STORAGE] = true
        }

        //设置OTA升级类型能力项
        if ((proWritable.otaMode?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_OTA_MODE] = true
        }

        //日志等级
        if ((proWritable.logLevel?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_LOG_LEVEL] = true
        }

        //时区
        if ((proWritable.timeZone?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_TIME_ZONE] = true
        }

        //音量设置
        if ((proWritable.volume?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_VOLUME] = true
        }

        //rtsp使能
        if ((proWritable.rtspEnable?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_RTSP_ENABLE] = true
        }

        //录制参数
        if ((proWritable.recordParam?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_RECORD_PARAM] = true
        }

        //录制分辨率
        if ((proWritable.recordRes?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_RECORD_RES] = true
        }

        //哨兵参数配置
        if ((proWritable.guardParm?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_GUARD_PARAM] = true
        }

        //指示灯开关
        if ((proWritable.alarmLed?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_ALARM_LED] = true
        }

        //防闪烁设置
        if ((proWritable.antiFlick?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_ANTI_FLICK] = true
        }

        //图像参数
        if ((proWritable.videoParam?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_VIDEO_PARAM] = true
        }

        //报警事件订阅
        if ((proWritable.almEvtSetting?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_ALM_EVT_SETTING] = true
        }

        //事件录像使能
        if ((proWritable.ledEn?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_LED_EN] = true
        }

        //DvKit开关
        if ((proWritable.dvkitEn?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_DV_KIT_EN] = true
        }

        //开机是否开启摄像头使能
        if ((proWritable.cameraOnEn?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_CAMERA_ON_EN] = true
        }

        //预置点
        if (proWritable.presetPos != null) {
            // Preset positions count as supported whenever the object exists, whatever its t.
            map[DeviceAbilityConstant.PRO_WRITABLE_PRESET_POS] = true
        }

        //音频参数
        if ((proWritable.audioParam?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_AUDIO_PARAM] = true
        }

        //分享权限设置
        if ((proWritable.permission?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_PERMISSION] = true
        }

        //按键模式设置
        if ((proWritable.keyMode?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_KEY_MODE] = true
        }

        //定时开关机设置设置
        if ((proWritable.timerShutdown?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_WRITABLE_ON_OFF] = true
        }

        //定时重启设置
        if ((proWritable.autoRebootEn?.t ?: -1) >= 0) {
            map[DeviceAbilityConstant.PRO_AUTO_REBOOT_EN] = true
        }

        //AI盒子
        if ((proWritable.aiMode?.t ?: -1) >= 0 && proWritable.aiMode?.param?.enable == 1) {
            // Needs both t >= 0 and param.enable == 1. It must run before the gesture assignment
            // that follows, which reads PRO_AI_BOX back from map. The flags after this one are
            // assigned true or false outright, and PRO_GESTURE_ONLY checks only gesture.t.
            map[DeviceAbilityConstant.PRO_AI_BOX] = true
        }

        //手势
        map[DeviceAbilityConstant.PRO_GESTURE] = (proWritable.gesture?.t ?: -1) >= 0
                && isAiBoxSupportGesture()
        //独有的手势功能
        map[DeviceAbilityConstant.PRO_GESTURE_ONLY] = (proWritable.gesture?.t ?: -1) >= 0

        //录像机类设备
        map[DeviceAbilityConstant.PRO_DVR] = (proWritable.onvif?.t ?: -1) >= 0

        //自动白光
        map[DeviceAbilityConstant.AUTO_WHITE_LIGHT] = (proWritable.autoWhiteLight?.t ?: -1) >= 0

        //自动巡航
        map[DeviceAbilityConstant.AUTO_AUTO_CRUISE] = (proWritable.autoCruise?.t ?: -1) >= 0

        //联动追踪
        map[DeviceAbilityConstant.LINKAGE_TRACE] = (proWritable.linkageTrace?.t ?: -1) >= 0

        //联动追踪控制
        map[DeviceAbilityConstant.LINKAGE_TRACE_CONTROL] = (proWritable.linkageCtlEn?.t ?: -1) >= 0

        //自定义报警间隔时间
        map[DeviceAbilityConstant.MESSAGE_PUSH_TIME_INTERVAL] = (proWritable.msgPushTime?.t ?: -1) >= 0
    }
}
