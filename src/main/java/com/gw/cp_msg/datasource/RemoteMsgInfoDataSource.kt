/*
 * Fetches one page of message info through a callback-based HTTP wrapper and turns it into a
 * suspending call that yields a RespResult. On success the listener parses the JSON body with
 * Moshi. On failure it tries to read a server error code out of the exception message. Both paths
 * send into a capacity-one channel, and its single receive is the function's return value.
 */
package com.gw.cp_msg.datasource

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gw.cp_msg.entity.http.MsgInfoListEntity
import com.peldania.lib_http.HttpResp
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.ResponseNotSuccessException
import com.peldania.lib_http.moshi
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

class RemoteMsgInfoDataSource @Inject constructor(
    private val httpService: HttpServiceWrapper
) {
    companion object {
        private const val TAG = "RemoteMsgDataSource"
    }

    /**
     * Returns Success, ServerError or LocalError, depending on which callback path runs.
     */
    suspend fun loadMsgInfo(
        tag: String,
        lastId: Long,
        pageSize: Int
    ): RespResult<MsgInfoListEntity> {
        // With capacity one, trySend from the callback succeeds without suspending, and receive
        // below waits for that value.
        val channel = Channel<RespResult<MsgInfoListEntity>>(1)
        val onSuccessFn: (MsgInfoListEntity?) -> Unit = {
            channel.trySend(RespResult.Success(it))
        }
        // ResponseNotSuccessException becomes ServerError with its code and msg; any other
        // throwable becomes LocalError.
        val onFailFn: (Throwable) -> Unit = {
            if (it is ResponseNotSuccessException){
                channel.trySend(RespResult.ServerError(it.code, it.msg))
            } else {
                channel.trySend(RespResult.LocalError(it))
            }
        }
        httpService.getMsgInfoList(tag, lastId, pageSize, object : SubscriberListener {
            override fun onStart() {}

            override fun onSuccess(jsonObject: JsonObject) {
                RaltaraLogUtils.i("HttpKt", "onSuccess:$jsonObject")
                try {
                    val json = jsonObject.toString()
                    val type: Type = object : TypeToken<HttpResp<MsgInfoListEntity>>() {}.type
                    val resp: HttpResp<MsgInfoListEntity>? = try {
                        moshi.adapter<HttpResp<MsgInfoListEntity>>(type).fromJson(json)
                    } catch (e: Exception) {
                        RaltaraLogUtils.e("HttpKt", "json\uff1a$json convert to type:$type", e)
                        null
                    }
                    // A parse failure gives null and goes to onFail; a null data field still gives
                    // Success(null).
                    if (resp != null) {
                        onSuccessFn(resp.data)
                    } else {
                        // This calls the listener's own onFail, so the exception also passes
                        // through the error-code check.
                        onFail(IllegalAccessException("moshi JSON\u8f6cHttpResp<${MsgInfoListEntity::class}>\u5931\u8d25"))
                    }
                } catch (e: Exception) {
                    onFail(e)
                }
            }

            override fun onFail(throwable: Throwable) {
                // 错误信息可能是服务端返回的 JSON，尝试解析出错误码
                val message = throwable.message
                if (message != null) {
                    val type: Type = object : TypeToken<HttpResp<Any>>() {}.type
                    val resp: HttpResp<Any>? = try {
                        moshi.adapter<HttpResp<Any>>(type).fromJson(message)
                    } catch (e: Exception) {
                        RaltaraLogUtils.e("HttpKt", "json\uff1a$message convert to type:$type", e)
                        null
                    }
                    val code = resp?.code
                    val msg = resp?.msg
                    // For example, a message {"code":10001,"msg":"x"} gives ServerError(10001,
                    // "x"); a non-JSON message or one without code gives LocalError.
                    if (code != null) {
                        onFailFn(ResponseNotSuccessException(code, msg, resp, message))
                        return
                    }
                }
                onFailFn(throwable)
            }
        })
        return channel.receive()
    }
}
