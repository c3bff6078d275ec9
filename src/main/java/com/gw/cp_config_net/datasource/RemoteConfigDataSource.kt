/*
 * Turns device network-setup calls into coroutine results, using an injected HTTP service and the
 * device messaging and network-config SDKs. Callback APIs are bridged by making a one-slot
 * Channel, letting the callback trySend the outcome, and suspending on receive. Flow APIs are
 * mapped one emission at a time. A Success carrying a JsonObject is turned back into a string,
 * parsed with moshi into HttpResp<T>, and its data becomes the payload. A Fail whose exception
 * message parses as an HttpResp with a non-null code is rewrapped as ResponseNotSuccessException,
 * so callers can tell server error codes apart from local failures.
 */
package com.gw.cp_config_net.datasource

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gw.cp_config_net.entity.http.BleTankeyRespone
import com.gw.cp_config_net.entity.http.DeviceBindResponse
import com.gw.cp_config_net.entity.http.DeviceInfoEntity
import com.gw.player.entity.ErrorInfo
import com.peldania.lib_http.HttpModule
import com.peldania.lib_http.HttpResp
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.ResponseNotSuccessException
import com.peldania.lib_http.moshi
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_utils.time.TimeZoneUtils
import com.landalia.iotvideo.message.BuiltInCmd
import com.landalia.iotvideo.message.IMessageSingleListener
import com.landalia.iotvideo.message.MessageDomain
import com.landalia.iotvideo.message.MessageMgr
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.netconfig.data.NetMatchTokenResult
import com.landalia.iotvideo.player.api.IIoTCallback
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The injected httpService is the only state the instance keeps, so separate calls share nothing
 * except that service.
 */
class RemoteConfigDataSource @Inject constructor(private val httpService: HttpServiceWrapper) {
    companion object {
        private const val TAG = "RemoteConfigDataSource"
    }
    /**
     * SN码查询DeviceId
     */
    suspend fun devSN2DeviceId(snCode: String): RespResult<DeviceInfoEntity> {
        // Capacity 1 lets trySend succeed from the callback thread before receive has started.
        // While that slot is still full, a later trySend fails and its value is dropped, so
        // receive returns the first outcome delivered.
        val channel = Channel<RespResult<DeviceInfoEntity>>(capacity = 1)
        // The entity may be null, and it is passed on as Success(null) rather than treated as an
        // error.
        val onSuccess: (DeviceInfoEntity?) -> Unit = {
            channel.trySend(RespResult.Success(it))
        }
        // A ResponseNotSuccessException becomes ServerError with the server's code and msg; every
        // other throwable becomes LocalError carrying the throwable itself.
        val onFail: (Throwable) -> Unit = { t: Throwable ->
            if (t is ResponseNotSuccessException) {
                channel.trySend(RespResult.ServerError(t.code, t.msg))
            } else {
                channel.trySend(RespResult.LocalError(t))
            }
        }
        httpService.getDevInfoBySN(snCode, object : SubscriberListener {
            override fun onStart() {}

            // Any failure in this method goes to the listener's own onFail below, not straight to
            // the lambda, so it gets the same error-code parsing as transport errors.
            override fun onSuccess(jsonObject: JsonObject) {
                RaltaraLogUtils.i("HttpKt", "onSuccess:$jsonObject")
                try {
                    val bodyJsonStr = jsonObject.toString()
                    // The anonymous TypeToken subclass keeps the generic argument, so moshi gets
                    // an adapter for HttpResp<DeviceInfoEntity> and not for a raw HttpResp.
                    val type = object : TypeToken<HttpResp<DeviceInfoEntity>>() {}.type
                    val httpBean = try {
                        // A parse exception is logged and turned into null, so bad JSON takes the
                        // null branch below instead of escaping.
                        moshi.adapter<HttpResp<DeviceInfoEntity>>(type).fromJson(bodyJsonStr)
                    } catch (e: Exception) {
                        RaltaraLogUtils.e("HttpKt", "json：$bodyJsonStr convert to type:$type", e)
                        null
                    }
                    if (httpBean != null) {
                        onSuccess.invoke(httpBean.data)
                    } else {
                        // Trace: the IllegalAccessException message is not HttpResp JSON, so the
                        // listener's onFail cannot parse it, falls through to onFail.invoke, and
                        // the caller gets LocalError.
                        this.onFail(IllegalAccessException("moshi JSON转HttpResp<${DeviceInfoEntity::class}>失败"))
                    }
                } catch (e: Exception) {
                    // Also catches failures outside the inner try, such as an exception thrown
                    // while serializing the JsonObject, and sends them down the same path.
                    this.onFail(e)
                }
            }

            // The transport error message may hold the server's response body, so it is parsed
            // before the failure is reported.
            override fun onFail(throwable: Throwable) {
                val message = throwable.message
                if (message != null) {
                    // 尝试把错误信息解析为服务端返回的错误码
                    val type = object : TypeToken<HttpResp<Any>>() {}.type
                    // Example: if the message parses to an HttpResp whose code is 10001, the
                    // caller gets ServerError(10001, msg) instead of LocalError.
                    val failBean = try {
                        moshi.adapter<HttpResp<Any>>(type).fromJson(message)
                    } catch (e: Exception) {
                        RaltaraLogUtils.e("HttpKt", "json：$message convert to type:$type", e)
                        null
                    }
                    // A message that parses but has no code is not treated as a server error; it
                    // falls through to the plain throwable.
                    val code = failBean?.code
                    if (code != null) {
                        onFail.invoke(ResponseNotSuccessException(code, failBean?.msg, failBean, message))
                        // The return keeps the same failure from being sent a second time as
                        // LocalError below.
                        return
                    }
                }
                // Reached when the message is null, is not parseable JSON, or has no code; the
                // original throwable is passed on unchanged.
                onFail.invoke(throwable)
            }
        })
        // Suspends until a callback sends a result. If the service never calls back, the coroutine
        // waits until it is cancelled.
        return channel.receive()
    }


