/*
 * Deletes or unshares a device when a remote control request asks for it. It checks the device
 * fields, closes the device's bell float window, and unbinds the device on the cloud platform. It
 * then reports the result to the remote caller and clears local device data. cancelShareDevice and
 * deleteHomeDevice each copy the first requested device into a string map keyed by the constants
 * below, and that map travels through deleteDevice, unbindDevice and deleteDeviceInfo. If no auth
 * is cached, unbindDevice first runs delAuth and then startGwAuth to get fresh credentials.
 * UnBindingListener parses the platform reply and calls the UnbindDeviceCallBack that deleteDevice
 * built, which answers the caller and triggers cleanup.
 */
package com.peldelia.iotplugin.auth

import android.os.RemoteException
import android.text.TextUtils
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback
import com.fenrevo.iotvideo.utils.UrlHelper
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.peldelia.iotplugin.AccountSysSDK
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeleteHomeDevMsg
import com.peldelia.iotplugin.aidlservice.entity.AIDLDeleteShareMsg
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.entity.GwAuthEntity
import com.peldelia.iotplugin.entity.PrepareAuthEntity
import com.peldelia.iotplugin.global.EventManager
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.ui.IoTMainActivity
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

object HwDeviceManager {
    const val TAG = "HwDeviceManager"
    /**
     * Keys of the HashMap that carries one device's identity through every step of a deletion.
     */
    const val ACCESS_ID = "accessId"
    const val PRODUCT_ID = "productId"
    const val VERIFY_ID = "verifyId"
    const val VENDOR_DEVICE_ID = "vendorDeviceId"
    const val SN = "sn"
    const val MAC = "mac"
    const val ROLE = "role"
    const val DEVICE_ID = "deviceId"

    /**
     * unbindDevice and the steps it starts report their outcome through this interface, and
     * deleteDevice turns it into the remote caller's result and local cleanup.
     */
    interface UnbindDeviceCallBack {
        fun onUnbindSuccessful()
        fun onUnbindFailure()
    }

    /***
     * 清除设备事件，并关闭该设备的门铃悬浮窗
     */
    private fun closeAccompanyBellFloatWindow(deviceId: String) {
        // Events are dropped for every device, but the float window is closed only when this
        // device is the one tracked as the accompany bell; a null binder means nothing is closed.
        EventManager.removeAllEventType(deviceId)
        if (TextUtils.equals(deviceId, EventManager.mAccompanyBellDeviceId)) {
            BasicCls.floatingServiceBinder?.closeBellFloatWindow()
        }
    }

