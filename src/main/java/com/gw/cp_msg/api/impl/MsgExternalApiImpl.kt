package com.gw.cp_msg.api.impl

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.gw.cp_msg.api.kapi.IMsgExternalApi
import com.peldania.lib_http.wrapper.HttpServiceWrapper
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MsgExternalApiImpl @Inject constructor(
    private val httpService: HttpServiceWrapper
) : IMsgExternalApi {

    companion object {
        private const val TAG = "MsgExternalApiImpl"
    }

    override fun getUnreadMsgCount(unReadMsgCount: (Int) -> Unit) {
        MainScope().launch { unReadMsgCount(getUnreadMsgCount()) }
    }

    override suspend fun getUnreadMsgCount(): Int {
        val action = httpService.getUnReadMsgCount().first { it !is HttpAction.Loading }
        if (action !is HttpAction.Success) {
            RaltaraLogUtils.e(TAG, "getUnreadMsgCount failure:$action")
            return 0
        }
        return countOf(action.data?.get("data"))
    }

    private fun countOf(data: JsonElement?): Int = when {
        data == null || data.isJsonNull -> 0
        data.isJsonPrimitive -> data.asJsonPrimitive.takeIf { it.isNumber }?.asInt ?: 0
        data.isJsonArray -> data.asJsonArray.sumOf { countOf(it) }
        else -> data.asJsonObject.entrySet().sumOf { (key, value) ->
            if (value.isJsonPrimitive && !key.contains("cnt", true) && !key.contains("count", true)) 0
            else countOf(value)
        }
    }

    override suspend fun readMessage(tag: String?, deviceId: String?): Boolean {
        val channel = Channel<Boolean>(1)
        httpService.readMsg(tag, deviceId?.toLongOrNull() ?: 0L, object : SubscriberListener {
            override fun onStart() {}

            override fun onSuccess(jsonObject: JsonObject) {
                channel.trySend(true)
            }

            override fun onFail(throwable: Throwable) {
                RaltaraLogUtils.e(TAG, "readMessage failure:${throwable.message}")
                channel.trySend(false)
            }
        })
        return channel.receive()
    }
}
