package com.gw.cp_msg.repository

import com.google.gson.JsonObject
import com.peldania.lib_http.HttpResp
import com.peldania.lib_http.RespResult
import com.peldania.lib_http.ResponseNotSuccessException
import com.peldania.lib_http.jsonToEntity
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import kotlinx.coroutines.channels.Channel

/**
 * Runs one listener-style request and answers its data field once it ends.
 */
internal suspend inline fun <reified T> awaitResp(call: (SubscriberListener) -> Unit): RespResult<T> {
    val channel = Channel<RespResult<T>>(1)
    call(object : SubscriberListener {
        override fun onStart() {}

        override fun onSuccess(response: JsonObject) {
            val resp = response.toString().jsonToEntity<HttpResp<T>>()
            channel.trySend(
                if (resp == null) RespResult.LocalError(IllegalAccessException("json:$response"))
                else if (resp.code != 0) RespResult.ServerError(resp.code, resp.msg)
                else RespResult.Success(resp.data)
            )
        }

        override fun onFail(e: Throwable) {
            channel.trySend(
                if (e is ResponseNotSuccessException) RespResult.ServerError(e.code, e.msg)
                else RespResult.LocalError(e)
            )
        }
    })
    return channel.receive()
}
