/*
 * Sends commands to a device through one shared instance. Most command methods read the target id
 * from DeviceInfoCache and pass it, a string value and a callback to DeviceManager.actionService.
 * createActionListener turns the SDK callback into an OnActionResultListener call and logs
 * failures. The two OTA methods instead take a deviceId parameter, build a fastjson payload and go
 * through DeviceManager.takeAction. When actionService is null, the command is skipped and the
 * listener is never called.
 */
package com.peldelia.iotplugin.devicemanager

import com.alibaba.fastjson.JSON
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.listener.OnDeviceActionListener
import com.peldelia.iotplugin.data.DeviceInfoCache

/**
 * 设备指令发送工具类
 */
class DeviceActionModel private constructor() {

    companion object {
        private const val TAG = "DeviceWriteModel"

        /**
         * The constructor is private, so this Holder instance is the only DeviceActionModel; it is
         * created on first access.
         */
        val INSTANCE: DeviceActionModel by lazy { Holder.INSTANCE }
    }

    /**
     * 操作结果回调接口
     */
    fun interface OnActionResultListener {
        fun onSuccess()
        /**
         * This has an empty default body, so a lambda listener supplies only onSuccess and
         * silently drops errors.
         */
        fun onError(errorCode: Int, errorMsg: String?) {}
    }

    /**
     * 统一的指令结果监听器
     */
    private fun createActionListener(listener: OnActionResultListener): OnDeviceActionListener {
        // Each command gets a new adapter around the caller's listener. Failures are logged, then
        // forwarded with the same code and message.
        return object : OnDeviceActionListener {
            override fun onActionFailed(errorCode: Int, errorMsg: String?) {
                RaltaraLogUtils.e(
                    TAG,
                    "device send action cmd failed errorCode : $errorCode errorMsg : $errorMsg"
                )
                listener.onError(errorCode, errorMsg)
            }

            override fun onActionSuccess() {
                listener.onSuccess()
            }
        }
    }

    /**
     * 驱赶控制
     * @param status 发送的状态值
     */
    fun actionExpel(status: Int, listener: OnActionResultListener) {
        // The status int is sent as its decimal string, so 2 is sent as "2".
        DeviceManager.actionService?.actionExpelCtl(
            DeviceInfoCache.deviceId,
            status.toString(),
            createActionListener(listener)
        )
    }

    /**
     * 云台巡航
     * @param status 发送的状态值
     */
    fun sendPtzCheckCruise(status: Int, listener: OnActionResultListener) {
        DeviceManager.actionService?.actionPtzCruise(
            DeviceInfoCache.deviceId,
            status.toString(),
            createActionListener(listener)
        )
    }

    /**
     * 云台自检
     * 固定发送值为 1
     */
    fun sendPtzCheckAction(listener: OnActionResultListener) {
        // The cached ptzCheck value is set to 1 before sending. It reads 1 even when actionService
        // is null or the command later fails.
        DeviceManager.modelInfo?.action?.ptzCheck?.intVal = 1
        DeviceManager.actionService?.actionPtzCheck(
            DeviceInfoCache.deviceId,
            1.toString(),
            createActionListener(listener)
        )
    }

    /**
     * 云台自检2
     * 固定发送值为 1
     */
    fun sendPtzCheck2Action(listener: OnActionResultListener) {
        // As with ptzCheck, the cached ptzCheck2 value becomes 1 whatever happens to the send.
        DeviceManager.modelInfo?.action?.ptzCheck2?.intVal = 1
        DeviceManager.actionService?.actionPtzCheck2(
            DeviceInfoCache.deviceId,
            1.toString(),
            createActionListener(listener)
        )
    }

    /**
     * 设备重启
     * 固定发送值为 1
     */
    fun sendDeviceRebootAction(listener: OnActionResultListener) {
        DeviceManager.actionService?.actionDeviceReboot(
            DeviceInfoCache.deviceId,
            1.toString(),
            createActionListener(listener)
        )
    }

    /**
     * 格式化 TF 卡
     * 固定发送值为 1
     */
    fun formatTFCard(listener: OnActionResultListener) {
        DeviceManager.actionService?.actionFormatTFCard(
            DeviceInfoCache.deviceId,
            1.toString(),
            false,
            createActionListener(listener)
        )
    }

    /**
     * 开始固件更新
     * 指令：Action._otaUpgrade
     * 发送值为 1，表示开始升级
     */
    fun actionStartOtaUpgrade(deviceId: String, listener: OnDeviceModelListener) {
        // Builds the payload {"stVal":1}. The same JSON string is sent and then passed back in
        // onSuccess with the device id and action name.
        val actionParser = HashMap<String, Any?>()
        actionParser.put("stVal", 1)
        val value = JSON.toJSONString(actionParser)
        // This uses the caller's deviceId rather than DeviceInfoCache, and failures on this path
        // are not logged.
        DeviceManager.takeAction(deviceId, "Action._otaUpgrade", value, object : OnDeviceActionListener {
            override fun onActionFailed(errorCode: Int, errorMsg: String?) {
                listener.onFailed(errorCode, errorMsg)
            }

            override fun onActionSuccess() {
                listener.onSuccess(deviceId, "Action._otaUpgrade", value)
            }

        })
    }

    /**
     * 获取设备固件版本
     * 指令：Action._otaVersion
     * 发送空值
     */
    fun actionOtaVersion(deviceId: String, listener: OnDeviceModelListener) {
        val actionParser = HashMap<String, Any?>()
        // stVal is an empty string here, so the payload is {"stVal":""}.
        actionParser.put("stVal", "")
        val value = JSON.toJSONString(actionParser)
        DeviceManager.takeAction(deviceId, "Action._otaVersion", value, object : OnDeviceActionListener {
            override fun onActionFailed(errorCode: Int, errorMsg: String?) {
                listener.onFailed(errorCode, errorMsg)
            }

            override fun onActionSuccess() {
                listener.onSuccess(deviceId, "Action._otaVersion", value)
            }

        })
    }

    object Holder {
        val INSTANCE = DeviceActionModel()
    }
}
