/*
 * Routes the plugin's requests to the host app over a remote-control channel. Each public method
 * builds a JSON request whose "functionName" names the host operation, then passes it to
 * pluginCallMediation. If the channel is already bound, pluginCallHost sends the request at once.
 * Otherwise the request is parked in waitCallMap and one bind is started; the bind result then
 * replays the parked requests or fails them all. NPS answers make an HTTP round trip first, and
 * the server's reply or the original request goes on to the host the same way.
 */
package com.peldelia.iotplugin.auth

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.raltara.loglibs.RaltaraLogUtils
import com.huawei.smarthome.plugin.communicate.HostRemoteControlManager
import com.huawei.smarthome.plugin.communicate.ICallback
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.SPManager
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.viewmodel.HttpRequestState
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber

/**
 * Singleton, so the bind flags and the pending-request map are shared by every caller in the
 * process; pluginCallMediation and handleWaitBindTask both lock on this same instance.
 */
object PluginAIDLManager {

    /**
     * Log tag passed to every RaltaraLogUtils call in this object.
     */
    private var TAG: String = "PluginAIDLManager"

    /**
     * Set just before bindRemoteService asks for a bind and cleared in both of its callbacks;
     * while it is true, new requests are queued without starting a second bind.
     */
    private var isBindingRemoteService = false//是否正在绑定

    /**
     * Resolved from StrategyContext on first use and then kept, so every bind, isBind check and
     * call goes through the same manager instance.
     */
    private val mHostRemoteControlManager: HostRemoteControlManager by lazy {
        StrategyContext.getHostRemoteControlManager()
    }
    /**
     * Requests waiting for the bind result, keyed by the request JSON itself. JSONObject compares
     * by content, so an identical request queued twice keeps one entry, and both callbacks
     * receive its result.
     */
    private val waitCallMap = HashMap<JSONObject, IPluginAIDLResultCallback?>()

    /**
     * Gate for pluginEvent: set by the result of initPluginBIData, and while it is false
     * pluginEvent sends nothing.
     */
    private var isInitPluginBIData = false//是否成功初始化