    /**
     * Defaults to the cached current device; an empty id is logged and ignored. The protocol flag
     * reset below takes no device id, so it is not tied to the device being cleared.
     */
    fun deleteDispose(deviceId: String = DeviceInfoCache.deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            RaltaraLogUtils.i(TAG, "deleteDispose deviceId is null")
            return
        }
        RaltaraLogUtils.i(TAG, "deleteDispose deviceId ${BasicTools.getPrivateMsg(deviceId)}")
        //清除设备缓存
        SPManager.clearDeviceSPInfo(deviceId)
        DeviceInfoCache.removeDeviceAuthInfo(deviceId)
        //清除协议
        SPManager.putUserDeviceProtocolStatus(false)
    }

    /**
     * 账号已注销：清除认证信息及当前设备的认证缓存
     */
    fun dealWithLogoff() {
        // Clears the account auth first, then the auth cache of the device currently held in
        // DeviceInfoCache.
        SPManager.logoff()
        DeviceInfoCache.removeDeviceAuthInfo(DeviceInfoCache.deviceId)
    }

    private fun deleteDeviceData(deviceId: String?) {
        RaltaraLogUtils.i(TAG, "deleteDeviceData:${BasicTools.getPrivateMsg(deviceId)}")
        // Runs on a new thread so the unbind callback that calls this returns at once. A null id
        // skips only the SharedPreferences clear; the whole DeviceInfoCache is still cleared, and
        // failures are only logged.
        Thread {
            try {
                if (deviceId != null) {
                    SPManager.clearDeviceSPInfo(deviceId)
                }
                DeviceInfoCache.clearDeviceInfo()
                RaltaraLogUtils.i(TAG, "clear data successful")

            } catch (e: Exception) {
                e.printStackTrace()
                RaltaraLogUtils.i(TAG, "clear data failure:${e.message}")
            }
        }.start()


    }

    /**
     * Returns true when any of the five identity fields is null or empty. For example, sn set to
     * "" gives true. The access id, mac and role are not checked.
     */
    private fun verifyDeviceInfoIllegal(map: HashMap<String, String?>, type: String): Boolean {
        return (TextUtils.isEmpty(map[PRODUCT_ID]) || TextUtils.isEmpty(map[VERIFY_ID]) ||
                TextUtils.isEmpty(
                    map[VENDOR_DEVICE_ID]
                ) || TextUtils.isEmpty(map[SN]) || TextUtils.isEmpty(map[DEVICE_ID]))
    }

    @Throws(RemoteException::class)
    fun cancelShareDevice(
        aidlMsg: AIDLDeleteShareMsg,
        callback: IRemoteControlCallback
    ) {
        // Only the first entry of deviceIds is used; any further entries are ignored. An empty
        // list fails with -1000 before any map is built.
        RaltaraLogUtils.e(TAG, "cancelShareDevice:" + aidlMsg.functionName)
        val deviceIds = aidlMsg.deviceIds
        if (deviceIds.isEmpty()) {
            callback.onFailure(-1000, "delete device list is null", "")
            return
        }
        RaltaraLogUtils.i(TAG, "cancelShareDevice $aidlMsg")
        val map = HashMap<String, String?>()
        map[ACCESS_ID] = aidlMsg.accessId
        map[PRODUCT_ID] = deviceIds[0].productId
        map[VERIFY_ID] = deviceIds[0].verifyId
        map[VENDOR_DEVICE_ID] = deviceIds[0].decimalId
        map[SN] = deviceIds[0].sn
        map[DEVICE_ID] = deviceIds[0].deviceId
        map[MAC] = deviceIds[0].mac
        // The role comes from the request here, whereas deleteHomeDevice always sends "owner";
        // startGwAuth copies it into the auth entity.
        map[ROLE] = deviceIds[0].role
        //取消分享设备
        deleteDevice(map, "existTypeCancelShare", callback)
    }


    /***
     * 接收远场删除设备的通知
     */
    @Throws(RemoteException::class)
    fun deleteHomeDevice(
        aidlMsg: AIDLDeleteHomeDevMsg,
        callback: IRemoteControlCallback
    ) {
        // Same flow as cancelShareDevice, but the vendor id is read from decimalDeviceId and the
        // role is fixed to "owner".
        RaltaraLogUtils.e(TAG, "onReceiveDeleteHomeDevice:" + aidlMsg.functionName)
        val deviceIds = aidlMsg.deviceIds
        if (deviceIds.isEmpty()) {
            callback.onFailure(-1000, "delete device list is null", "")
            return
        }
        RaltaraLogUtils.i(TAG, "deleteHomeDevice $aidlMsg")
        val map = HashMap<String, String?>()
        map[ACCESS_ID] = aidlMsg.accessId
        map[PRODUCT_ID] = deviceIds[0].productId
        map[VERIFY_ID] = deviceIds[0].verifyId
        map[VENDOR_DEVICE_ID] = deviceIds[0].decimalDeviceId
        map[SN] = deviceIds[0].sn
        map[DEVICE_ID] = deviceIds[0].deviceId
        map[MAC] = deviceIds[0].mac
        map[ROLE] = "owner"
        //华为侧删除设备
        deleteDevice(map, "deleteAtHome", callback)
    }

    @Throws(RemoteException::class)
    fun deleteDevice(
        map: HashMap<String, String?>,
        deleteType: String,
        callback: IRemoteControlCallback?
    ) {
        RaltaraLogUtils.i(
            TAG,
            "deleteType:$deleteType; deviceId:${BasicTools.getPrivateMsg(map[VENDOR_DEVICE_ID])}"
        )
        //校验设备信息是否合法
        val illegal = verifyDeviceInfoIllegal(map, deleteType)
        // A missing vendor id means there is nothing to unbind, so it is reported as success 2000.
        // For example, vendorDeviceId "" with sn also empty still succeeds, while a set vendor id
        // with an empty sn fails with -1000.
        if (illegal) {
            RaltaraLogUtils.e(TAG, "device info illegal")
            if (TextUtils.isEmpty(map[VENDOR_DEVICE_ID])) {
                RaltaraLogUtils.e(TAG, "device id is null delete success")
                callback?.onSuccess(2000, "device id is null delete success", "")
            } else {
                callback?.onFailure(-1000, "device info illegal", "")
            }
            return
        }
        // The float window is closed before the unbind starts, so it stays closed even if the
        // unbind later fails.
        closeAccompanyBellFloatWindow(map[VENDOR_DEVICE_ID] ?: "")
        unbindDevice(map, deleteType, object : UnbindDeviceCallBack {
            override fun onUnbindSuccessful() {
                // The remote call is wrapped so that an exception from the caller does not skip
                // the plugin notification and data cleanup below.
                try {
                    RaltaraLogUtils.e(TAG, "deleteType: $deleteType")
                    // Home deletions are answered with 2000, and every other delete type,
                    // including existTypeCancelShare, is answered with 200.
                    if (deleteType == "deleteAtHome") {
                        callback?.onSuccess(
                            2000,
                            "",
                            ""
                        )
                    } else {
                        callback?.onSuccess(200, "", "")
                    }
                } catch (e: Exception) {
                    RaltaraLogUtils.e(TAG, "exception:${e.message}")
                }
                // The plugin UI is told to exit only while IoTMainActivity is active; otherwise
                // only a log line is written.
                if (ActivityManager.getInstance()
                        .isActivityActive(IoTMainActivity::class.java.simpleName)
                ) {
                    RaltaraLogUtils.i(TAG, "send notify msg to exit plugin" + "when delete successful")
                    map[VENDOR_DEVICE_ID]?.let {
                        MacroPluginCmd.cancelDeviceShare(
                            it,
                            deleteType
                        )
                    }
                } else {
                    RaltaraLogUtils.i(TAG, "plugin is not forground")
                }
                // Local data is cleared after both success and failure, so a failed platform
                // unbind still removes the device locally.
                deleteDeviceData(map[VENDOR_DEVICE_ID])
            }

            override fun onUnbindFailure() {
                try {
                    callback?.onFailure(
                        -1000,
                        "plugin exception:unbind failure from raltara platform",
                        ""
                    )
                } catch (e: Exception) {
                    RaltaraLogUtils.e(TAG, "exception:" + e.message)
                }
                if (ActivityManager.getInstance()
                        .isActivityActive(IoTMainActivity::class.java.simpleName)
                ) {
                    // On failure, the open plugin is told to exit only for share cancellation or
                    // deletion from another phone; a failed deleteAtHome leaves it open.
                    if (deleteType == "existTypeCancelShare" || deleteType == "deleteByOtherPhone"
                    ) {
                        RaltaraLogUtils.i(
                            TAG,
                            "send notify msg to exit plugin when delete failure"
                        )
                        map[VENDOR_DEVICE_ID]?.let {
                            MacroPluginCmd.cancelDeviceShare(
                                it,
                                deleteType
                            )
                        }
                    }
                } else {
                    RaltaraLogUtils.i(TAG, "plugin is not forground")
                }
                deleteDeviceData(map[VENDOR_DEVICE_ID])
            }
        })
    }

    /**
     * 通过插件获取hmsCode，再重新认证
     */
    private fun delAuth(
        map: HashMap<String, String?>, deleteType: String, callBack: UnbindDeviceCallBack?
    ) {
        // Asks the active plugin strategy for an hmsCode, using the access id (empty if absent)
        // and 0. Result code 0 continues to platform auth, and any other code or an onFailure ends
        // in onUnbindFailure.
        RaltaraLogUtils.i(TAG, "delAuth()")
        val accessId = map[ACCESS_ID] ?: ""
        StrategyContext.getAbstractPluginMode()
            .startGetPluginData(accessId, 0, object : IPluginAIDLResultCallback {
                override fun onSuccess(code: Int, hmsCode: String?, response: String?) {
                    if (code == 0) {
                        startGwAuth(map, deleteType, callBack, hmsCode)
                    } else {
                        RaltaraLogUtils.e(TAG, "delAuth code $code")
                        callBack?.onUnbindFailure()
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "delAuth errCode $errCode errMsg $errMsg response $response"
                    )
                    callBack?.onUnbindFailure()
                }
            })
    }

    /***
     * 启动平台认证，成功后删除设备
     */
    private fun startGwAuth(
        map: HashMap<String, String?>, deleteType: String, callBack: UnbindDeviceCallBack?,
        hmsCode: String?
    ) {
        // Builds a one-entry auth request from the map: the verify id becomes checkCode, the
        // vendor id becomes deviceId and the device id becomes hwDeviceId. Missing values become
        // "".
        val prepareAuthEntityList = ArrayList<PrepareAuthEntity>()
        val prepareAuthEntity = PrepareAuthEntity()
        prepareAuthEntity.checkCode = map[VERIFY_ID] ?: ""
        prepareAuthEntity.productId = map[PRODUCT_ID] ?: ""
        prepareAuthEntity.hwDeviceId = map[DEVICE_ID] ?: ""
        prepareAuthEntity.sn = map[SN] ?: ""
        prepareAuthEntity.deviceId = map[VENDOR_DEVICE_ID] ?: ""
        prepareAuthEntity.role = map[ROLE] ?: ""
        prepareAuthEntityList.add(prepareAuthEntity)
        AuthManager.gwPlatformAuth(
            hmsCode, prepareAuthEntityList, object : AuthManager.OnAuthStatusListener {
                override fun authComplete(authEntity: GwAuthEntity) {
                    // The token, app id and access id come from this fresh auth result, not from
                    // the SharedPreferences cache that unbindDevice reads.
                    val authAccessToken = authEntity.accessToken
                    val authAppId = authEntity.appId
                    val authAccessId = authEntity.accessId
                    val gwDeviceId = map[VENDOR_DEVICE_ID] ?: ""
                    val hwDeviceId = map[DEVICE_ID] ?: ""
                    deleteDeviceInfo(
                        authAccessToken,
                        authAppId,
                        authAccessId,
                        gwDeviceId,
                        hwDeviceId,
                        deleteType,
                        callBack
                    )
                }

                override fun authFail(failMsg: String, errorCode: Int) {
                    RaltaraLogUtils.e(TAG, "startGwAuth failMsg $failMsg")
                    callBack?.onUnbindFailure()
                }

            }, false
        )
    }

    /***
     * 使用缓存的认证信息解绑设备
     */
    private fun unbindDevice(
        map: HashMap<String, String?>,
        deleteType: String,
        callBack: UnbindDeviceCallBack?
    ) {
        RaltaraLogUtils.i(TAG, "unbindDevice")
        // A null cache becomes "" before parsing; whenever parsing yields null, credentials are
        // fetched through delAuth instead.
        val deviceAuthInfo: String = SPManager.getDeviceAuthInfo() ?: ""
        val entity: GwAuthEntity? =
            JsonTools.jsonToEntity(deviceAuthInfo, GwAuthEntity::class.java)
        if (entity == null) {
            //无缓存认证信息时需动态获取
            RaltaraLogUtils.i(TAG, "entity is null")
            delAuth(map, deleteType, callBack)
            return
        }
        // Access info is set first, because the API URL is then read from AccountSysSDK and pushed
        // into the account service before deleteDeviceInfo sends its request.
        AccountSysSDK.setAccessInfo(entity.accessId, entity.accessToken)
        UrlHelper.getInstance().setApiUrl(AccountSysSDK.getAccountHttpUrl())
        val httpservice = GwAccountManager.getAccountService()
        httpservice?.setBaseUrl(UrlHelper.getInstance().getAPIUrl())
        val authAccessToken = entity.accessToken
        val authAppId = entity.appId
        val authAccessId = entity.accessId
        val gwDeviceId = map[VENDOR_DEVICE_ID] ?: ""
        val hwDeviceId = map[DEVICE_ID] ?: ""
        deleteDeviceInfo(
            authAccessToken,
            authAppId,
            authAccessId,
            gwDeviceId,
            hwDeviceId,
            deleteType,
            callBack
        )
    }

    /***
     * 调起云平台接口删除设备
     */
    fun deleteDeviceInfo(
        authAccessToken: String,
        authAppId: String,
        authAccessId: Long,
        gwDeviceId: String,
        hwDeviceId: String,
        deleteType: String,
        callBack: UnbindDeviceCallBack?
    ) {
        RaltaraLogUtils.i(TAG, "deleteDeviceInfo deleteType $deleteType")
        val bodyParam = HashMap<String, Any?>()
        // existTypeCancelShare maps to action "deleteShare" and is sent through deleteShare. Every
        // other type, for example deleteAtHome, maps to "unbind" and is sent through
        // ptDeviceUnbind.
        val action =
            if (deleteType == "existTypeCancelShare") "deleteShare" else "unbind"
        bodyParam["action"] = action
        bodyParam["accessToken"] = authAccessToken
        bodyParam["appId"] = authAppId
        bodyParam["accessId"] = authAccessId
        bodyParam["devId"] = gwDeviceId
        bodyParam["hwDevId"] = hwDeviceId
        // The body is merged into the common request parameters; only the key names are logged,
        // not the token values.
        val commonRequestParam = PtHttpTools.getCommonRequestParam(bodyParam)
        RaltaraLogUtils.d(TAG, "deleteDeviceInfo str ${commonRequestParam.keys}")

        val subscriberListener = UnBindingListener(callBack)
        if (deleteType == "existTypeCancelShare") {
            // If the HTTP service is null, no request is sent and callBack is never invoked, so
            // deleteDevice neither answers the caller nor clears data.
            GwAccountManager.getAccountHttpService()
                ?.deleteShare(commonRequestParam, subscriberListener) //取消共享设备
        } else {
            GwAccountManager.getAccountHttpService()
                ?.ptDeviceUnbind(commonRequestParam, subscriberListener)
        }
    }

    /**
     * Turns the platform reply into onUnbindSuccessful or onUnbindFailure for the chain started by
     * deleteDevice.
     */
    class UnBindingListener(var callBack: UnbindDeviceCallBack?) : SubscriberListener {
        private fun unBindResult(response: String) {
            try {
                val jsonObject = JSONObject(response)
                if (jsonObject.has("data")) {
                    // The data field is read and then discarded, so a non-string data value throws
                    // and ends in failure.
                    jsonObject.getString("data")
                }
                // A missing code stays -1 and counts as failure; a missing msg is logged as empty.
                var code = -1
                if (jsonObject.has("code")) {
                    code = jsonObject.getInt("code")
                }
                var msg = ""
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg")
                }
                // Three codes are accepted as success. For example, {"code":800001005} succeeds,
                // while {"code":1} fails.
                if (code == 0 || code == 800001005 || code == 800001006
                ) {
                    RaltaraLogUtils.e(TAG, "unbindDevice success")
                    callBack?.onUnbindSuccessful()
                } else {
                    callBack?.onUnbindFailure()
                    RaltaraLogUtils.e(TAG, "unbindDevice fail code $code msg $msg")
                }
            } catch (e: Exception) {
                // Any response that is not a JSON object, or that has a code of the wrong type, is
                // treated as an unbind failure.
                RaltaraLogUtils.e(TAG, "msg ${e.message}")
                callBack?.onUnbindFailure()
            }
        }

        override fun onFail(throwable: Throwable) {
            RaltaraLogUtils.e(TAG, "unbindDevice fail msg ${throwable.message}")
            // The error message goes through the same parser. A null message becomes "", which
            // fails to parse and reports failure, and a JSON message carrying an accepted code
            // counts as success.
            unBindResult(throwable.message ?: "")
        }

        override fun onSuccess(jsonObject: JsonObject) {
            RaltaraLogUtils.e(TAG, "unbindDevice success")
            // The Gson object is turned back into text so that both outcomes share one parser.
            unBindResult(jsonObject.toString())
        }

        /**
         * No work is done when the request starts.
         */
        override fun onStart() {
        }
    }

}