    /**
     * Defaults come from the device: timeArea is the default zone ID, and timeZone is the current
     * offset times 3600, so an offset of 8 gives 28800. Latitude and longitude default to empty
     * strings, not null.
     */
    fun deviceBind(
        deviceId: String,
        permission: Long,
        token: String,
        devType: Int,
        deviceSN: String,
        timeArea: String = TimeZone.getDefault().id,
        timeZone: Int = (TimeZoneUtils.getCurrentTimeZone() * 3600).toInt(),
        latitude: String? = "",
        longitude: String? = "",
        ip: String,
        productID: String
    ): Flow<HttpAction<DeviceBindResponse>> {
        // deviceId is given in both the first and third argument positions, with an empty string
        // between them.
        return httpService.deviceBindFlow(
            deviceId,
            "",
            deviceId,
            permission,
            token,
            devType,
            deviceSN,
            timeArea,
            timeZone,
            latitude,
            longitude,
            ip,
            productID
        ).map {
            // Each upstream action is converted on its own, so Loading, Success and Fail keep
            // their order in the returned flow.
            when (it) {
                is HttpAction.Fail -> {
                    val message = it.t.message
                    // The original failure is the default; it is replaced only when the message
                    // parses to an HttpResp with a non-null code.
                    var action: HttpAction<DeviceBindResponse> = HttpAction.Fail(it.t)
                    if (message != null) {
                        val failType = object : TypeToken<HttpResp<Any>>() {}.type
                        val failBean = try {
                            moshi.adapter<HttpResp<Any>>(failType).fromJson(message)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$message convert to type:$failType", e)
                            null
                        }
                        val code = failBean?.code
                        if (code != null) {
                            action = HttpAction.Fail(ResponseNotSuccessException(code, failBean?.msg, failBean, message))
                        }
                    }
                    action
                }
                is HttpAction.Loading -> HttpAction.Loading()
                is HttpAction.Success -> {
                    val jsonObject = it.data
                    // A Success with no body becomes a Fail, so downstream Success never stands
                    // for a missing JsonObject.
                    if (jsonObject == null) {
                        HttpAction.Fail(IllegalAccessException("jsonObject==null"))
                    } else {
                        try {
                            val bodyJsonStr = jsonObject.toString()
                            val type = object :
                                TypeToken<HttpResp<DeviceBindResponse>>() {}.type
                            val httpBean = try {
                                moshi.adapter<HttpResp<DeviceBindResponse>>(type).fromJson(bodyJsonStr)
                            } catch (e: Exception) {
                                RaltaraLogUtils.e("HttpKt", "json：$bodyJsonStr convert to type:$type", e)
                                null
                            }
                            // A parsed bean whose data is null still produces Success with null
                            // data.
                            if (httpBean != null) {
                                HttpAction.Success(httpBean.data)
                            } else {
                                // Return HttpAction.Fail instead of throwing
                                HttpAction.Fail(IllegalAccessException("moshi JSON转HttpResp<${HttpModule::class}>失败"))
                            }
                        } catch (e: Exception) {
                            // Return HttpAction.Fail instead of throwing
                            HttpAction.Fail(e)
                        }
                    }
                }
            }

        }
    }

