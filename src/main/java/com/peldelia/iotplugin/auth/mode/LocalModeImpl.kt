/*
 * Serves the plugin-mode requests declared by AbstractPluginMode, mostly by forwarding each one to
 * PluginAIDLManager with the same arguments and the caller's callback. A few methods do more along
 * the way. setHWPushSwitchState and checkSmallSystemInfo wrap the result in a callback that logs
 * it. openHostViewPage fills in missing data for three page ids and supplies its own callback when
 * the caller passes none. startGetPluginData answers success at once without any call. Push-switch
 * results pass through getPrivateResponse before they are logged, so matching identifiers appear
 * masked.
 */
package com.peldelia.iotplugin.auth.mode

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager
import com.peldelia.iotplugin.aidlservice.local.LocalControlManager
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.auth.PluginAIDLManager
import com.peldelia.iotplugin.data.DeviceInfoCache

import java.lang.ref.WeakReference

class LocalModeImpl : AbstractPluginMode() {

    private val pluginModeHandler by lazy { LocalModeHandler(this) }

    companion object {
        const val TAG = "LocalModeImpl"
        class LocalModeHandler(localModeImpl: LocalModeImpl) :
            Handler(Looper.getMainLooper()) {
            /**
             * Held through a WeakReference so that a message still queued on the main looper does
             * not by itself keep the LocalModeImpl instance reachable.
             */
            var localModeImpl: WeakReference<LocalModeImpl> =
                WeakReference(localModeImpl)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
            }
        }
    }

    // Masks device identifiers in a response before it is logged
    private fun getPrivateResponse(orgResponse: String?): String? {
        // Null and empty strings are returned as they are, so the regex replacements only ever run
        // on text with at least one character.
        if (TextUtils.isEmpty(orgResponse)) {
            return orgResponse
        }
        // Two passes run in order. First, a hyphen-bounded run such as "-ab12-cd34-ef56-" becomes
        // "*****", hyphens included. Then every run of 12 uppercase letters or digits becomes
        // "*****", so "ABCDEF123456" turns into "*****". Matches are replaced left to right
        // without overlap, so a 14-character run "ABCDEFGHIJKLMN" leaves "*****MN". Lowercase
        // letters never match the second pattern.
        return orgResponse?.replace("(-)[a-z0-9]{4}(-)[a-z0-9]{4}(-)[a-z0-9]{4}(-)".toRegex(), "*****")
            ?.replace("[0-9A-Z]{12}".toRegex(), "*****")
    }

    override fun startGetPluginData(accessId: String, type: Int, callback: IPluginAIDLResultCallback, isRetry: Boolean) {
        // Reports success at once with code 1000 and empty message and response strings. accessId,
        // type and isRetry have no effect, and PluginAIDLManager is never contacted.
        callback.onSuccess(1000,"","")
    }

    override fun pushSendCommand(
        accessId: String,
        deviceId: String,
        serviceId: String,
        payloadStr: String,
        callback: IPluginAIDLResultCallback?
    ) {

    }

    override fun setHWPushSwitchState(
        accessId: String,
        deviceId: String,
        isOpen: Boolean,
        listener: IPluginAIDLResultCallback?
    ) {
        // The caller's listener is wrapped so every outcome is logged first. Logging still happens
        // when listener is null, because only the forwarding uses a safe call.
        PluginAIDLManager.setNotification(
            accessId, deviceId, isOpen,
            object : IPluginAIDLResultCallback {
                override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "setNotification onFailure,errcode:${errCode} ;errMsg:${errMsg} ;response:${
                            getPrivateResponse(response)
                        }"
                    )
                    // The listener receives the original response. Masking applies only to the
                    // copy written to the log.
                    listener?.onFailure(errCode, errMsg, response)
                }

                override fun onSuccess(code: Int, msg: String?, response: String?) {
                    RaltaraLogUtils.i(
                        TAG,
                        "setNotification onSuccess,code:${code} ;msg:${msg} ;response:${
                            getPrivateResponse(
                                response
                            )
                        }"
                    )
                    listener?.onSuccess(code, msg, response)
                }

            }
        )
    }

    override fun getDeviceUpgradeStatus(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getDeviceUpgradeStatus(accessId, deviceId, callback)
    }

    override fun getDeviceFirmwareUpdateInfo(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getDeviceFirmwareUpdateInfo(accessId, deviceId, callback)
    }

    override fun getHiLinkDeviceEntity(
        accessId: String?,
        deviceId: String?,
        callback: IPluginAIDLResultCallback?
    ) {

    }

    override fun delDevice(accessId: String, deviceId: String, callback: IPluginAIDLResultCallback) {
        PluginAIDLManager.delDevice(accessId, deviceId, callback)
    }

    override fun checkSmallSystemInfo(accessId: String, deviceId: String) {
        // There is no caller callback here, so the outcome of the check reaches only the log and
        // the method returns before any result arrives.
        PluginAIDLManager.checkSmallSystemInfo(accessId, deviceId, object : IPluginAIDLResultCallback {
            override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                RaltaraLogUtils.i(
                    TAG,
                    "checkSmallSystemInfo onFailure,errcode:${errCode}; errMsg:${errMsg}; response:${response}"
                )
            }

            override fun onSuccess(code: Int, msg: String?, response: String?) {
                RaltaraLogUtils.i(
                    TAG,
                    "checkSmallSystemInfo onSuccess,code:${code}; msg:${msg}; response:${response}"
                )
            }

        })
    }

    override fun getDeviceProperty(
        accessId: String,
        deviceId: String,
        serviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
    }

    override fun isPluginImpl(): Boolean {
       return false
    }

    override fun getHostRemoteControlManager(): HostRemoteControlManager {
        // A fresh LocalControlManager is built on every call, so two calls never return the same
        // instance.
        return LocalControlManager()
    }

    override fun initPluginBIData(accessId: String, deviceId: String) {
        RaltaraLogUtils.i(TAG, "initPluginBIData")
        // The package name is fixed here and the last argument is passed as null. accessId and
        // deviceId come from the caller.
        PluginAIDLManager.initPluginBIData(accessId, deviceId, "com.peldelia.iotplugin", null)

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

    override fun openHostViewPage(
        accessId: String,
        deviceId: String,
        pageViewId: Int,
        data: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        // Delegates to the six-argument overload with an empty pageIdentifier, so the data
        // substitution and null-callback handling there apply to both entry points.
        openHostViewPage(accessId, deviceId, pageViewId, data, "", callback)
    }
    override fun openHostViewPage(
        accessId: String,
        deviceId: String,
        pageViewId: Int,
        data: String?,
        pageIdentifier: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        // Only page ids 10002, 10003 and 10004 count as detail pages. For example, 10003 gives
        // true and 10005 gives false.
        val isDetail =
            (10002 == pageViewId
                    || 10003 == pageViewId
                    || 10004 == pageViewId)
        // Data is replaced only when both conditions hold. For example, pageViewId 10002 with data
        // "" or null sends the cached hwDeviceId, pageViewId 10002 with data "x" sends "x", and
        // pageViewId 10001 with null sends null.
        val newData =
            if (TextUtils.isEmpty(data) && isDetail) DeviceInfoCache.getDeviceInfoEntity().hwDeviceId else data
        // Without a caller callback, a logging-only callback is built so PluginAIDLManager still
        // receives a non-null one. The result is then seen only in the log.
        if (callback == null) {
            RaltaraLogUtils.i(TAG, "callback is null,create default callback")
            PluginAIDLManager.openHostView(
                accessId,
                deviceId,
                pageViewId,
                newData,
                pageIdentifier,
                object : IPluginAIDLResultCallback {
                    override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "default callback ,onFailure ,errcode:${errCode}; errMsg:${errMsg}; response:${response}"
                        )
                    }

                    override fun onSuccess(code: Int, msg: String?, response: String?) {
                        RaltaraLogUtils.i(
                            TAG,
                            "default callback ,onSuccess ,code:${code}; msg:${msg}; response:${response}"
                        )

                    }

                }
            )
            // Returning here keeps the call below from running, so openHostView is invoked exactly
            // once per request.
            return
        }

        PluginAIDLManager.openHostView(accessId, deviceId, pageViewId, newData, pageIdentifier, callback)


    }

    override fun openVMall(
        accessId: String,
        deviceId: String,
        url: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.openVMall(accessId, deviceId, url, callback)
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

    override fun getCameraList(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getCameraList(accessId, deviceId, callback)
    }

    override fun getNpsQuestionnaireQuestions(
        accessId: String,
        deviceId: String,
        batch: String?,
        callback: IPluginAIDLResultCallback
    ) {
        PluginAIDLManager.getNpsQuestionnaireQuestions(accessId, deviceId, batch, callback)
    }

    override fun getNpsIntervalQuestions(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback
    ) {
        PluginAIDLManager.getNpsIntervalQuestions(accessId, deviceId, callback)
    }

    override fun pluginEvent(
        accessId: String,
        deviceId: String,
        subEventId: String,
        errorCode: Int,
        timeCost: Long,
        reason: String?
    ) {
        // The three pluginEvent overloads map one-to-one onto PluginAIDLManager overloads with the
        // same argument lists. This one carries the timing and reason values.
        PluginAIDLManager.pluginEvent(accessId, deviceId, subEventId, errorCode, timeCost, reason)
    }

    override fun pluginEvent(
        accessId: String,
        deviceId: String,
        subEventId: String,
        errorCode: Int,
        eventString: String?
    ) {
        PluginAIDLManager.pluginEvent(accessId, deviceId, subEventId, errorCode, eventString)
    }

    override fun pluginEvent(accessId: String, deviceId: String, subEventId: String, errorCode: Int) {
        // The shortest overload carries only the event id and error code. No reason or event
        // string is added here.
        PluginAIDLManager.pluginEvent(accessId, deviceId, subEventId, errorCode)

    }

    override fun deletePresetPoint(
        accessId: String,
        deviceId: String,
        presetPointId: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        // The preset point id is handed to PluginAIDLManager.deleteVisitPoint as the point to
        // delete, together with the caller's nullable callback.
        PluginAIDLManager.deleteVisitPoint(accessId, deviceId, presetPointId, callback)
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
        // The LifecycleOwner is passed through untouched, together with the nullable identifiers
        // and answers. Only times and callback are non-null on this path.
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

    override fun getDeviceCurrentSystemType(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        PluginAIDLManager.getDeviceCurrentSystemType(accessId, deviceId, callback)
    }

}
