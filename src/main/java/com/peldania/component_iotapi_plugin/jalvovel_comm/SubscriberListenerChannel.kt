/*
 * Turns a SubscriberListener callback into a suspendable result. onFail or onSuccess sends a
 * GWResult into a channel, and receive suspends until it arrives; a success carries the JSON
 * response as a string.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm

import com.google.gson.JsonObject
import com.gw.gwiotapi.entities.GWResult
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

internal class SubscriberListenerChannel : SubscriberListener {

    /**
     * A capacity of 1 lets the result wait in the buffer if the callback fires before receive is
     * called.
     */
    private val channel = Channel<GWResult<String>>(1)

    override fun onStart() {

    }

    override fun onFail(e: Throwable) {
        channel.trySendBlocking(GWResult.Failure(e))
    }

    override fun onSuccess(response: JsonObject) {
        channel.trySendBlocking(GWResult.Success(response.toString()))
    }

    suspend fun receive(): GWResult<String> = channel.receive()
}