    /**
     * The toLong call runs before the flow is built. A non-numeric deviceId therefore throws
     * NumberFormatException straight to the caller, with no null result.
     */
    suspend fun getBleConfigTankey(deviceId: String): BleTankeyRespone? {
        // Holds the one value handed back after collection ends.
        val channel = Channel<BleTankeyRespone?>(capacity = 1)

        // Failure and success are converted in the same way as in deviceBind, but here the outcome
        // is then reduced to a nullable value.
        val flow: Flow<HttpAction<BleTankeyRespone>> = httpService.getBleConfigTankey(deviceId.toLong()).map {
            when (it) {
                is HttpAction.Fail -> {
                    val message = it.t.message
                    var action: HttpAction<BleTankeyRespone> = HttpAction.Fail(it.t)
                    if (message != null) {
                        val failType = object : TypeToken<HttpResp<Any>>() {}.type
                        val failBean = try {
                            moshi.adapter<HttpResp<Any>>(failType).fromJson(message)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$message convert to type:$failType", e)
                            null
                        }
                        val code = failBean?.code
                        if (code != null) {
                            action = HttpAction.Fail(ResponseNotSuccessException(code, failBean?.msg, failBean, message))
                        }
                    }
                    action
                }
                is HttpAction.Loading -> HttpAction.Loading()
                is HttpAction.Success -> {
                    val jsonObject = it.data
                    if (jsonObject == null) {
                        HttpAction.Fail(IllegalAccessException("jsonObject==null"))
                    } else {
                        try {
                            val bodyJsonStr = jsonObject.toString()
                            val type = object :
                                TypeToken<HttpResp<BleTankeyRespone>>() {}.type
                            val httpBean = try {
                                moshi.adapter<HttpResp<BleTankeyRespone>>(type).fromJson(bodyJsonStr)
                            } catch (e: Exception) {
                                RaltaraLogUtils.e("HttpKt", "json：$bodyJsonStr convert to type:$type", e)
                                null
                            }
                             httpBean?.let {
                                HttpAction.Success(it.data)
                            } ?: HttpAction.Fail(IllegalAccessException("moshi JSON转HttpResp<${HttpModule::class}>失败"))
                        } catch (e: Exception) {
                            // Return HttpAction.Fail instead of throwing
                            HttpAction.Fail(e)
                        }
                    }
                }
            }

        }
        // collect runs the whole flow before receive below is reached. Loading is ignored, any
        // Fail sends null, and Success sends its data, which may itself be null.
        flow.collect {
           RaltaraLogUtils.i(TAG, "getBleConfigTankey: "+it)
             when (it) {
                 is HttpAction.Loading -> {

                 }
                 is HttpAction.Fail -> {
                     channel.send(null)
                 }
                 is HttpAction.Success -> {
                     channel.send(it.data)
                 }
             }
        }
        // Returns null for both server and local failures, so callers cannot tell them apart or
        // see an error code.
        return channel.receive()
    }

