/*
 * Implements the plugin-mode variant of AbstractPluginMode by handing nearly every request to
 * PluginAIDLManager with the caller's arguments and callback unchanged. A few methods add their
 * own handling. openHostViewPage fills in a cached device id for certain page ids and supplies a
 * logging callback when none is given. startGetPluginData retries a failed or empty code request
 * once. setHWPushSwitchState logs a masked copy of the response before forwarding it. Methods that
 * take no caller callback, such as checkSmallSystemInfo, only log the outcome. The class declares
 * no fields of its own and reads cached device data from DeviceInfoCache.
 */
package com.peldelia.iotplugin.auth.mode

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.auth.PluginAIDLManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.tools.BasicTools
import java.lang.ref.WeakReference

/**
 * 插件模式IOT插件的实现类
 *
 * 一般的接口都直接交由 [PluginAIDLManager] 调用
 */
class PluginModeImpl : AbstractPluginMode() {

    /**
     * Passes an empty page identifier to the six-argument overload, so the same device-id
     * substitution and null-callback handling apply to this shorter form.
     */
    override fun openHostViewPage(
        accessId: String,
        deviceId: String,
        pageViewId: Int,
        data: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        openHostViewPage(accessId, deviceId, pageViewId, data, "", callback)
    }

    override fun pushSendCommand(
        accessId: String,
        deviceId: String,
        serviceId: String,
        payloadStr: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.pushSendCommand(accessId, deviceId, serviceId, payloadStr, callback)
    }

    override fun openVMall(
        accessId: String,
        deviceId: String,
        url: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.openVMall(accessId, deviceId, url, callback)
    }