    /**
     * Starts one bind to the host. The outcome is delivered only through the ICallback, which
     * clears the binding flag and then settles every queued request.
     */
    private fun bindRemoteService(context: Context) {
        RaltaraLogUtils.i(TAG, "bindRemoteService")
        // Raised before the bind call, so a pluginCallMediation that runs while the bind is
        // pending only queues its request.
        isBindingRemoteService = true
        mHostRemoteControlManager.bindRemoteService(context, object : ICallback {
            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                RaltaraLogUtils.i(
                    TAG,
                    "bindRemoteService onFailure errCode $errCode errMsg $errMsg code $code "
                )
                // Cleared before the queue is drained, so any request made from inside a failure
                // callback sees no bind in progress and starts a fresh one.
                isBindingRemoteService = false
                handleWaitBindTask(false, errCode, errMsg, code)
            }

            override fun onSuccess(errCode: Int, errMsg: String?, code: String?) {
                RaltaraLogUtils.i(
                    TAG,
                    "bindRemoteService onSuccess code $errCode msg $errMsg code $code"
                )
                isBindingRemoteService = false
                // Only errCode 2000 counts as a usable bind; any other code reaching onSuccess
                // fails the queued requests just as onFailure does.
                if (errCode == 2000) {
                    handleWaitBindTask(true, errCode, errMsg, code)
                } else {
                    handleWaitBindTask(false, errCode, errMsg, code)
                }
            }

        })
    }


    /**
     * Settles every request that waited for the bind. On success each one is sent through
     * pluginCallHost; on failure each callback gets the bind's errCode, errMsg and code unchanged.
     * Failures are reported directly on the thread that delivered the bind result, not posted to
     * the handler.
     */
    private fun handleWaitBindTask(
        isSuccessFul: Boolean, errCode: Int, errMsg: String?,
        code: String?
    ) {
        RaltaraLogUtils.i(TAG, "wait call task size is " + waitCallMap.size)
        // With nothing queued, the method returns before taking the lock.
        if (waitCallMap.size == 0) {
            return
        }
        RaltaraLogUtils.i(
            TAG,
            "handleWaitBindTask:" + isSuccessFul + "; code:" + errCode + "; msg:" +
                    BasicTools.getPrivateMsg(errMsg ?: "") + "; response:" + code
        )
        // Copies the map and empties it in one step under the object's lock, so a request queued
        // by pluginCallMediation while the drain runs goes into the fresh map instead of being
        // lost or replayed twice.
        val waitCalls = synchronized(this) { HashMap(waitCallMap).also { waitCallMap.clear() } }
        for (itemKey in waitCalls.keys) {
            // A null value means no callback is waiting for that key, so the entry is skipped.
            val callback = waitCalls[itemKey] ?: continue
            if (isSuccessFul) {
                // At this point the channel is bound, so the request goes straight to the host
                // with the merged callback that queueWaitCall built.
                pluginCallHost(itemKey, callback)
            } else {
                callback.onFailure(errCode, errMsg, code)
            }
            // Overwrites the value of a key that already exists, which does not change the map's
            // structure, so the loop over waitCalls.keys keeps running.
            waitCalls[itemKey] = null
        }
        waitCalls.clear()
        RaltaraLogUtils.e(TAG, "handleWaitBindTask : waitCallMap size " + waitCallMap.size)
    }

    /**
     * Writes one log line for a host call's result. Successes are logged at info level and
     * failures at error level, and errMsg is passed through BasicTools.getPrivateMsg before it is
     * added.
     */
    private fun log(
        functionName: String,
        isSuccess: Boolean,
        errCode: Int,
        errMsg: String?,
        response: String?
    ) {
        val logText = StringBuilder()
        logText.append(" functionName ")
        logText.append(functionName)
        // The branch picks the label, e.g. a failed call with code 5 logs " functionName X
        // onFailure code = 5 msg ...".
        logText.append(if (isSuccess) " onSuccess code = " else " onFailure code = ")
        logText.append(errCode)
        logText.append(" msg ")
        logText.append(BasicTools.getPrivateMsg(errMsg))
        // release 包不输出 response
        if ("RELEASE" != "release".uppercase()) {
            logText.append(" response ")
            logText.append(BasicTools.getPrivateMsg(response))
        }
        if (isSuccess) {
            RaltaraLogUtils.i(TAG, logText.toString())
        } else {
            RaltaraLogUtils.e(TAG, logText.toString())
        }
    }

    //发送nps消息到服务器
    private fun npsToServer(
        owner: LifecycleOwner,
        npsCount: JSONObject,
        callback: IPluginAIDLResultCallback
    ) {
        // Request body for the NPS submit. deviceId becomes null when the cached id is not
        // numeric: "12345" gives 12345L, while "abc" gives null.
        val map = HashMap<String, Any?>()
        map["deviceId"] = DeviceInfoCache.getDeviceId().toLongOrNull()
        map["deviceType"] = BasicCls.getCurrentProductID(TAG)
        map["content"] = npsCount
        // The stored NPS info string is parsed again into JSON and sent under "quts"; the answers
        // themselves go under "content".
        map["quts"] = JSON.parseObject(SPManager.getNpsInfo())
        // The payload is wrapped by PtHttpTools with the common request parameters before it is
        // submitted.
        val commonRequestParam = PtHttpTools.getCommonRequestParam(map)
        val httpVMSubscriber = HttpVMSubscriber(JSONObject::class.java)
        // The observer is bound to the owner's lifecycle, so the result is delivered only while
        // that owner is active. Every outcome except START leads to exactly one
        // pluginCallMediation, so the caller's callback hears from the host in all of those cases.
        httpVMSubscriber.mutableLiveData.observe(
            owner, object : HttpResultObserver<JSONObject?>() {
                override fun onFailed(errCode: Int, errMsg: String?, httpMsg: String?) {
                    super.onFailed(errCode, errMsg, httpMsg)
                    RaltaraLogUtils.i(
                        TAG,
                        "npsToServer errorCode $errCode errorMsg $errMsg httpMsg $httpMsg"
                    )
                    // On an HTTP failure the original answers are still forwarded to the host, so
                    // the submission reaches the host without the server's reply.
                    pluginCallMediation(npsCount, callback)
                }

                override fun onSuccess(data: BasicEntity<JSONObject?>?) {
                    super.onSuccess(data)
                    // START is only a progress state and does nothing; SUCCESS forwards the
                    // server's data; any other status, or a null entity, falls back to the
                    // original request.
                    when (data?.httpRequestState?.status) {
                        HttpRequestState.Status.START -> {
                            RaltaraLogUtils.i(TAG, "npsToServer start")
                        }
                        HttpRequestState.Status.SUCCESS -> {
                            RaltaraLogUtils.i(TAG, "npsToServer success")
                            try {
                                // The cast throws when data is null or not a JSONObject, and the
                                // catch below then forwards npsCount instead.
                                val result = data?.data as JSONObject
                                RaltaraLogUtils.i(TAG, "result $result")
                                pluginCallMediation(result, callback)
                            } catch (e: Throwable) {
                                RaltaraLogUtils.e(TAG, "e npsToServer " + e.message)
                                pluginCallMediation(npsCount, callback)
                            }
                        }
                        else -> {
                            RaltaraLogUtils.i(TAG, "npsToServer error")
                            pluginCallMediation(npsCount, callback)
                        }
                    }
                }
            }.observer as androidx.lifecycle.Observer<in BasicEntity<JSONObject>>)
        // The request is sent only when the account service is available; when
        // getAccountHttpService returns null, nothing is submitted and the callback is never
        // invoked.
        GwAccountManager.getAccountHttpService()?.submitQut(commonRequestParam, httpVMSubscriber)
    }

    /**
     * Sends one request to the bound host. The request must carry "functionName"; without it, the
     * callback fails with -10000 and nothing is sent.
     */
    private fun pluginCallHost(jsonObject: JSONObject, callback: IPluginAIDLResultCallback) {
        val hasFunctionName = jsonObject.containsKey("functionName")
        if (!hasFunctionName) {
            RaltaraLogUtils.i(TAG, "pluginCallHost：hasFunctionName $hasFunctionName")
            callback.onFailure(-10000, "function name error", "")
            return
        }
        val functionName = jsonObject.getString("functionName")
        RaltaraLogUtils.i(TAG, "pluginCallHost ：functionName $functionName")
        // The whole JSON object is serialised to a string for the remote call, so every field set
        // by the public methods becomes part of that string.
        mHostRemoteControlManager.call(jsonObject.toString(), object : ICallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                log(functionName, true, code, msg, response)
                // Results are posted to BasicCls's handler rather than run on the binder thread,
                // so callers get onSuccess and onFailure on that handler's thread.
                BasicCls.getHandler().post { callback.onSuccess(code, msg, response) }
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                log(functionName, false, errCode, errMsg, code)
                BasicCls.getHandler().post { callback.onFailure(errCode, errMsg, code) }
            }
        })
    }

    /**
     * Chooses how to deliver a request: at once if the channel is bound, queued if a bind is
     * already in progress, or queued plus a new bind if not. Locking on the object keeps the flag
     * check and the queue insert together against the drain in handleWaitBindTask.
     */
    @Synchronized
    private fun pluginCallMediation(
        jsonObject: JSONObject,
        callback: IPluginAIDLResultCallback
    ) {
        if (mHostRemoteControlManager.isBind()) {
            pluginCallHost(jsonObject, callback)
        } else {
            // A bind is already under way, so only queue; its result will drain this request
            // together with the others.
            if (isBindingRemoteService) {
                queueWaitCall(jsonObject, callback)
            } else {
                // The request is queued before the bind starts, so it is already in the map even
                // if the bind result comes back before bindRemoteService returns.
                queueWaitCall(jsonObject, callback)
                bindRemoteService(BasicCls.getApplication())
            }
        }
    }

    /**
     * Adds a request to waitCallMap. The JSONObject is the hash key, so a request must not be
     * changed after it is queued or it can no longer be found. When an equal request is already
     * waiting, its callback is chained instead of replaced.
     */
    private fun queueWaitCall(jsonObject: JSONObject, callback: IPluginAIDLResultCallback) {
        val previous = waitCallMap[jsonObject]
        // Chaining keeps the order of arrival: after three equal getCameraList calls A, B and C,
        // the value is ((A then B) then C), so A hears first and C last.
        waitCallMap[jsonObject] = if (previous == null) callback else object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                previous.onSuccess(code, msg, response)
                callback.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                previous.onFailure(errCode, errMsg, code)
                callback.onFailure(errCode, errMsg, code)
            }
        }
    }


    /**
     * 检查小系统信息
     */
    fun checkSmallSystemInfo(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        // Asks the host to check for new firmware for the given device. Code 0 is logged as
        // success, and every result is passed to the optional callback.
        RaltaraLogUtils.i(TAG, "checkSmallSystemInfo")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "notifyHostCheckNewFirmware"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "checkSmallSystemInfo : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 删除设备
     *
     * @param accessId
     * @param deviceId
     */
    fun delDevice(accessId: String, deviceId: String, callback: IPluginAIDLResultCallback) {
        // Asks the host to delete the device; the caller's callback is required here and always
        // gets the result.
        RaltaraLogUtils.i(TAG, "delDevice")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "deleteDevice"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        RaltaraLogUtils.d(TAG, "delDevice $jsonObject")
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                // When the delete succeeds with code 0, every request still waiting for a bind is
                // dropped from the map, and their callbacks are not invoked.
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "delDevice : clear waitCallMap")
                    waitCallMap.clear()
                    RaltaraLogUtils.e(TAG, "delDevice : waitCallMap size " + waitCallMap.size)
                }
                callback.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 删除可视点
     */
    fun deleteVisitPoint(
        accessId: String,
        deviceId: String,
        id: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        RaltaraLogUtils.i(TAG, "deleteVisitPoint")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "delVisitPoint"
        jsonObject["accessId"] = accessId
        // This request sends the device id under "devId", not "deviceId" as most other requests
        // here do.
        jsonObject["devId"] = deviceId
        jsonObject["id"] = id
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "deleteVisitPoint : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 获取摄像头列表
     */
    fun getCameraList(
        accessId: String, deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        // Asks the host for the camera list. The response string is handed to the callback
        // unparsed.
        RaltaraLogUtils.i(TAG, "getCameraList")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getCameraList"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "getCameraList : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 获取设备当前的业务系统类型
     *
     * @param accessId
     * @param deviceId
     * @param callback
     */
    fun getDeviceCurrentSystemType(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        // Asks the host for the device's current business system type; the response is passed on
        // unchanged.
        RaltaraLogUtils.i(TAG, "getDeviceCurrentSystemType")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getDeviceCurrentSystemType"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "getDeviceCurrentSystemType : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 获取固件升级信息
     *
     * @param accessId
     * @param deviceId
     * @param callback
     */
    fun getDeviceFirmwareUpdateInfo(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        RaltaraLogUtils.i(TAG, "getDeviceFirmwareUpdateInfo")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getDeviceFirmwareUpdateInfo"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "getDeviceFirmwareUpdateInfo : success")
                }
                // Unlike the simpler wrappers, this one also logs the full code, message and
                // response on both paths before handing them to the callback.
                RaltaraLogUtils.i(
                    TAG,
                    "getDeviceFirmwareUpdateInfo code $code msg $msg response $response"
                )
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                RaltaraLogUtils.i(
                    TAG,
                    "getDeviceFirmwareUpdateInfo errCode $errCode errMsg $errMsg response $code"
                )
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 获取设备名称
     *
     * @param accessId
     * @param deviceId
     * @param callback
     */
    fun getDeviceName(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        // Asks the host for the device's name. It is the only one of these wrappers with no entry
        // log line.
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getDeviceName"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "getDeviceName : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 获取设备属性
     *
     * @param accessId
     * @param deviceId
     */
    fun getDeviceProperty(
        accessId: String,
        deviceId: String,
        serviceId: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        // The ids are passed through getPrivateMsg before logging, while serviceId is logged as
        // given; serviceId may be null and is then sent as null.
        RaltaraLogUtils.i(
            TAG, "getDeviceProperty accessId " + BasicTools.getPrivateMsg(accessId)
                    + " deviceId " + BasicTools.getPrivateMsg(deviceId) + " serviceId " + serviceId + " "
        )
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getDeviceProperty"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        jsonObject["serviceId"] = serviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "getDeviceProperty : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 获取设备所在房间名
     * @param accessId
     * @param deviceId
     * @param callback
     */
    fun getDeviceRoomName(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        RaltaraLogUtils.i(TAG, "getDeviceRoomName")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getDeviceRoomName"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "getDeviceRoomName : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 获取设备升级状态
     *
     * @param accessId
     * @param deviceId
     * @param callback
     */
    fun getDeviceUpgradeStatus(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback?
    ) {
        RaltaraLogUtils.i(TAG, "getDeviceUpgradeStatus")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getDeviceUpgradeStatus"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "getDeviceUpgradeStatus : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 获取hilink设备详情
     *
     * @param accessId
     * @param deviceId
     * @param callback
     */
    fun getHiLinkDeviceEntity(
        accessId: String?,
        deviceId: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        // Both ids may be null here and are put into the request as given.
        RaltaraLogUtils.i(
            TAG, "getHiLinkDeviceEntity accessId "
                    + BasicTools.getPrivateMsg(accessId) + " deviceId " + BasicTools.getPrivateMsg(deviceId) + " "
        )
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getHiLinkDeviceEntity"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "getDeviceProperty : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 获取华为hms服务对应的code
     *
     * @param accessId
     * @param subAppId
     * @param pluginHmsScope
     * @param obtainType 获取类型
     * @param callback 回调
     */
    fun getHmsCode(
        accessId: String?, subAppId: String?,
        pluginHmsScope: String?,
        obtainType: Int,
        callback: IPluginAIDLResultCallback?
    ) {
        // Needs a callback: without one the method returns silently, and an empty subAppId fails
        // with -1 before anything is sent.
        RaltaraLogUtils.e(TAG, "getHmsCode()")
        if (callback == null) {
            RaltaraLogUtils.e(TAG, "callback isEmpty")
            return
        }
        if (TextUtils.isEmpty(subAppId)) {
            RaltaraLogUtils.e(TAG, "subAppId isEmpty")
            callback.onFailure(-1, "subAppId isEmpty", "")
            return
        }
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getHmsCode"
        jsonObject["accessId"] = accessId
        jsonObject["subAppId"] = subAppId
        jsonObject["pluginHmsScope"] = pluginHmsScope
        // obtainType is sent under the key "targetValue".
        jsonObject["targetValue"] = obtainType
        // The caller's callback is passed through unwrapped, so it is invoked directly, with no
        // extra logging.
        pluginCallMediation(jsonObject, callback)
    }

    /**
     * 获取nps问题
     *
     * @param callback
     */
    fun getNpsIntervalQuestions(
        accessId: String,
        deviceId: String,
        callback: IPluginAIDLResultCallback
    ) {
        // Asks the host for the NPS interval questions. The serial number comes from
        // DeviceInfoCache, and the channel, language, site and npsId values are fixed strings.
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getNpsIntervalQuestions"
        jsonObject["accessId"] = accessId
        jsonObject["sn"] = DeviceInfoCache.getDeviceInfoEntity().sn
        jsonObject["channelCode"] = "APP"
        jsonObject["langCode"] = "zh-cn"
        jsonObject["siteCode"] = "zh-cn"
        jsonObject["npsId"] = "33"
        RaltaraLogUtils.d(TAG, "jsonObject " + jsonObject.toJSONString())
        pluginCallMediation(jsonObject, callback)
    }

    /**
     * 获取nps问题
     *
     * @param batch 第几次填写nps
     * @param callback
     */
    fun getNpsQuestionnaireQuestions(
        accessId: String,
        deviceId: String,
        batch: String?,
        callback: IPluginAIDLResultCallback
    ) {
        // Builds the NPS questionnaire request. batch is sent as "times" and may be null.
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "getNpsQuestionnaireQuestions"
        jsonObject["accessId"] = accessId
        jsonObject["sn"] = DeviceInfoCache.getDeviceInfoEntity().sn
        jsonObject["channelCode"] = "APP"
        jsonObject["langCode"] = "zh-cn"
        jsonObject["siteCode"] = "zh-cn"
        jsonObject["npsId"] = "33"
        // Version dots are removed, e.g. "10.2.3" is sent as "1023".
        jsonObject["cVer"] = BasicTools.appVersionName.replace(".", "")
        // Falls back to an empty string when any link in the model-info chain is null.
        jsonObject["firmware"] = DeviceManager.getModelInfo()?.readOnly?.devInfo?.stVal?.firmwareVer ?: ""
        jsonObject["countryCode"] = "CN"
        // A model cached for the current product ID wins; only when none is cached does the fixed
        // table below choose one, and an unknown product ID yields an empty model.
        var model = DeviceInfoCache.getProductNps(BasicCls.getCurrentProductID(TAG))
        if (model == null) {
            model = when (BasicCls.getCurrentProductID(TAG)) {
                "2O91" -> {
                    "SHEP-SC0-DO 3K"
                }
                "2LIK" -> {
                    "SHEP-SCO0-DO3K"
                }
                "25R1" -> {
                    "SHEP-SO0-DO"
                }
                "2MZN" -> {
                    "SHEP-SCO0-DO3K-DC"
                }
                "2LC9" -> {
                    "SHEP-SCO0-DO4G"
                }
                else -> {
                    ""
                }
            }
        }
        jsonObject["model"] = model
        jsonObject["times"] = batch
        RaltaraLogUtils.d(TAG, "jsonObject " + jsonObject.toJSONString())
        pluginCallMediation(jsonObject, callback)
    }

    /**
     * 为插件中的bi初始化接口
     *
     * @param pluginName 插件名称
     */
    fun initPluginBIData(
        accessId: String,
        deviceId: String,
        pluginName: String,
        callback: IPluginAIDLResultCallback?
    ) {
        // Registers the plugin for BI with the host. Its result sets the flag that pluginEvent
        // checks, so this must succeed before any pluginEvent call is sent.
        RaltaraLogUtils.i(TAG, "initPluginBIData()")
        // An empty pluginName fails with code 20 and an empty message, without contacting the
        // host.
        if (TextUtils.isEmpty(pluginName)) {
            RaltaraLogUtils.e(TAG, "initPluginBIData() pluginName or context isEmpty")
            callback?.onFailure(20, "", "")
            return
        }
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "initPluginBIData"
        jsonObject["accessId"] = accessId
        jsonObject["devId"] = deviceId
        jsonObject["pluginName"] = pluginName
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                // Any onSuccess sets the flag, whatever its code; only onFailure, including a
                // failed bind, clears it.
                isInitPluginBIData = true
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                isInitPluginBIData = false
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 跳转到host宿主页
     *
     * @param accessId
     * @param deviceId
     * @param targetView
     * @param data
     * @param pageViewId
     * @param callback
     */
    fun openHostView(
        accessId: String,
        deviceId: String,
        targetView: Int,
        data: String?,
        pageViewId: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        RaltaraLogUtils.i(TAG, "openHostView")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "openHostView"
        jsonObject["accessId"] = accessId
        jsonObject["targetView"] = targetView
        jsonObject["data"] = data
        // pageViewId is sent under the key "pageIdentifier", and targetView goes as a number.
        jsonObject["pageIdentifier"] = pageViewId
        jsonObject["deviceId"] = deviceId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "openHostView : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 跳转到商城
     *
     * @param accessId
     * @param deviceId
     * @param url
     * @param callback
     */
    fun openVMall(accessId: String, deviceId: String, url: String?, callback: IPluginAIDLResultCallback?) {
        // Asks the host to open the given url. deviceId is not written into the request.
        RaltaraLogUtils.i(TAG, "openVMall")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "openVMall"
        jsonObject["accessId"] = accessId
        jsonObject["url"] = url
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "openVMall : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 上传插件bi耗时事件
     */
    fun pluginBiConsumingTimeEvent(
        accessId: String,
        deviceId: String,
        biData: JSONObject,
        callback: IPluginAIDLResultCallback
    ) {
        RaltaraLogUtils.i(TAG, "pluginBiConsumingTimeEvent()")
        val jsonObject = JSONObject()
        // The host function name is "pluginBiTimeConsumingEvent", which differs from this method's
        // name, and biData is nested whole under the key "jsonObject".
        jsonObject["functionName"] = "pluginBiTimeConsumingEvent"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        jsonObject["jsonObject"] = biData
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "pluginBiConsumingTimeEvent : success")
                }
                callback.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 上传插件bi事件
     */
    fun pluginBiEvent(
                      accessId: String,
                      deviceId: String,
                      biData: JSONObject,
                      callback: IPluginAIDLResultCallback) {
        // Same request shape as pluginBiConsumingTimeEvent, sent under the host function name
        // "pluginBiEvent".
        RaltaraLogUtils.i(TAG, "pluginBiEvent()")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "pluginBiEvent"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        jsonObject["jsonObject"] = biData
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "pluginBiEvent : success")
                }
                callback.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback.onFailure(errCode, errMsg, code)
            }
        })
    }
    /**
     * 上传插件事件，可在eventString中设置特殊参数
     *
     * @param subEventId 插件上报指定的事件ID
     * @param errorCode 错误码
     * @param timeCost 耗时时间，-1 表示不上报
     * @param eventString 额外参数，如果没有，可传入null
     */

    fun pluginEvent(
        accessId: String,
        deviceId: String,
        subEventId: String,
        errorCode: Int,
        timeCost: Long,
        eventString: String?
    ) {
        // Fire-and-forget event report with no caller callback; results are only logged.
        RaltaraLogUtils.i(TAG, "pluginEvent() timeCost,subEventId:$subEventId")
        // Events sent before initPluginBIData succeeds, or after it fails, are dropped with only a
        // log line.
        if (!isInitPluginBIData) {
            RaltaraLogUtils.i(TAG, "event is not init")
            return
        }
        if (TextUtils.isEmpty(subEventId) || TextUtils.isEmpty("" + errorCode)
            || TextUtils.isEmpty("" + timeCost)
        ) {
            RaltaraLogUtils.e(TAG, "pluginEvent() subEventId or errorCode or timeCost or context isEmpty")
            return
        }
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "pluginEvent"
        jsonObject["accessId"] = accessId
        jsonObject["subeventid"] = subEventId
        jsonObject["errorcode"] = errorCode
        // A timeCost of -1 leaves "timecost" out of the request; the shorter overloads below
        // always pass -1.
        if (timeCost != -1L) {
            jsonObject["timecost"] = timeCost
        }
        // A null eventString leaves its key out of the request.
        if (eventString != null) {
            jsonObject["eventString"] = eventString
        }
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                log("pluginEvent", true, code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                log("pluginEvent", false, errCode, errMsg, code)
            }
        })
    }

    /**
     * 向物模型发送指令
     *
     * @param accessId
     * @param deviceId
     * @param serviceId
     * @param payloadStr
     */
    fun pushSendCommand(
        accessId: String,
        deviceId: String,
        serviceId: String?,
        payloadStr: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        // Sends a command for the given service. The payload string is passed on as-is under
        // "payload", and the host function name is "sendCommand".
        RaltaraLogUtils.i(
            TAG, "pushSendCommand accessId " + BasicTools.getPrivateMsg(accessId)
                    + " deviceId " + BasicTools.getPrivateMsg(deviceId) + " payloadStr " + payloadStr + " "
        )
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "sendCommand"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        jsonObject["serviceId"] = serviceId
        jsonObject["payload"] = payloadStr
        // Code 0 is logged as success; every result goes to the optional callback.
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "pushSendCommand : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 设置设备名称
     *
     * @param deviceName
     */
    fun setDeviceName(accessId: String, deviceId: String, deviceName: String?, callback: IPluginAIDLResultCallback?) {
        // Asks the host to rename the device; deviceName may be null and is then sent as null.
        RaltaraLogUtils.i(TAG, "setDeviceName")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "setDeviceName"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        jsonObject["deviceName"] = deviceName
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "setDeviceName : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 设置设备所处房间名
     *
     * @param accessId
     * @param deviceId
     * @param roomName
     * @param callback
     */
    fun setDeviceRoomName(
        accessId: String, deviceId: String, roomName: String?,
        callback: IPluginAIDLResultCallback?
    ) {
        // Asks the host to set the device's room name; roomName may be null.
        RaltaraLogUtils.i(TAG, "setDeviceRoomName")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "setDeviceRoomName"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        jsonObject["roomName"] = roomName
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "setDeviceRoomName : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 设置开关通知
     *
     * @param accessId
     * @param deviceId
     */
    fun setNotification(accessId: String, deviceId: String, enable: Boolean, callback: IPluginAIDLResultCallback?) {
        RaltaraLogUtils.i(TAG, "setNotification")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "setNotification"
        jsonObject["accessId"] = accessId
        jsonObject["deviceId"] = deviceId
        // The flag is sent as a string, "1" for true and "0" for false.
        if (enable) {
            jsonObject["enable"] = "1"
        } else {
            jsonObject["enable"] = "0"
        }
        RaltaraLogUtils.d(TAG, "jsonObject $jsonObject")
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "setNotification : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * Submits NPS answers. It does not call the host directly: npsToServer posts them to the
     * server first, and the host receives the server's reply on success or this request otherwise.
     * The owner's lifecycle decides whether that reply is ever delivered.
     */
    fun submitNpsQuestionnaireQuestions(
        owner: LifecycleOwner,
        accessId: String?,
        sn: String?,
        id: String?,
        answers: String?,
        times: String,
        callback: IPluginAIDLResultCallback
    ) {
        // The fixed fields match getNpsQuestionnaireQuestions, with id and answers added, so the
        // host sees the same context for a questionnaire's fetch and its submission.
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "submitNpsQuestionnaireQuestions"
        jsonObject["accessId"] = accessId
        jsonObject["sn"] = sn
        jsonObject["channelCode"] = "APP"
        jsonObject["langCode"] = "zh-cn"
        jsonObject["siteCode"] = "zh-cn"
        jsonObject["npsId"] = "33"
        jsonObject["cVer"] = BasicTools.appVersionName.replace(".", "")
        jsonObject["countryCode"] = "CN"
        jsonObject["firmware"] = DeviceManager.getModelInfo()?.readOnly?.devInfo?.stVal?.firmwareVer ?: ""
        // Model lookup is the same as in getNpsQuestionnaireQuestions: a cached value first, then
        // the fixed table, and an empty string for an unknown product.
        var model = DeviceInfoCache.getProductNps(BasicCls.getCurrentProductID(TAG))
        if (model == null) {
            model = when (BasicCls.getCurrentProductID(TAG)) {
                "2O91" -> {
                    "SHEP-SC0-DO 3K"
                }
                "2LIK" -> {
                    "SHEP-SCO0-DO3K"
                }
                "25R1" -> {
                    "SHEP-SO0-DO"
                }
                "2MZN" -> {
                    "SHEP-SCO0-DO3K-DC"
                }
                "2LC9" -> {
                    "SHEP-SCO0-DO4G"
                }
                else -> {
                    ""
                }
            }
        }
        jsonObject["model"] = model
        jsonObject["times"] = times
        jsonObject["id"] = id
        jsonObject["answers"] = answers
        RaltaraLogUtils.i(TAG, "jsonObject " + jsonObject.toJSONString())
        // This request becomes the "content" of the HTTP call and is also what is forwarded to the
        // host when the server call fails.
        npsToServer(owner, jsonObject, callback)
    }

    /**
     * 语音控制
     *
     * @param isStartVoiceControl
     * @param prodId 设备型号
     * @param callback
     */
    fun voiceControl(accessId: String, deviceId: String, isStartVoiceControl: String?, prodId: String?,
                     callback: IPluginAIDLResultCallback?) {
        // Starts or stops voice control on the host. deviceId is not written into the request.
        RaltaraLogUtils.i(TAG, "voiceControl")
        val jsonObject = JSONObject()
        jsonObject["functionName"] = "voiceControl"
        jsonObject["accessId"] = accessId
        jsonObject["isStartVoiceControl"] = isStartVoiceControl
        // The product id goes under the key "key_device_prodid".
        jsonObject["key_device_prodid"] = prodId
        pluginCallMediation(jsonObject, object : IPluginAIDLResultCallback {
            override fun onSuccess(code: Int, msg: String?, response: String?) {
                if (code == 0) {
                    RaltaraLogUtils.e(TAG, "voiceControl : success")
                }
                callback?.onSuccess(code, msg, response)
            }

            override fun onFailure(errCode: Int, errMsg: String?, code: String?) {
                callback?.onFailure(errCode, errMsg, code)
            }
        })
    }

    /**
     * 上传插件事件
     *
     * @param subEventId 插件上报指定的事件ID
     * @param errorCode 错误码
     * @param eventString 额外参数，如果没有，可传入null
     */

    fun pluginEvent(
        accessId: String,
        deviceId: String,
        subEventId: String,
        errorCode: Int,
        eventString: String?
    ) {
        // Delegates with timeCost -1, so the request has no "timecost" field.
        pluginEvent(accessId, deviceId, subEventId, errorCode, -1, eventString)
    }

    /**
     * 上传插件事件
     *
     * @param subEventId 插件上报指定的事件ID
     * @param errorCode 错误码
     */

    fun pluginEvent(accessId: String, deviceId: String, subEventId: String, errorCode: Int) {
        // Delegates with timeCost -1 and no eventString, so the request has only the access id,
        // event id and error code.
        pluginEvent(accessId, deviceId, subEventId, errorCode, -1, null)
    }
}
