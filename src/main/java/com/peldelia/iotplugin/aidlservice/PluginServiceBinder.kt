/*
 * Receives JSON requests from the smart-home host over a remote-control binder, works out which
 * function each one names, and runs the matching plugin action. Those actions are plugin pre-auth,
 * privacy pre-authorization, firmware notices, device delete or unshare, device data changes,
 * alarm pushes and VoIP calls. Every request is unescaped and normalized, parsed once into
 * AIDLClientBaseMsg to read functionName, then parsed again into the concrete message class for
 * its handler. Each handled path answers through IRemoteControlCallback, with 200 on success or a
 * negative code on bad input. Handlers share DeviceInfoCache as the current-device state and use
 * ActivityManager's top activity to decide between foreground and background behaviour.
 */
package com.peldelia.iotplugin.aidlservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.google.gson.reflect.TypeToken
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback
import com.huawei.smarthome.plugin.communicate.PluginRemoteControlBinder
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.message.MessageMgr
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.DeviceMessageListener
import com.peldelia.iotplugin.VPlatformSDK
import com.peldelia.iotplugin.aidlservice.entity.AIDLCheckNewFirmwareMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLClientBaseMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeleteHomeDevMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeleteShareMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeviceDataChangedMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLInitMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLNotifyAlarmMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLPreAgreePrivacyMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLVOIPCallMsg
import com.peldelia.iotplugin.auth.AuthManager
import com.peldelia.iotplugin.auth.HwDeviceManager
import com.peldelia.iotplugin.auth.PreAuthManager
import com.peldelia.iotplugin.constants.IotConstants
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.PrepareAuthEntity
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.starter.Starter
import com.peldelia.iotplugin.starter.StarterCallback
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.call.CallActivity
import com.peldelia.iotplugin.visitlog.VisitType
import org.apache.commons.lang3.StringEscapeUtils
import kotlin.system.exitProcess

/**
 * Built with a Context that handlers keep for starting activities and setting up the account
 * environment. IoT platform and SPManager setup run here, before any call can be served.
 */