    override fun checkSmallSystemInfo(accessId: String, deviceId: String) {
        // The caller supplies no callback here, so both outcomes are only written to the log and
        // nothing is reported back.
        PluginAIDLManager.checkSmallSystemInfo(accessId, deviceId, object : IPluginAIDLResultCallback{
            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                RaltaraLogUtils.i(TAG, "checkSmallSystemInfo onFailure,errcode:${errCode}; errMsg:${errMsg}; response:${response}")
            }

            override fun onSuccess(code: Int, msg: String?, response: String?) {
                RaltaraLogUtils.i(TAG, "checkSmallSystemInfo onSuccess,code:${code}; msg:${msg}; response:${response}")
            }

        })
    }

    override fun getDeviceCurrentSystemType(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getDeviceCurrentSystemType(accessId, deviceId, callback)
    }

    override fun getDeviceName(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getDeviceName(accessId, deviceId, callback)
    }

    override fun setDeviceName(
        accessId: String,
        deviceId: String,
        deviceName: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.setDeviceName(accessId, deviceId, deviceName, callback)
    }

    override fun getDeviceRoomName(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getDeviceRoomName(accessId, deviceId, callback)
    }

    override fun setDeviceRoomName(
        accessId: String,
        deviceId: String,
        roomName: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.setDeviceRoomName(accessId, deviceId, roomName, callback)
    }

    override fun getDeviceFirmwareUpdateInfo(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getDeviceFirmwareUpdateInfo(accessId, deviceId, callback)
    }

    override fun getCameraList(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getCameraList(accessId, deviceId, callback)
    }

    override fun voiceControl(
        accessId: String,
        deviceId: String,
        isStartVoiceControl: String?,
        prodId: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.voiceControl(accessId, deviceId, isStartVoiceControl, prodId, callback)
    }

    override fun deletePresetPoint(
        accessId: String,
        deviceId: String,
        presetPointId: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        // The host call behind deleting a preset point is deleteVisitPoint; the preset point id is
        // passed through as the point id unchanged.
        PluginAIDLManager.deleteVisitPoint(accessId, deviceId, presetPointId, callback)
    }

    override fun getDeviceProperty(
        accessId: String,
        deviceId: String,
        serviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getDeviceProperty(accessId, deviceId, serviceId, callback)
    }

    override fun getDeviceUpgradeStatus(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getDeviceUpgradeStatus(accessId, deviceId, callback)
    }

    override fun delDevice(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback
    ) {
        // Wraps the non-null caller callback in a new object that forwards code, message and
        // response unchanged on either outcome.
        PluginAIDLManager.delDevice(accessId, deviceId, object : IPluginAIDLResultCallback{
            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                callback.onFailure(errCode, errMsg, response)
            }

            override fun onSuccess(code: Int, msg: String?, response: String?) {
                callback.onSuccess(code, msg, response)
            }

        })
    }

    override fun getHiLinkDeviceEntity(
        accessId: String?,
        deviceId: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getHiLinkDeviceEntity(accessId, deviceId, callback)
    }

    override fun getHostRemoteControlManager(): HostRemoteControlManager {
        // Returns whatever HostRemoteControlManager.getInstance yields on each call; this class
        // keeps no reference of its own.
        return HostRemoteControlManager.getInstance()
    }

    override fun initPluginBIData(accessId: String, deviceId: String){
        RaltaraLogUtils.i(TAG, "initPluginBIData")
        // The package name is fixed here and the callback argument is null, so the result of this
        // initialisation is never reported to the caller.
        PluginAIDLManager.initPluginBIData(accessId, deviceId, "com.peldelia.iotplugin", null)
    }

    override fun pluginBiEvent(accessId: String, deviceId: String, biData: JSONObject, callback: IPluginAIDLResultCallback) {
        PluginAIDLManager.pluginBiEvent(accessId, deviceId, biData, callback)
    }

    override fun pluginBiConsumingTimeEvent(accessId: String, deviceId: String, biData: JSONObject, callback: IPluginAIDLResultCallback) {
        PluginAIDLManager.pluginBiConsumingTimeEvent(accessId, deviceId, biData, callback)
    }

    override fun pluginEvent(accessId: String, deviceId: String, subEventId: String, errorCode: Int, timeCost: Long, reason: String?) {
        PluginAIDLManager.pluginEvent(accessId, deviceId, subEventId, errorCode, timeCost, reason)
    }

    override fun setHWPushSwitchState(accessId: String, deviceId: String, isOpen:Boolean, listener:IPluginAIDLResultCallback?){
        // Forwards to setNotification. The log lines pass the response through getPrivateResponse,
        // but the listener still receives the unmasked response. With a null listener the outcome
        // is only logged.
        PluginAIDLManager.setNotification(accessId, deviceId, isOpen, object : IPluginAIDLResultCallback{
            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                RaltaraLogUtils.i(TAG, "setNotification onFailure,errcode:${errCode} ;errMsg:${errMsg} ;response:${getPrivateResponse(response)}")
                listener?.onFailure(errCode,errMsg,response)
            }

            override fun onSuccess(code: Int, msg: String?, response: String?) {
                RaltaraLogUtils.i(TAG, "setNotification onSuccess,code:${code} ;msg:${msg} ;response:${getPrivateResponse(response)}")
                listener?.onSuccess(code,msg,response)
            }

        })
    }

    override fun startGetPluginData(accessId: String, type:Int, callback: IPluginAIDLResultCallback, isRetry:Boolean) {
        // 获取华为HMS Code
        RaltaraLogUtils.i(TAG, "startGetPluginData accessId:$accessId isRetry:$isRetry")
        // Gives at most two attempts when first called with isRetry true. For example, if the
        // first request fails, this method is called again with isRetry false. If that attempt
        // also fails, the second attempt's errCode, errMsg and response go to callback.onFailure.
        // When first called with isRetry false, one failure is reported directly.
        super.getHMSCode(accessId,type,object : IPluginAIDLResultCallback{
            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                RaltaraLogUtils.e(TAG, "startGetPluginData : onFailure errCode ${errCode} errMsg $errMsg response $response")
                if (isRetry) {
                    startGetPluginData(accessId, type, callback, false)
                } else {
                    callback.onFailure(errCode, errMsg, response)
                }
            }

            override fun onSuccess(code: Int, msg: String?, response: String?) {
                RaltaraLogUtils.i(TAG, "startGetPluginData : onSuccess code ${code} msg ${BasicTools.getPrivateMsg(msg)} response " +
                    "${BasicTools.getPrivateMsg(response)} ")
                RaltaraLogUtils.i(TAG, "HUA_WEI_HI_LINK_APP_ID ${BasicTools.getPrivateMsg("YOUR_HILINK_APP_ID")}, PLUGIN_HMS_SCOPE_URL ${BasicTools.getPrivateMsg("https://www.huawei.com/auth/smarthome/opencloud")}")
                // Success counts only when msg is non-empty. The return exits onSuccess so that
                // the retry and failure branch below is skipped.
                msg?.run {
                    if (!TextUtils.isEmpty(this)) {
                        callback.onSuccess(code, msg, response)
                        return
                    }
                }

                // A null or empty msg is treated as a failure even though the request itself
                // succeeded. It is retried once if allowed, otherwise reported through onFailure
                // with code -1 and the original msg and response.
                if (isRetry) {
                    startGetPluginData(accessId, type, callback, false)
                } else {
                    callback.onFailure(-1, msg, response)
                }
            }

        })
    }

    override fun openHostViewPage(
        accessId: String,
        deviceId: String,
        pageViewId: Int,
        data: String?,
        pageIdentifier: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        // 这些页面在未传数据时使用华为设备id
        val needsHwDeviceId = 10002 == pageViewId || 10003 == pageViewId || 10004 == pageViewId ||
            10009 == pageViewId || 10005 == pageViewId
        // The cached hwDeviceId replaces data only when data is null or empty and the page id is
        // one of the five listed. For example, page 10003 with null data sends the cached id,
        // while page 10001 with null data sends null, and page 10003 with non-empty data sends
        // that data.
        val pageData = if (TextUtils.isEmpty(data) && needsHwDeviceId) {
            DeviceInfoCache.deviceInfoEntity.hwDeviceId
        } else {
            data
        }
        // A null callback is replaced by one that only logs, so openHostView is always handed a
        // non-null callback from this method.
        if (callback == null) {
            RaltaraLogUtils.i(TAG, "callback is null,create default callback")
            PluginAIDLManager.openHostView(accessId, deviceId, pageViewId, pageData, pageIdentifier, object : IPluginAIDLResultCallback{
                override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                    RaltaraLogUtils.i(TAG, "default callback ,onFailure ,errcode:${errCode}; errMsg:${errMsg}; response:${response}")
                }

                override fun onSuccess(code: Int, msg: String?, response: String?) {
                    RaltaraLogUtils.i(TAG, "default callback ,onSuccess ,code:${code}; msg:${msg}; response:${response}")
                }

            })
            return
        }
        // Reached only with a non-null caller callback, which receives the host result directly.
        PluginAIDLManager.openHostView(accessId, deviceId, pageViewId, pageData, pageIdentifier, callback)
    }

    /**
     * Overload that carries an optional event string instead of a time cost and reason; arguments
     * pass through unchanged.
     */
    override fun pluginEvent(
        accessId: String,
        deviceId: String,
        subEventId: String,
        errorCode: Int,
        eventString: String?
    ) {
        PluginAIDLManager.pluginEvent(accessId, deviceId, subEventId, errorCode, eventString)
    }

    /**
     * Shortest overload, with only the sub-event id and error code forwarded.
     */
    override fun pluginEvent(
        accessId: String,
        deviceId: String,
        subEventId: String,
        errorCode: Int
    ) {
        PluginAIDLManager.pluginEvent(accessId, deviceId, subEventId, errorCode)
    }

    override fun getNpsIntervalQuestions(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback
    ) {
        PluginAIDLManager.getNpsIntervalQuestions(accessId, deviceId, callback)
    }

    override fun getNpsQuestionnaireQuestions(
        accessId: String,
        deviceId: String,
        batch: String?,
        callback: IPluginAIDLResultCallback
    ) {
        PluginAIDLManager.getNpsQuestionnaireQuestions(accessId, deviceId, batch, callback)
    }

    override fun submitNpsQuestionnaireQuestions(
        owner: LifecycleOwner,
        accessId: String?,
        sn: String?,
        id: String?,
        answers: String?,
        times: String,
        callback: IPluginAIDLResultCallback
    ) {
        // The LifecycleOwner is handed through untouched; this class does nothing with it itself.
        PluginAIDLManager.submitNpsQuestionnaireQuestions(
            owner,
            accessId,
            sn,
            id,
            answers,
            times,
            callback
        )
    }

    /**
     * Always returns true for this class.
     */
    override fun isPluginImpl(): Boolean {
        return true
    }

    /**
     * Masks identifier-like substrings for logging only. Null or empty input is returned as is.
     * Otherwise the two patterns below are applied in order, each replacing every match with five
     * asterisks.
     */
    private fun getPrivateResponse(response: String?): String? {
        var responseStr = response
        if (TextUtils.isEmpty(response)) {
            return responseStr
        }
        // 对响应中的标识信息打码
        responseStr = responseStr?.replace("(-)[a-z0-9]{4}(-)[a-z0-9]{4}(-)[a-z0-9]{4}(-)".toRegex(), "*****")
        // Replaces each run of twelve uppercase letters or digits. For example, "SN:ABCDEF123456"
        // becomes "SN:*****", and a 24-character run becomes two masks in a row because matches
        // are taken consecutively.
        responseStr = responseStr?.replace("[0-9A-Z]{12}".toRegex(), "*****")
        return responseStr
    }


    companion object {
        const val TAG = "PluginModeImpl"

        /**
         * Handler bound to the main looper, so any message sent to it is handled on the main
         * thread.
         */
        class PluginModeHandler(pluginModeImpl: PluginModeImpl) : Handler(Looper.getMainLooper()) {

            /**
             * Held weakly so that a pending handler does not by itself keep the PluginModeImpl
             * reachable; readers must allow get() to return null.
             */
            var pluginModeImpl: WeakReference<PluginModeImpl> = WeakReference<PluginModeImpl>(pluginModeImpl)

            /**
             * Defers to the default Handler behaviour; no message type is handled here.
             */
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
            }
        }
    }


}
