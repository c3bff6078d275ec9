/*
 * Receives media and device-control requests over AIDL as JSON strings, works out which operation
 * is wanted and hands it to the monitor, account and UI layers. Each call to mediaControl first
 * initializes the platform SDK and then runs the synchronized parser. The parser unescapes the
 * JSON, reads the function name, applies the legal-device check and parses the text again into the
 * entity type for that function. It then forwards the entity to IPCMonitorManager, starts an
 * activity, or reports success or failure through the optional IPluginMediaCallback. The helpers
 * below handle intercom and PTZ control, the privacy agreement pages and the shared
 * parameter-error reply.
 */
package com.peldelia.iotplugin.aidlservice

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import android.view.Surface

import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaCallback
import com.huawei.smarthome.homeskill.plugin.communicate.IPluginMediaInterface
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.aidlservice.entity.AIDLBaseMediaMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceControlMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceControlV2Msg
import com.peldelia.iotplugin.aidlservice.entity.AIDLPluginAlarmView
import com.peldelia.iotplugin.aidlservice.entity.AIDLPrepareCallMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLShowAgreementMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLSurfaceMediaMsg
import com.peldelia.iotplugin.hostmonitor.IPCCallBackManager
import com.peldelia.iotplugin.hostmonitor.IPCMonitorManager
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.host.CloudPlayerActivity
import com.peldelia.iotplugin.ui.host.PanelAboutActivity
import com.peldelia.iotplugin.ui.host.TransitionActivity

import org.apache.commons.lang3.StringEscapeUtils
import org.jetbrains.annotations.Nullable

class SecurityControlBinder(context: Context) : IPluginMediaInterface.Stub() {
    /**
     * Held for the whole binder lifetime and used for the process-name log, SDK environment setup
     * and starting activities; the owning service passes itself in.
     */
    private var mContext: Context = context

    companion object {
        private const val TAG = "SecurityControlBinder"


        /**
         * Function-name values compared against the functionName field of the incoming JSON; the
         * trailing comment names the entity class the same JSON is parsed into for that function.
         */
        const val FUNCTION_NAME_DEVICE_CONTROL = "deviceControl" // AIDLDeviceControlMsg
        const val FUNCTION_NAME_DEVICE_CONTROL_V2 = "deviceControlV2" // AIDLDeviceControlV2Msg


        const val FUNCTION_NAME_GET_DEVICE_PLUGIN_CAP = "getDevicePluginCap"

        const val FUNCTION_NAME_SUBSCRIBE_CALL_STATUS = "subscribeDeviceStatus" // AIDLBaseMediaMsg
        const val FUNCTION_NAME_QUERY_DEV_PROTOCOL_STATE = "getDeviceStatus" // AIDLBaseMediaMsg

        const val FUNCTION_NAME_PREPARE_CALL = "prepare" // AIDLPrepareCallMsg
        const val FUNCTION_NAME_SURFACE_AVAILABLE = "surfaceAvailable" // AIDLSurfaceMediaMsg
        const val FUNCTION_NAME_SURFACE_CHANGED = "surfaceChanged" // AIDLSurfaceMediaMsg
        const val FUNCTION_NAME_SURFACE_DESTROYED = "surfaceDestroyed" // AIDLSurfaceMediaMsg
        const val FUNCTION_NAME_START_PLAY = "startPlay" // AIDLBaseMediaMsg
        const val FUNCTION_NAME_PAUSE_PLAY = "pausePlay" // AIDLBaseMediaMsg
        const val FUNCTION_NAME_STOP_PLAY = "stopPlay" // AIDLBaseMediaMsg

        /**
         * Error codes passed as the first argument of IPluginMediaCallback.onFailure.
         */
        const val AIDL_ERROR_CODE_OTHER = -1
        const val AIDL_ERROR_CODE_NO_SUPPORT_FUNCTION_NAME = -1001
        const val AIDL_ERROR_CODE_PARAMS_INVALID = -1002 // msg is not null but empty,invalid,missing.

        const val FUNCTION_NAME_SHOW_PLUGIN_PRIVACY = "showPluginPrivacy" // AIDLShowAgreementMsg
        const val FUNCTION_START_PLUGIN_ALARM_VIEW = "startPluginAlarmView" // AIDLPluginAlarmView
    }