class PluginServiceBinder(context: Context) : PluginRemoteControlBinder() {
    /**
     * Used by invokeApp, openVoipCall and the account-environment setup. It is set once in init
     * and never reassigned.
     */
    private var context: Context
    /**
     * Starts CallActivity when an ACTION_START_NOTIFY_UI broadcast arrives. It only receives
     * anything after registerCallBroadcast has registered it.
     */
    private val mIntentReceiver: BroadcastReceiver
    init {
        // Runs at construction, so handlers that read or clear SPManager data, such as
        // appLoginOutNotify and onReceivePreAgreePrivacyMsg, find storage already initialized.
        VPlatformSDK.initIot()
        SPManager.init(context)
        this.context = context
        mIntentReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!TextUtils.isEmpty(intent.action)) {
                    val action = intent.action
                    RaltaraLogUtils.i(TAG, "receiver call broadcast action:$action")
                    if (!TextUtils.isEmpty(action)) {
                        val startParam = intent.getBundleExtra("startParam")
                        // Only this action with a non-null "startParam" bundle opens the call
                        // screen. Other actions, or a missing bundle, are logged and dropped.
                        if (ACTION_START_NOTIFY_UI == action && null != startParam) {
                            startCallActivity(startParam)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every failure path sends exactly one onFailure and returns. An empty string yields -1000,
     * while an unreadable payload or a missing functionName yields -1001. A known name whose
     * concrete parse fails yields -1002, and an unknown name yields -1001.
     */
    override fun call(paramJsonString: String, callback: IRemoteControlCallback) {
        super.call(paramJsonString, callback)
        var functionNameMsg: AIDLClientBaseMsg? = null
        if (TextUtils.isEmpty(paramJsonString)) {
            RaltaraLogUtils.e(TAG, "paramJsonString is null")
            callback.onFailure(AIDL_ERROR_CODE_OTHER_REASON, "The parameter is empty", "")
            return
        }
        if ("release".equals("beta", ignoreCase = true)) {
            RaltaraLogUtils.i(TAG, "paramJsonString str $paramJsonString")
        }
        // Undoes JSON string escaping, so a payload sent as an escaped string becomes parseable.
        // For example {\"functionName\":\"voipCall\"} becomes {"functionName":"voipCall"}.
        val unEscapeJson: String = StringEscapeUtils.unescapeJson(paramJsonString)
        if (TextUtils.isEmpty(unEscapeJson)) {
            RaltaraLogUtils.e(TAG, "unescapeJson parse is failure")
            callback.onFailure(AIDL_ERROR_CODE_NO_SURPPOT_FUNCTION_NAME, "Incorrect parameter format", "")
            return
        }
        // Removes the quotes around bracketed values, so "deviceIds":"[...]" becomes
        // "deviceIds":[...] and Gson can map the field to a list. The replacement applies to every
        // occurrence in the text, including inside ordinary string values.
        val normalJsonStr: String = unEscapeJson.replace("\"[", "[").replace("]\"", "]")
        // The base type is used only to read functionName, and fields of the concrete messages are
        // ignored at this stage.
        val type = object : TypeToken<AIDLClientBaseMsg>() {}.type
        functionNameMsg = JsonTools.jsonToEntityWithType(normalJsonStr, type) as AIDLClientBaseMsg?
        RaltaraLogUtils.e(TAG, "normalJsonStr $functionNameMsg")
        // Covers both a null parse result and a message whose functionName is null or empty.
        if (TextUtils.isEmpty(functionNameMsg?.functionName)) {
            RaltaraLogUtils.e(TAG, "functionNameMsg parse is error")
            callback.onFailure(AIDL_ERROR_CODE_NO_SURPPOT_FUNCTION_NAME, "Incorrect parameter format", "")
            return
        }
        RaltaraLogUtils.e(TAG, "functionName ${functionNameMsg?.functionName}")
        var aidlMsg: AIDLClientBaseMsg? = null
        // Each branch parses normalJsonStr again into its own message class, and a null result
        // goes to onParameterError (-1002).
        when (functionNameMsg?.functionName) {
            FUNCTION_NAME_INIT_PLUGIN -> {
                aidlMsg = JsonTools.jsonToEntityWithType(normalJsonStr, AIDLInitMsg::class.java) as AIDLClientBaseMsg?
                if (null == aidlMsg) {
                    onParameterError(callback)
                    return
                }
                // Sets BasicCls's current product ID using the product module held in
                // DeviceInfoCache, before pre-authorization starts for the new message.
                BasicCls.changeProductID("25R1", TAG, DeviceInfoCache.deviceInfoEntity.productModule)
                PreAuthManager.startPreAuth(context, aidlMsg as AIDLInitMsg)
                // Sends 200 as soon as startPreAuth returns.
                onAIDLExecuteSuccessful(AIDL_SUCCESSFUL_CODE, callback)
            }

            FUNCTION_NAME_PRE_AGREE_PRIVACY -> {
                aidlMsg = JsonTools.jsonToEntityWithType(normalJsonStr, AIDLPreAgreePrivacyMsg::class.java) as AIDLClientBaseMsg?
                if (null == aidlMsg) {
                    onParameterError(callback)
                    return
                }
                // onReceivePreAgreePrivacyMsg sends its own reply, whether that is an error or the
                // unifiedAuth result.
                onReceivePreAgreePrivacyMsg(aidlMsg as AIDLPreAgreePrivacyMsg, callback)
            }

            FUNCTION_NAME_CHECK_NEW_FIRMWARE_DATA -> {
                aidlMsg = JsonTools.jsonToEntityWithType(normalJsonStr, AIDLCheckNewFirmwareMsg::class.java) as AIDLClientBaseMsg?
                if (null == aidlMsg) {
                    onParameterError(callback)
                    return
                }
                onReceiveSmallSystemUpdateInfo(aidlMsg as AIDLCheckNewFirmwareMsg, callback)
            }

            FUNCTION_NAME_DELETE_HOME_DEVICE -> {
                aidlMsg = JsonTools.jsonToEntityWithType(normalJsonStr, AIDLDeleteHomeDevMsg::class.java) as AIDLClientBaseMsg?
                if (null == aidlMsg) {
                    onParameterError(callback)
                    return
                }
                val aidlDeleteHomeDevMsg = aidlMsg as AIDLDeleteHomeDevMsg
                // Sets up the account SDK for the current product before the delete, which
                // HwDeviceManager then answers through the callback.
                AccountSysSDK.initEnvironment(context, BasicCls.getCurrentProductID("HwDeviceManager"), AccountSysSDK.cloudSettingType)
                HwDeviceManager.deleteHomeDevice(aidlDeleteHomeDevMsg, callback)
                // Only the first entry is disposed locally. With three deviceIds, only index 0 is
                // passed to deleteDispose, and an empty list skips disposal entirely.
                if (aidlDeleteHomeDevMsg.deviceIds.isNotEmpty()) {
                    val deviceDeleteIdsBean = aidlDeleteHomeDevMsg.deviceIds[0]
                    // A null decimalDeviceId is passed as "".
                    HwDeviceManager.deleteDispose(deviceDeleteIdsBean.decimalDeviceId ?: "")
                }
            }

            FUNCTION_NAME_CANCEL_SHARE_DEVICE -> {
                aidlMsg = JsonTools.jsonToEntityWithType(normalJsonStr, AIDLDeleteShareMsg::class.java) as AIDLClientBaseMsg?
                if (null == aidlMsg) {
                    onParameterError(callback)
                    return
                }
                val aidlDeleteShareMsg = aidlMsg as AIDLDeleteShareMsg
                // HwDeviceManager replies through the callback, and then only the first entry's
                // decimalId is disposed, with null becoming "".
                HwDeviceManager.cancelShareDevice(aidlDeleteShareMsg, callback)
                if (aidlDeleteShareMsg.deviceIds.isNotEmpty()) {
                    val deviceShareIdsBean = aidlDeleteShareMsg.deviceIds[0]
                    HwDeviceManager.deleteDispose(deviceShareIdsBean.decimalId ?: "")
                }
            }

            FUNCTION_NAME_DEVICE_DATA_CHANGED -> {
                aidlMsg = JsonTools.jsonToEntityWithType(normalJsonStr, AIDLDeviceDataChangedMsg::class.java) as AIDLClientBaseMsg?
                if (null == aidlMsg) {
                    onParameterError(callback)
                    return
                }
                onReceiveDevDataChanged(aidlMsg as AIDLDeviceDataChangedMsg, callback)
            }

            // Both function names are parsed as the same alarm message and handled the same way.
            FUNCTION_NAME_NOTIFY_ALARM_MESSAGE, FUNCTION_NAME_TEMP_NOTIFY_ALARM_MESSAGE -> {
                aidlMsg = JsonTools.jsonToEntityWithType(normalJsonStr, AIDLNotifyAlarmMsg::class.java) as AIDLClientBaseMsg?
                if (null == aidlMsg) {
                    onParameterError(callback)
                    return
                }
                RaltaraLogUtils.d(TAG, "normalJsonStr $normalJsonStr")
                onReceiveAlarmMsg(aidlMsg as AIDLNotifyAlarmMsg, callback)
            }

            VOIP_CALL -> {
                RaltaraLogUtils.d(TAG, "normalJsonStr $normalJsonStr")
                RaltaraLogUtils.d(TAG, "paramJsonString $paramJsonString")
                aidlMsg = JsonTools.jsonToEntityWithType(normalJsonStr, AIDLVOIPCallMsg::class.java) as AIDLClientBaseMsg?
                if (null == aidlMsg) {
                    onParameterError(callback)
                    return
                }
                // 200 is sent once openVoipCall returns, whatever the outcome of the background
                // start.
                openVoipCall(aidlMsg as AIDLVOIPCallMsg)
                onAIDLExecuteSuccessful(AIDL_SUCCESSFUL_CODE, callback)
            }

            else -> {
                RaltaraLogUtils.e(TAG, "functionNameMsg parse is not exist:" + functionNameMsg?.functionName)
                // Uses -1001, the same value as the format-error code, so callers cannot tell an
                // unknown name from a malformed payload by code alone.
                callback.onFailure(AIDL_ERROR_CODE_FUNCTION_NAME_NO_EXIST, "This feature has not been implemented yet", "")
                return
            }
        }
        // Reached only by branches that did not return early.
        RaltaraLogUtils.i(TAG, "aidl msg:$aidlMsg")
    }

    /**
     * 华为账号退出登录，通知插件
     * @param aidlMsg 事件内容
     */
    private fun hwAccountLoginOut(aidlMsg: AIDLDeviceDataChangedMsg?) {
        RaltaraLogUtils.i(TAG, "hwAccountLoginOut()")
        // Does nothing, and sends no reply, when decimalDeviceId is null. Otherwise
        // appLoginOutNotify ends the process.
        aidlMsg?.decimalDeviceId?.let { appLoginOutNotify(it) }
    }

    /**
     * 应用退出登录，清除设备信息并结束进程
     * @param deviceId 设备Id
     */
    private fun appLoginOutNotify(deviceId: String) {
        RaltaraLogUtils.i(TAG, "appLoginOutNofiycation")
        // Clears stored data for both the device and the phone UUID, the in-memory cache and auth
        // info, so a later start does not reuse this account's state.
        SPManager.clearDeviceSPInfo(deviceId)
        SPManager.clearDeviceSPInfo(BasicTools.phoneUuid)
        DeviceInfoCache.clearDeviceInfo()

        SPManager.clearDeviceAuthInfo()
        // Detaches the message listener and the platform initializer before the process ends.
        MessageMgr.removeListener(DeviceMessageListener)
        VPlatformSDK.clearInitializerStateListener()
        IoTVideoInitializer.unregister()
        ActivityManager.instance.clearProcess(true)
        // Killing its own process means no code after this call in the caller runs. In
        // onReceiveDevDataChanged, the following success reply is therefore sent only when there
        // was no decimalDeviceId.
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }


    /**
     * 设备被删除通知
     */
    private fun deviceDeleted(aidlMsg: AIDLDeviceDataChangedMsg, callback: IRemoteControlCallback) {
        RaltaraLogUtils.i(TAG, "deviceDeleted()")
        // Keys follow what HwDeviceManager.deleteDevice reads. accessId is left blank, and
        // vendorDeviceId takes the decimal device id.
        val deviceInfoMap = HashMap<String, String?>()
        deviceInfoMap["accessId"] = ""
        deviceInfoMap["productId"] = aidlMsg.productId
        deviceInfoMap["verifyId"] = aidlMsg.verifyId
        deviceInfoMap["vendorDeviceId"] = aidlMsg.decimalDeviceId
        deviceInfoMap["sn"] = aidlMsg.sn
        deviceInfoMap["deviceId"] = aidlMsg.deviceId
        deviceInfoMap["mac"] = aidlMsg.mac
        deviceInfoMap["role"] = aidlMsg.role

        // Tagged as deleted from another phone. deleteDevice answers the caller through the
        // callback, so no reply is sent here.
        HwDeviceManager.deleteDevice(deviceInfoMap, EXIST_TYPE_DELETE_OTER_PHONE, callback)
        HwDeviceManager.deleteDispose(aidlMsg.decimalDeviceId ?: "")
    }

    /**
     * 页面跳转
     */
    private fun invokeApp(alarmMsg: AIDLNotifyAlarmMsg) {
        RaltaraLogUtils.i(TAG,"start MainMonitorActivity by click alarm:"+alarmMsg.functionName)
        RaltaraLogUtils.d(TAG,"bundle "+alarmMsg.toString())
        RaltaraLogUtils.i(TAG, "bundle $alarmMsg")
        /*支持跳转到实时预览界面*/
        val intent = Intent(context, IoTMainActivity::class.java)
        // DeviceInfoCache copies the alarm's data into the intent extras, so IoTMainActivity opens
        // on the device from the alarm.
        DeviceInfoCache.spliceIntentData(intent, alarmMsg)
        // NEW_TASK is needed because the stored context is not guaranteed to be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Records where the visit came from as the enum's ordinal, so the receiving side must read
        // it back by position.
        intent.putExtra("INTENT_LAUNCH_VISIT_LOG_SOURCE", VisitType.PUSH_TO_PLAYBACK.ordinal)
        context.startActivity(intent)
    }

    /*通知调用方执行成功*/
    private fun onAIDLExecuteSuccessful(code: Int,callback: IRemoteControlCallback?) {
        RaltaraLogUtils.i(TAG, "onAIDLExecuteSuccessful,code:$code")
        // A null callback is skipped silently, and the message and data arguments are always
        // empty.
        callback?.onSuccess(code, "", "")
    }

    private fun onParameterError(callback: IRemoteControlCallback?) {
        RaltaraLogUtils.e(TAG, "aidl entity parse failure")
        // Any exception thrown by the remote callback, such as when the caller's process has gone,
        // is logged instead of reaching call.
        try {
            callback?.onFailure(AIDL_ERROR_CODE_PARAMS_ERROR, "Incorrect parameter format", "")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            e.message?.let { RaltaraLogUtils.e(TAG, it) }
        }
    }

    private fun onReceiveDevDataChanged(aidlMsg: AIDLDeviceDataChangedMsg, callback: IRemoteControlCallback) {
        RaltaraLogUtils.i(TAG, "onReceiveDevDataChanged:" + aidlMsg.functionName)
        // A null top activity is treated as the plugin being in the background. In that case only
        // deletion and account logout act, and every other data type just gets 200 without
        // changes.
        if (ActivityManager.instance.topActivity == null) {
            RaltaraLogUtils.e(TAG, "app is background:" + aidlMsg.functionName+"; dataType:"+aidlMsg.deviceDataType)
            if ("deviceDeleted" == aidlMsg.deviceDataType) {
                //设备被删除
                deviceDeleted(aidlMsg, callback)
                // Returns here because deviceDeleted's path sends the reply.
                return
            } else if("huaweiAccountLogout" == aidlMsg.deviceDataType) {
                //华为账号登出
                hwAccountLoginOut(aidlMsg)
            }
            onAIDLExecuteSuccessful(AIDL_SUCCESSFUL_CODE,callback)
            return
        } else {
            RaltaraLogUtils.e(TAG, "app is foreground:" + aidlMsg.functionName+"; dataType:"+aidlMsg.deviceDataType)
        }
        when {
            // Name or room updates apply only to the device currently cached. For another device
            // the method returns without any reply.
            IotConstants.DEVICE_LOCATION_CHANGED == aidlMsg.deviceDataType || "deviceNameUpdated" == aidlMsg.deviceDataType -> {
                if(DeviceInfoCache.deviceInfoEntity.hwDeviceId != aidlMsg.deviceId) {
                    RaltaraLogUtils.i(TAG, "is not current device")
                    return
                }
                // A null name or room is stored as "".
                DeviceInfoCache.deviceInfoEntity.deviceName = aidlMsg.deviceName?:""
                DeviceInfoCache.deviceInfoEntity.deviceRoomName = aidlMsg.roomName?:""
                onAIDLExecuteSuccessful(AIDL_SUCCESSFUL_CODE, callback)
            }
            "deviceDeleted" == aidlMsg.deviceDataType -> {
                //设备被删除
                deviceDeleted(aidlMsg, callback)
            }
            "huaweiAccountLogout" == aidlMsg.deviceDataType -> {
                //华为账号登出
                hwAccountLoginOut(aidlMsg)
            }
            else -> {
                // An unrecognized data type in the foreground is answered with -1002.
                onParameterError(callback)
            }
        }
    }

    /**
     * 实时预览界面点击告警消息，更换设备和摄像机实时预览页
     */
    private fun openAlarmMsgPage(aidlMsg: AIDLNotifyAlarmMsg) {
        // The alarm's uuid is converted to the decimal id form that DeviceInfoCache.deviceId is
        // compared against.
        val deviceId = DeviceTools.getDecimalDeviceId(aidlMsg.uuid) //十进制设备id
        // A switch happens only when both the id and the SN differ. An alarm with the current SN
        // but a different id is treated as the same device and goes to MacroPluginCmd.
        if (DeviceInfoCache.deviceId != deviceId && DeviceInfoCache.deviceInfoEntity.sn != aidlMsg.sn) { //切换设备
            // The top activity is removed first. Then, 200 ms later, all activities are cleared
            // and the main screen is opened fresh for the alarm's device.
            BasicCls.handler.post {
                val activity = ActivityManager.instance.topActivity
                if (activity != null) {
                    ActivityManager.instance.removeActivity(activity)
                }
            }
            BasicCls.handler.postDelayed(object : Runnable {
                override fun run() {
                    ActivityManager.instance.removeAllActivity(false, this)
                    invokeApp(aidlMsg)
                }
            },200)

        } else {
            // For the current device, the message is handed to MacroPluginCmd rather than
            // restarting any screen.
            MacroPluginCmd.changeAIDLClientBaseMsg(aidlMsg)
        }
    }

    private fun onReceiveAlarmMsg(aidlMsg: AIDLNotifyAlarmMsg, callback: IRemoteControlCallback) {
        // The host gets 200 before any UI work, so its acknowledgement does not depend on whether
        // a screen opens.
        onAIDLExecuteSuccessful(AIDL_SUCCESSFUL_CODE,callback)
        if (ActivityManager.instance.topActivity == null) {
            // In the background, the main screen is launched directly for the alarm. In the
            // foreground, openAlarmMsgPage decides between switching devices and updating the
            // current screen.
            invokeApp(aidlMsg)
            return
        }else {
            RaltaraLogUtils.i(TAG, "app is foreground:" + aidlMsg.functionName)
            val deviceId = DeviceTools.getDecimalDeviceId(aidlMsg.uuid)
            RaltaraLogUtils.i(TAG, "deviceId " + BasicTools.getPrivateMsg(deviceId))
            RaltaraLogUtils.i(TAG, "current deviceId " + BasicTools.getPrivateMsg(DeviceInfoCache.deviceId))
            openAlarmMsgPage(aidlMsg)
        }
    }

    companion object {
        private const val TAG = "PluginServiceBinder"

        /**
         * Returned by every successfully handled path in this binder.
         */
        const val AIDL_SUCCESSFUL_CODE = 200 //成功
        const val AIDL_DELETE_HOME_DEVICE_SUCCESSFUL_CODE = 2000 //成功接收智慧空间请求，并且删除设备成功
        private const val AIDL_DELETE_HOME_DEVICE_FAIL_AT_RALTARA_CODE = 2001 //成功接收智慧空间请求，但是删除设备失败

        /**
         * Sent only when the incoming parameter string is empty.
         */
        const val AIDL_ERROR_CODE_OTHER_REASON = -1000 //其他原因
        /**
         * This and the other FUNCTION_NAME values are compared against the parsed functionName in
         * call.
         */
        const val FUNCTION_NAME_DEVICE_DATA_CHANGED = "deviceDataChanged" //设备信息发生变化，如设备名称、设备头像、设备是否删除
        const val FUNCTION_NAME_NOTIFY_ALARM_MESSAGE = "notifyPluginAlarmMessage" //推送告警
        const val FUNCTION_NAME_TEMP_NOTIFY_ALARM_MESSAGE = "notifyAlarmMessage" //推送告警
        private const val AIDL_ERROR_CODE_FUNCTION_NAME_NO_EXIST = -1001 //不存在的关键字,没有实现这个功能，提示该功能暂未实现
        /**
         * Has the same value as AIDL_ERROR_CODE_FUNCTION_NAME_NO_EXIST.
         */
        private const val AIDL_ERROR_CODE_NO_SURPPOT_FUNCTION_NAME = -1001 //不支持的关键字
        /**
         * Sent by onParameterError for any message that fails its concrete parse or validation.
         */
        private const val AIDL_ERROR_CODE_PARAMS_ERROR = -1002 //参数错误
        private const val AIDL_ERROR_CODE_INTERNET_ERROR = -1004 //联网失败
        private const val AIDL_ERROR_CODE_CANCEL_SHARED_FAILURE = -1005 //取消分享失败

        const val FUNCTION_NAME_PRE_AGREE_PRIVACY = "handleAuthEvent" //预约隐私
        const val FUNCTION_NAME_CHECK_NEW_FIRMWARE_DATA = "checkNewFirmwareData" //检测新固件
        const val FUNCTION_NAME_DELETE_HOME_DEVICE = "deleteHomeDevice" //删除家庭设备
        const val FUNCTION_NAME_CANCEL_SHARE_DEVICE = "deleteShareDevice" //取消分享设备
        const val FUNCTION_NAME_INIT_PLUGIN = "initCameraDevice" //初始化插件

        /**
         * The only action that mIntentReceiver reacts to.
         */
        const val ACTION_START_NOTIFY_UI = "plugin_call_notify"

        const val VOIP_CALL = "voipCall"

        // 告警类型与自定义数据分隔符
        const val ALARM_TYPE_AND_CUSTOM_DATA_DELIMITER = "##"


        const val EXIST_TYPE_DELETE_AT_HOME = "deleteAtHome"
        /**
         * Passed to deleteDevice when the host reports a device deleted elsewhere.
         */
        const val EXIST_TYPE_DELETE_OTER_PHONE = "deleteByOtherPhone"
        const val EXIST_TYPE_CANCEL_SHARE = "existTypeCancelShare"
    }

    private fun openVoipCall(msg: AIDLVOIPCallMsg?) {
        val intent = Intent(context, CallActivity::class.java)
        // Starter is given a judge for the background start. It returns 0 once
        // CallActivity.started is true and -1 otherwise, and the result is only logged here.
        Starter.startActivityBg(context, intent, msg, object : StarterCallback() {
            override fun judgeResult(): Int {
                RaltaraLogUtils.i(TAG, "CallActivity.started :${CallActivity.started}")
                return if (CallActivity.started) 0 else {-1}
            }

            override fun result(result: Int) {
                super.result(result)
                RaltaraLogUtils.i(TAG, "startActivityBg result:$result")
            }
        })
    }

    /**
     * 注册广播
     */
    private fun registerCallBroadcast(context: Context) {
        RaltaraLogUtils.i(TAG, "registerCallBroadcast")
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_START_NOTIFY_UI)
        // Subscribes mIntentReceiver to ACTION_START_NOTIFY_UI, so those broadcasts reach
        // startCallActivity.
        context.registerReceiver(mIntentReceiver, intentFilter)
    }

    private fun startCallActivity(startParam: Bundle) {
        // Starts from the application context with NEW_TASK and forwards the received bundle under
        // the same "startParam" key.
        val intent = Intent(BasicCls.application, CallActivity::class.java)
        intent.putExtra("startParam", startParam)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        BasicCls.application.startActivity(intent)
    }

    private fun testVoipMsg() {
        val msg = AIDLVOIPCallMsg()
        msg.accessId = "YOUR_ACCESS_ID"
        msg.devId = "YOUR_DEVICE_ID"
        msg.devSn = "C00BCV6"
        msg.devName = "onvif"
        msg.productId = "XT-X10"
        msg.serverReceivedTime = System.currentTimeMillis()
        openVoipCall(msg)
    }

    /**
     * 预授权
     */
    private fun onReceivePreAgreePrivacyMsg(aidlPreAgreePrivacyMsg: AIDLPreAgreePrivacyMsg?, callback: IRemoteControlCallback) {
        RaltaraLogUtils.i(TAG, "onReceivePreAgreePrivacyMsg")
        // Validation runs in order: null message, empty accessId, then null or empty deviceList.
        // Each failure answers -1002.
        if (aidlPreAgreePrivacyMsg == null) {
            RaltaraLogUtils.e(TAG, "onReceivePreAgreePrivacyMsg msg is null")
            onParameterError(callback)
            return
        }

        val accessId = aidlPreAgreePrivacyMsg.accessId
        if (TextUtils.isEmpty(accessId)) {
            RaltaraLogUtils.e(TAG, "onReceivePreAgreePrivacyMsg accessId is null")
            onParameterError(callback)
            return
        }
        val list = aidlPreAgreePrivacyMsg.deviceList
        if (list == null || list.isEmpty()) {
            RaltaraLogUtils.e(TAG, "onReceivePreAgreePrivacyMsg deviceList is null")
            onParameterError(callback)
            return
        }

        // The account environment is set up from the message's prodId and cloudType, even when the
        // event type later turns out not to be "preAuthorize".
        AccountSysSDK.initEnvironment(context, aidlPreAgreePrivacyMsg.prodId?:"", aidlPreAgreePrivacyMsg.cloudType)

        val authEventType = aidlPreAgreePrivacyMsg.authEventType
        // Only "preAuthorize" events proceed, and any other authEventType is answered with -1002.
        if (TextUtils.equals("preAuthorize", authEventType)){
            //预授权
            val strPreAuthInfo = JsonTools.entityToJson(aidlPreAgreePrivacyMsg)
            // The whole message is stored as JSON, and a null serialization is stored as "".
            SPManager.saveDevicePreAuthInfo(strPreAuthInfo?:"")
            val listPrepareAuthEntity = ArrayList<PrepareAuthEntity>()
            // Builds one PrepareAuthEntity per device entry. A null entry yields an entity whose
            // device fields are all "", with only productId filled.
            for (deviceListBean in aidlPreAgreePrivacyMsg.deviceList!!) {
                val prepareAuthEntity = PrepareAuthEntity()
                prepareAuthEntity.hwDeviceId = deviceListBean?.deviceId?:""
                // The vendor id is converted to its decimal form, and a null conversion becomes
                // "".
                prepareAuthEntity.deviceId = DeviceTools.getDecimalDeviceId(deviceListBean?.vendorDeviceId?:"")?:""
                prepareAuthEntity.sn = deviceListBean?.sn?:""
                prepareAuthEntity.productId = aidlPreAgreePrivacyMsg.prodId?:""
                prepareAuthEntity.checkCode = deviceListBean?.verifyId?:""
                prepareAuthEntity.role = deviceListBean?.role?:""
                listPrepareAuthEntity .add(prepareAuthEntity)
            }
            // unifiedAuth receives both the original message and the built list, and it answers
            // the caller.
            AuthManager.unifiedAuth(aidlPreAgreePrivacyMsg, callback, listPrepareAuthEntity)
        } else {
            onParameterError(callback)
        }
    }

    /**
     * 收到小系统更新消息
     */
    private fun onReceiveSmallSystemUpdateInfo(aidlMsg: AIDLCheckNewFirmwareMsg, callback: IRemoteControlCallback) {
        RaltaraLogUtils.e(TAG, "onReciveSmallSystemUpdateInfo:" + aidlMsg.functionName)
        // Firmware notices are forwarded to MacroPluginCmd only while a screen is in front. In the
        // background they are only logged.
        if (ActivityManager.instance.topActivity == null) {
            RaltaraLogUtils.e(TAG, "app is background:" + aidlMsg.functionName)
        } else {
            RaltaraLogUtils.e(TAG, "app is frontback:" + aidlMsg.functionName)
            MacroPluginCmd.changeAIDLClientBaseMsg(aidlMsg)
        }
        // 200 is sent in both cases.
        onAIDLExecuteSuccessful(AIDL_SUCCESSFUL_CODE, callback)
    }
}
