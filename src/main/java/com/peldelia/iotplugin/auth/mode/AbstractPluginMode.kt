package com.peldelia.iotplugin.auth.mode

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.auth.PluginAIDLManager

/**
 * Base for plugin modes. getHMSCode is the only shared behaviour; startGetPluginData,
 * pluginBiConsumingTimeEvent and pluginBiEvent are empty, so they do nothing and never invoke
 * their callback unless a subclass overrides them. Subclasses must still supply isPluginImpl,
 * delDevice, the pluginEvent overloads and every abstract method declared below.
 */
abstract class AbstractPluginMode : IPluginHmsCode, IPluginEvent, IPluginFunction {
    //打开home动态购页
    companion object {
        /**
         * Int page IDs of the kind openHostViewPage takes as pageViewId; each must stay distinct
         * so two pages never share an ID.
         */
        const val OPEN_HUAWEI_MALL_PAGE_ID = 10000

        const val OPEN_FIRMWARE_UPDATE_PAGE_ID = 10001

        const val OPEN_DEVICE_INFO_PAGE_ID = 10002

        const val OPEN_DEVICE_NET_INFO_PAGE_ID = 10003

        const val OPEN_DEVICE_VOICE_CONTROL_PAGE_ID = 10004

        const val OPEN_DEVICE_OFF_LINE_PAGE_ID = 10005

        /**
         * Next to 10005 this skips 10006 and 10007, so the IDs are not a contiguous range and must
         * not be derived by offset from 10000.
         */
        const val OPEN_AFTER_SALE = 10008
        /**
         * 分享页面
         */
        const val OPEN_DEVICE_SHARE_PAGE_ID = 10009

        /**
         * 打开HOME侧设备版本升级页面
         */
        const val OPEN_HOST_VIEW_DEVICE_UPGRADE = "deviceUpgrade"
        /**
         * 预认证最大有效期
         */
        const val PRE_AUTH_MAX_VALIDITY_PERIOD = 2 * 60 * 60 * 1000

        /**
         * 设备实时详情页-加载耗时
         */
        val PLUGIN_EVENT_ID_REAL_TIME_LOAD = "1001"

        /**
         * 设备云录详情页-加载耗时
         */
        val PLUGIN_EVENT_ID_CLOUD_VIDEO_LOAD = "1002"

        /**
         * 设备SD录像详情页-加载耗时
         */
        val PLUGIN_EVENT_ID_SD_VIDEO_LOAD = "1003"

        /**
         * 插件首先拉取账号数据,进行H5页面登录
         */
        val PLUGIN_EVENT_ID_ACOUNT_LOGIN = "1004"

        /**
         * 对讲建立耗时
         */
        val PLUGIN_EVENT_ID_VOICE_SPEAK_CONNECTED = "1005"

        /**
         * 对讲时长
         */
        val PLUGIN_EVENT_ID_VOICE_SPEAK_DISCONNECTED = "1006"

        /**
         * 设置预置点-点击保存次数
         */
        val PLUGIN_EVENT_ID_PRESET_POINT_SET = "1007"

        /**
         * 信号质量设置-清晰度
         */
        val PLUGIN_EVENT_ID_DEFINITION_SET = "1008"


        /**
         * [秒看]智能能力
         * 事件ID
         */
        const val PLUGIN_EVENT_ID_INTENLLIGENT_ABILITY = "1009"

    }

    /**
     * 获取HMS Code
     */
    override fun getHMSCode(accessId: String, obtainType: Int, callback: IPluginAIDLResultCallback) {
        // Only accessId and obtainType vary per call; the two fixed string arguments are the same
        // for every subclass, so changing them here changes HMS Code requests for all modes.
        PluginAIDLManager.getHmsCode(
            accessId,
            "104692631",
            "https://www.huawei.com/auth/smarthome/opencloud",
            obtainType,
            object : IPluginAIDLResultCallback {
                // Both outcomes are relayed through this wrapper without mapping or retry, so the
                // caller sees exactly what PluginAIDLManager reports.
                override fun onFailure(errorCode: Int, message: String?, data: String?) {
                    // errorCode, message and data pass through unchanged, including null message
                    // or data.
                    callback.onFailure(errorCode, message, data)
                }

                override fun onSuccess(resultCode: Int, message: String?, data: String?) {
                    // resultCode is forwarded as-is; the caller, not this class, decides which
                    // codes count as success.
                    callback.onSuccess(resultCode, message, data)
                }
            })

    }

    /**
     * 部分终端使用 中小屏品类 sdk 给插件层拉取的 systemInfo 是错误的,要根据前端获取的 systemInfo 重新下发
     */
    abstract fun checkSmallSystemInfo(accessId: String, deviceId: String)


    /**
     * 删除设置的预置点
     */
    abstract fun deletePresetPoint(
        accessId: String,
        deviceId: String,
        presetPointId: String?,
        callback: IPluginAIDLResultCallback?
    )


    /**
     * 获取设备关联的摄像相列表
     */
    abstract fun getCameraList(accessId: String, deviceId: String, callback: IPluginAIDLResultCallback?)


    /**
     * 获取设备当前系统版本是大系统还是小系统
     */
    abstract fun getDeviceCurrentSystemType(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    )


    /**
     * 获取设备升级信息
     */
    abstract fun getDeviceFirmwareUpdateInfo(accessId: String, deviceId: String, callback: IPluginAIDLResultCallback?)

    /**
     * 获取设备名称
     */
    abstract fun getDeviceName(accessId: String, deviceId: String, callback: IPluginAIDLResultCallback?)