    /**
     * 解析通过AIDL调用过来的数据
     *
     * @param surface            预览surface
     * @param paramJsonString JSON 参数
     * @param callback           回调函数
     */
    @Synchronized
    private fun analysisMediaControlCallData(
        surface: Surface?,
        paramJsonString: String?,
        @Nullable callback: IPluginMediaCallback?
    ) {
        // A null parameter skips parsing entirely and ends in the PARAMS_INVALID (-1002) reply at
        // the bottom of this method.
        if (paramJsonString != null) {
            // The raw parameter is logged only outside release builds; both branches go on with
            // the same string.
            val jsonString = if (!BasicTools.isRelease()) {
                RaltaraLogUtils.i(TAG, "paramJsonString : $paramJsonString")
                paramJsonString
            } else {
                paramJsonString
            }

            RaltaraLogUtils.i(
                TAG, "PluginServiceBinder progress name:${BasicTools.getProcessName(mContext)}"
            )

            // Unescaping turns escaped quotes such as \" back into plain quotes, so the text can
            // be parsed as ordinary JSON.
            val unescapeJson = StringEscapeUtils.unescapeJson(jsonString)
            // An empty result is reported with the unsupported-function code (-1001), not the
            // invalid-parameter code.
            if (TextUtils.isEmpty(unescapeJson)) {
                RaltaraLogUtils.e(TAG, "unescapeJson parse is failure")
                callback?.onFailure(
                    AIDL_ERROR_CODE_NO_SUPPORT_FUNCTION_NAME, "Incorrect parameter format", ""
                )
                return
            }

            // Removes the quotes around nested objects sent as strings, so they parse as objects.
            // For example, {"a":"{"b":1}"} becomes {"a":{"b":1}} after both replacements.
            val unescapeJson1 = unescapeJson.replace("\"{", "{", false)
            val unescapeJson2 = unescapeJson1.replace("}\"", "}", false)
            val functionNameMsg =
                JsonTools.jsonToEntity(unescapeJson2, AIDLBaseMediaMsg::class.java)
            // Without a function name there is nothing to dispatch on, so the caller gets -1001
            // and parsing stops here.
            if (functionNameMsg == null || TextUtils.isEmpty(functionNameMsg.functionName)) {
                RaltaraLogUtils.e(TAG, "functionNameMsg parse is error")
                callback?.onFailure(
                    AIDL_ERROR_CODE_NO_SUPPORT_FUNCTION_NAME, "Incorrect parameter format", ""
                )
                return
            }
            // A null or false isLegalDev rejects the request. The only exception is the alarm-view
            // function, which is parsed again and checked with AIDLPluginAlarmView's own
            // isLegalDev. If that parse returns null, no rejection happens.
            if (functionNameMsg.isLegalDev() != true) { //华为入参验证拦截
                when (functionNameMsg.functionName) {
                    FUNCTION_START_PLUGIN_ALARM_VIEW -> {
                        val playMsg = JsonTools.jsonToEntity(
                            unescapeJson2,
                            AIDLPluginAlarmView::class.java
                        )
                        if (playMsg != null) {
                            if (playMsg.isLegalDev() != true) {
                                onMediaControlParameterError(callback)
                                return
                            }
                        }
                    }
                    else -> {
                        onMediaControlParameterError(callback)
                        return
                    }
                }
            }

            // Parsed again as the base type; the start, pause, stop, subscribe, capability and
            // status branches use this object directly instead of a function-specific entity.
            val baseMsg = JsonTools.jsonToEntity(unescapeJson2, AIDLBaseMediaMsg::class.java)
            RaltaraLogUtils.i(TAG, "analysisMediaControlCallData ${baseMsg.toString()}")
            when (functionNameMsg.functionName) {
                // The account environment is initialized with the message's productId and
                // cloudSettingType before the prepare call is forwarded. A null value for either
                // becomes an empty string.
                FUNCTION_NAME_PREPARE_CALL -> {
                    val playMsg = JsonTools.jsonToEntity(unescapeJson2, AIDLPrepareCallMsg::class.java)
                    if (playMsg != null) {
                        AccountSysSDK.initEnvironment(mContext, playMsg.productId ?: "", playMsg.cloudSettingType ?: "")
                        IPCMonitorManager.onPrepareCall(mContext, playMsg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_SURFACE_AVAILABLE -> {
                    val playMsg = JsonTools.jsonToEntity(unescapeJson2, AIDLSurfaceMediaMsg::class.java)
                    // A player can only be created when the binder call also carried a Surface; a
                    // missing surface gets the same parameter error as an unparseable message.
                    if (playMsg != null && surface != null) {
                        IPCMonitorManager.createPlayer(mContext, playMsg, surface, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_SURFACE_CHANGED -> {
                    val playMsg = JsonTools.jsonToEntity(unescapeJson2, AIDLSurfaceMediaMsg::class.java)
                    if (playMsg != null) {
                        IPCMonitorManager.onSurfaceSizeChange(playMsg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_SURFACE_DESTROYED -> {
                    val playMsg = JsonTools.jsonToEntity(unescapeJson2, AIDLSurfaceMediaMsg::class.java)
                    if (playMsg != null) {
                        IPCMonitorManager.onSurfaceDestroy(playMsg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_START_PLAY -> {
                    if (baseMsg != null) {
                        IPCMonitorManager.onStartPlay(baseMsg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_PAUSE_PLAY -> {
                    if (baseMsg != null) {
                        IPCMonitorManager.onPausePlay(baseMsg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_STOP_PLAY -> {
                    if (baseMsg != null) {
                        IPCMonitorManager.onStopPlay(baseMsg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_GET_DEVICE_PLUGIN_CAP -> { // 获取设备的 PluginCabability 能力
                    // Capability lookup requires a cloudSettingType in the message; a null message
                    // also fails this test.
                    if (baseMsg?.cloudSettingType != null) {
                        IPCMonitorManager.getDevicePluginCap(baseMsg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_SUBSCRIBE_CALL_STATUS -> {
                    if (baseMsg != null) {
                        IPCMonitorManager.onSubscribeCallStatus(baseMsg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_QUERY_DEV_PROTOCOL_STATE -> {
                    if (baseMsg?.cloudSettingType != null) {
                        // The product ID comes from BasicCls rather than the message. The
                        // environment is set up before the message is converted to device info for
                        // deviceAuth.
                        AccountSysSDK.initEnvironment(mContext, BasicCls.getCurrentProductID(TAG), baseMsg.cloudSettingType!!)
                        val authMsg = baseMsg.toDeviceInfo()
                        IPCMonitorManager.deviceAuth(authMsg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_START_PLUGIN_ALARM_VIEW -> {
                    val playMsg = JsonTools.jsonToEntity(unescapeJson2, AIDLPluginAlarmView::class.java)
                    // Missing gwDeviceId or alarmId values are passed as empty strings. Success
                    // with code 0 is reported right after the activity is started, without waiting
                    // for the activity.
                    CloudPlayerActivity.startActivity(mContext, playMsg?.gwDeviceId ?: "", playMsg?.alarmId ?: "")
                    callback?.onSuccess(0, "", "")
                }

                FUNCTION_NAME_DEVICE_CONTROL -> {
                    // A failed parse passes null, which analysisDeviceControlMsg answers with the
                    // parameter error.
                    analysisDeviceControlMsg(JsonTools.jsonToEntity(unescapeJson2, AIDLDeviceControlMsg::class.java), callback)
                }

                FUNCTION_NAME_DEVICE_CONTROL_V2 -> {
                    val deviceControlV2Msg = JsonTools.jsonToEntity(unescapeJson2, AIDLDeviceControlV2Msg::class.java)
                    if (deviceControlV2Msg?.cloudSettingType != null) {
                        IPCMonitorManager.deviceControlV2(deviceControlV2Msg, callback)
                    } else {
                        onMediaControlParameterError(callback)
                    }
                }

                FUNCTION_NAME_SHOW_PLUGIN_PRIVACY -> {
                    val agreementMsg =
                        JsonTools.jsonToEntity(unescapeJson2, AIDLShowAgreementMsg::class.java)
                    if (agreementMsg != null) {
                        analysisUserAgreementMsg(agreementMsg, callback)
                    } else {
                        // An unparseable agreement message gets -1002 here, instead of the shared
                        // parameter-error reply.
                        callback?.onFailure(AIDL_ERROR_CODE_PARAMS_INVALID, "The parameter is empty", "")
                    }
                }

                else -> {
                    RaltaraLogUtils.e(
                        TAG, "functionNameMsg parse is not exist:${functionNameMsg.functionName}"
                    )
                    // Any function name not listed above is answered with -1001.
                    callback?.onFailure(
                        AIDL_ERROR_CODE_NO_SUPPORT_FUNCTION_NAME,
                        "This feature has not been implemented yet", ""
                    )
                }
            }
        } else {
            callback?.onFailure(AIDL_ERROR_CODE_PARAMS_INVALID, "The parameter is empty", "")
        }
    }


    /***
     * 解析设备控制：对讲 talk、云台 ptz
     */
    private fun analysisDeviceControlMsg(msg: AIDLDeviceControlMsg?, callback: IPluginMediaCallback?) {
        // With no callback there is no way to report any result, so the request is dropped after
        // logging.
        if (callback == null) {
            RaltaraLogUtils.e(TAG, "analysisDeviceControlMsg callback is null")
            return
        }
        RaltaraLogUtils.i(TAG, "analysisDeviceControlMsg msg : $msg")
        // controlType must be non-empty and controlValue non-null before any branch can read them.
        if (msg == null || TextUtils.isEmpty(msg.controlType) || msg.controlValue == null) {
            onMediaControlParameterError(callback)
            return
        }
        when (msg.controlType) {
            "intercom" -> {
                // For intercom, a value of 1 starts talking and 0 stops it; any other value,
                // including null, is a parameter error.
                when {
                    msg.controlValue?.intercom == 1 ->
                        IPCMonitorManager.onStartTalk(mContext, msg, callback)
                    msg.controlValue?.intercom == 0 ->
                        IPCMonitorManager.onStopTalk(msg, callback)
                    else -> onMediaControlParameterError(callback)
                }
            }
            "ptzControl" -> IPCMonitorManager.onPTZControl(msg, callback)
            else -> {
                RaltaraLogUtils.e(TAG, "unknown control type:${msg.controlType}")
                // A RemoteException from the callback, for example when the calling process has
                // died, is logged instead of propagated.
                try {
                    callback.onFailure(
                        AIDL_ERROR_CODE_PARAMS_INVALID,
                        "unknown control type:${msg.controlType} ", ""
                    )
                } catch (e: RemoteException) {
                    RaltaraLogUtils.e(TAG, "callback onFailure : ${e.message}")
                }
            }
        }
    }

    private fun analysisUserAgreementMsg(
        message: AIDLShowAgreementMsg, @Nullable callback: IPluginMediaCallback?
    ) {
        RaltaraLogUtils.i(TAG, "analysisUserAgreementMsg $message")
        // An empty or missing pluginPrivacy action is answered with -1002.
        if (TextUtils.isEmpty(message.pluginPrivacy)) {
            RaltaraLogUtils.e(TAG, "agreement is null")
            try {
                callback?.onFailure(
                    AIDL_ERROR_CODE_PARAMS_INVALID, "agreement is null", ""
                )
            } catch (e: RemoteException) {
                RaltaraLogUtils.e(TAG, "callback onFailure : ${e.message}")
            }
            return
        }

        // Both "show" and "unsign" open the about page; only "unsign" passes true, which enables
        // the option to refuse the service.
        when (message.pluginPrivacy) {
            "show" -> {
                skipAboutActivity(message, false)
            }
            "sign" -> {
                val authInfo =
                    IPCMonitorManager.getMonitorPlayerAuthInfo(message.thirdPartyDeviceId) ?: run {
                        callback?.onFailure(-1, "authInfo is null ${message.pluginPrivacy}", "")
                        return
                    }
                // The callback is stored under gwDeviceId before the transition activity starts,
                // so a later privacy result can be delivered to this caller.
                IPCCallBackManager.addPrivacyCallBack(message.gwDeviceId, callback)
                val intent =
                    TransitionActivity.buildIntent(mContext, 1, message.toDeviceInfo(), authInfo)
                mContext.startActivity(intent)
            }
            "unsign" -> {
                skipAboutActivity(message, true)
            }
            else -> {
                RaltaraLogUtils.e(TAG, "unknown UserAgreement : ${message.pluginPrivacy}")
                try {
                    callback?.onFailure(
                        AIDL_ERROR_CODE_PARAMS_INVALID,
                        "unknown UserAgreement : ${message.pluginPrivacy}", ""
                    )
                } catch (e: RemoteException) {
                    RaltaraLogUtils.e(TAG, "callback onFailure : ${e.message}")
                }
            }
        }
    }


    /**
     * Shared reply for malformed or rejected input: sends -1002 and logs any exception the
     * callback throws, so it never propagates to the dispatcher.
     */
    private fun onMediaControlParameterError(@Nullable callback: IPluginMediaCallback?) {
        RaltaraLogUtils.e(TAG, "onMediaControlParameterError")
        try {
            callback?.onFailure(
                AIDL_ERROR_CODE_PARAMS_INVALID,
                "Incorrect parameter format or thirdPartyDeviceId is invalid", ""
            )
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, e.message)
            return
        }
    }

    private fun skipAboutActivity(
        message: AIDLShowAgreementMsg, showRefuseService: Boolean
    ) {
        val intent =
            PanelAboutActivity.buildIntent(mContext, message.toDeviceInfo(), showRefuseService)
        // The context here is the bound service, not an activity, so the intent is started in a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        mContext.startActivity(intent)
    }


    /**
     * Binder entry point. Any Throwable from SDK initialization or parsing is turned into a -1
     * failure, so exceptions do not travel back across the binder.
     */
    override fun mediaControl(
        surface: Surface?, paramJsonString: String?, callback: IPluginMediaCallback?
    ) {
        try {
            // The IoT platform is initialized on every call, before any parsing.
            VPlatformSDK.initIot()
            analysisMediaControlCallData(surface, paramJsonString, callback)
        } catch (throwable: Throwable) {
            RaltaraLogUtils.e(TAG, "analysisMediaControlCallData error : ${throwable.message}")
            try {
                // Reporting the failure can throw too, for example if the caller has died, so it
                // is wrapped in its own catch.
                callback?.onFailure(AIDL_ERROR_CODE_OTHER, "analysisMediaControlCallData error", "")
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "callback onFailure : ${e.message}")
            }
            return
        }
    }
}