    /**
     * Returns the converted flow lazily; no request is made until a collector subscribes.
     */
    fun getConfigToken(accessId: String, termId: String, deviceId: String): Flow<HttpAction<NetMatchTokenResult>> {
        // Failure rewrapping, Loading re-creation and body parsing follow the same rules as
        // deviceBind, with NetMatchTokenResult as the payload type.
        return httpService.getConfigNetToken(accessId, termId,deviceId,300).map {
            when (it) {
                is HttpAction.Fail -> {
                    val message = it.t.message
                    var action: HttpAction<NetMatchTokenResult> = HttpAction.Fail(it.t)
                    if (message != null) {
                        val failType = object : TypeToken<HttpResp<Any>>() {}.type
                        val failBean = try {
                            moshi.adapter<HttpResp<Any>>(failType).fromJson(message)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$message convert to type:$failType", e)
                            null
                        }
                        val code = failBean?.code
                        if (code != null) {
                            action = HttpAction.Fail(ResponseNotSuccessException(code, failBean?.msg, failBean, message))
                        }
                    }
                    action
                }
                is HttpAction.Loading -> HttpAction.Loading()
                is HttpAction.Success -> {
                    val jsonObject = it.data
                    if (jsonObject == null) {
                        HttpAction.Fail(IllegalAccessException("jsonObject==null"))
                    } else {
                        try {
                            val bodyJsonStr = jsonObject.toString()
                            val type = object :
                                    TypeToken<HttpResp<NetMatchTokenResult>>() {}.type
                            val httpBean = try {
                                moshi.adapter<HttpResp<NetMatchTokenResult>>(type).fromJson(bodyJsonStr)
                            } catch (e: Exception) {
                                RaltaraLogUtils.e("HttpKt", "json：$bodyJsonStr convert to type:$type", e)
                                null
                            }
                            if (httpBean != null) {
                                HttpAction.Success(httpBean.data)
                            } else {
                                // Return HttpAction.Fail instead of throwing
                                HttpAction.Fail(IllegalAccessException("moshi JSON转HttpResp<${HttpModule::class}>失败"))
                            }
                        } catch (e: Exception) {
                            // Return HttpAction.Fail instead of throwing
                            HttpAction.Fail(e)
                        }
                    }
                }
            }

        }
    }
    /**
     * 查询设备在线状态
     */
    fun queryDeviceOnlineStatus(token: String):Flow<HttpAction<NetConfigResult>>{
        // Same conversion as deviceBind, with NetConfigResult as the payload. The token is the
        // only input sent to the service.
        return httpService.queryDeviceOnlineStatus(token).map {
            when (it) {
                is HttpAction.Fail -> {
                    val message = it.t.message
                    var action: HttpAction<NetConfigResult> = HttpAction.Fail(it.t)
                    if (message != null) {
                        val failType = object : TypeToken<HttpResp<Any>>() {}.type
                        val failBean = try {
                            moshi.adapter<HttpResp<Any>>(failType).fromJson(message)
                        } catch (e: Exception) {
                            RaltaraLogUtils.e("HttpKt", "json：$message convert to type:$failType", e)
                            null
                        }
                        val code = failBean?.code
                        if (code != null) {
                            action = HttpAction.Fail(ResponseNotSuccessException(code, failBean?.msg, failBean, message))
                        }
                    }
                    action
                }
                is HttpAction.Loading -> HttpAction.Loading()
                is HttpAction.Success -> {
                    val jsonObject = it.data
                    if (jsonObject == null) {
                        HttpAction.Fail(IllegalAccessException("jsonObject==null"))
                    } else {
                        try {
                            val bodyJsonStr = jsonObject.toString()
                            val type = object :
                                    TypeToken<HttpResp<NetConfigResult>>() {}.type
                            val httpBean = try {
                                moshi.adapter<HttpResp<NetConfigResult>>(type).fromJson(bodyJsonStr)
                            } catch (e: Exception) {
                                RaltaraLogUtils.e("HttpKt", "json：$bodyJsonStr convert to type:$type", e)
                                null
                            }
                            if (httpBean != null) {
                                HttpAction.Success(httpBean.data)
                            } else {
                                // Return HttpAction.Fail instead of throwing
                                HttpAction.Fail(IllegalAccessException("moshi JSON转HttpResp<${HttpModule::class}>失败"))
                            }
                        } catch (e: Exception) {
                            // Return HttpAction.Fail instead of throwing
                            HttpAction.Fail(e)
                        }
                    }
                }
            }

        }
    }