    /**
     * 获取设备属性
     */
    abstract fun getDeviceProperty(
        accessId: String,
        deviceId: String,
        serviceId: String,
        callback: IPluginAIDLResultCallback?
    )

    /**
     * 获取房间名称
     */
    abstract fun getDeviceRoomName(accessId: String, deviceId: String, callback: IPluginAIDLResultCallback?)

    /**
     * 获取设备升级状态
     */
    abstract fun getDeviceUpgradeStatus(accessId: String, deviceId: String, callback: IPluginAIDLResultCallback?)


    /**
     * 获取HiLink设备实体
     */
    abstract fun getHiLinkDeviceEntity(accessId: String?, deviceId: String?, callback: IPluginAIDLResultCallback?)

    /**
     * 获取宿主远程控制管理器
     */
    abstract fun getHostRemoteControlManager(): HostRemoteControlManager


    /**
     * 获取NPS间隔问题
     */
    abstract fun getNpsIntervalQuestions(accessId: String, deviceId: String, callback: IPluginAIDLResultCallback)


    /**
     * 获取问卷问题
     */
    abstract fun getNpsQuestionnaireQuestions(
        accessId: String,
        deviceId: String,
        batch: String?,
        callback: IPluginAIDLResultCallback
    )

    /**
     * 初始化插件的数据收集模块
     */
    abstract override fun initPluginBIData(accessId: String, deviceId: String)


    /**
     * 提供 tunnel 手机打开 加载页面的能力
     * @param accessId String
     * @param deviceId String
     * @param pageViewId Int 页面ID
     * @param data String? 页面数据
     * @param callback IPluginAIDLResultCallback?
     */
    abstract fun openHostViewPage(
        accessId: String,
        deviceId: String,
        pageViewId: Int,
        data: String?,
        callback: IPluginAIDLResultCallback?
    )

    /**
     * 提供 tunnel 手机打开 加载页面的能力
     * @param accessId String
     * @param deviceId String
     * @param pageViewId Int 页面ID
     * @param data String? 页面数据
     * @param pageIdentifier String? 页面标识
     * @param callback IPluginAIDLResultCallback?
     */
    abstract fun openHostViewPage(
        accessId: String,
        deviceId: String,
        pageViewId: Int,
        data: String?,
        pageIdentifier: String?,
        callback: IPluginAIDLResultCallback?
    )


    /**
     * 打开VMall页面
     */
    abstract fun openVMall(accessId: String, deviceId: String, url: String?, callback: IPluginAIDLResultCallback?)


    /**
     * 发送指令的能力
     * @param accessId String
     * @param deviceId String
     * @param serviceId String
     * @param payloadStr String
     * @param callback IPluginAIDLResultCallback?
     */
    abstract fun pushSendCommand(
        accessId: String,
        deviceId: String,
        serviceId: String,
        payloadStr: String,
        callback: IPluginAIDLResultCallback?
    )

    /**
     * 设置设备名称
     * @param accessId String
     * @param deviceId String
     * @param deviceName String?
     * @param callback IPluginAIDLResultCallback?
     */
    abstract fun setDeviceName(
        accessId: String,
        deviceId: String, deviceName: String?, callback: IPluginAIDLResultCallback?
    )

    /**
     * 设置房间名称
     * @param accessId String
     * @param deviceId String
     * @param roomName String?
     * @param callback IPluginAIDLResultCallback?
     */
    abstract fun setDeviceRoomName(
        accessId: String,
        deviceId: String, roomName: String?, callback: IPluginAIDLResultCallback?
    )


    /**
     *
     * 设备详情页开关有新消息提醒改变的时候 通知 home 修改到 华为侧
     * @param listener IPluginAIDLResultCallback?
     */
    abstract fun setHWPushSwitchState(
        accessId: String,
        deviceId: String,
        isOpen: Boolean,
        listener: IPluginAIDLResultCallback?
    )

    /**
     * 开始插件的业务逻辑
     * @param accessId String
     * @param type Int
     * @param callback IPluginAIDLResultCallback
     * @param isRetry Boolean
     */
    override fun startGetPluginData(accessId: String, type: Int, callback: IPluginAIDLResultCallback, isRetry: Boolean) {

    }


    /**
     * 语音控制功能的开启或者关闭
     * @param accessId String
     * @param deviceId String
     * @param isStartVoiceControl String? 是否开启
     * @param prodId String? 产品ID
     * @param callback IPluginAIDLResultCallback?
     */
    abstract fun voiceControl(
        accessId: String,
        deviceId: String,
        isStartVoiceControl: String?,
        prodId: String?,
        callback: IPluginAIDLResultCallback?
    )

    /**
     * 提交问卷问题
     */
    abstract fun submitNpsQuestionnaireQuestions(
        owner: LifecycleOwner,
        accessId: String?,
        sn: String?,
        id: String?,
        answers: String?,
        times: String,
        callback: IPluginAIDLResultCallback
    )

    /**
     * 上报大数据时的耗时事件
     *
     * @param accessId
     * @param deviceId
     * @param biData
     * @param callback
     */
    override fun pluginBiConsumingTimeEvent(
        accessId: String,
        deviceId: String,
        biData: JSONObject,
        callback: IPluginAIDLResultCallback
    ) {

    }

    /**
     * 上报大数据时事件
     *
     * @param accessId
     * @param deviceId
     * @param biData
     * @param callback
     */
    override fun pluginBiEvent(
        accessId: String,
        deviceId: String,
        biData: JSONObject,
        callback: IPluginAIDLResultCallback
    ) {

    }

}