    /**
     * Sends the config string to the device as a built-in AP_NET_CONFIG message. toByteArray()
     * with no argument encodes it as UTF-8, and ip is passed through unchanged.
     */
    suspend fun sendTWifiInfo(deviceId:String,netConfigString:String, ip:Int):RespResult<ByteArray>{
        // One-slot channel; the first of reply, ack or error to be trySent is what receive
        // returns.
        val channel = Channel<RespResult<ByteArray>>(capacity = 1)
        MessageMgr.sendMsgToDevice(
            deviceId, MessageDomain.BUILT_IN, BuiltInCmd.AP_NET_CONFIG,
            netConfigString.toByteArray(), 0L, true, true, ip, object :
                IMessageSingleListener<ByteArray> {
                override fun onRecvData(data: ByteArray) {
                    super.onRecvData(data)
                    // The reply data resolves the call as Success.
                    channel.trySend(RespResult.Success(data))
                }
                override fun onSend(msgId: Long) {
                    // Only calls the default; a send notice does not resolve the call.
                    super.onSend(msgId)
                }

                override fun onAck(ack: ByteArray) {
                    super.onAck(ack)
                    // An ack also counts as Success, so the result may hold either the ack bytes
                    // or the reply bytes, whichever arrives first.
                    channel.trySend(RespResult.Success(ack))
                }

                override fun onError(error: ErrorInfo?) {
                    super.onError(error)
                    // A null error is sent as code -1 with an empty message.
                    error?.apply {
                        // A non-null error gives ServerError with its own code and message.
                        channel.trySend(RespResult.ServerError(errorCode, errorMsg))
                    } ?: channel.trySend(RespResult.ServerError(-1, ""))

                }
            })
        // Suspends until one of the callbacks above delivers, or until the coroutine is cancelled.
        return channel.receive()
    }
    // 当前实现使用Channel进行挂起转换
    suspend fun subscribeDevice(devToken:String,deviceId:String):RespResult<Boolean>{
        val channel = Channel<RespResult<Boolean>>(capacity = 1)
        RaltaraLogUtils.i(TAG,"subscribeDevice: deviceId $deviceId")
        // The SDK call starts the subscription; the result arrives later through the callback
        // object.
        DevNetConfigMgr.subscribeDevice(devToken,deviceId,object :IIoTCallback<Int>{
            override fun onSuccess(data: Int) {
                super.onSuccess(data)
                RaltaraLogUtils.i(TAG,"subscribeDevice onSuccess:$data")
                channel.trySend(RespResult.Success(true))
            }

            // onStart only logs and does not resolve the channel, so receive keeps waiting for
            // onSuccess or onError.
            override fun onStart() {
                super.onStart()
                RaltaraLogUtils.i(TAG,"subscribeDevice T dev onStart")
            }

            override fun onError(error: ErrorInfo?) {
                super.onError(error)
                val code = error?.errorCode
                val reason = error?.errorMsg
                RaltaraLogUtils.i(TAG,"subscribeDevice onError:errorCode$code, reason:$reason")
                // The code and message are read from the error object again, not from the code and
                // reason values logged above.
                channel.trySend(RespResult.ServerError(error?.errorCode ?:-1, error?.errorMsg?:""))
            }
        })
        // Suspends until onSuccess or onError fires. Only the first delivered outcome is returned.
        return channel.receive()
    }

}
