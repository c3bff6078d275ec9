/*
 * Wraps an engine intercom object as the GW IoT API live intercom, turning its callback-based
 * start and end calls into suspend functions that return GWResult. Each call creates its own
 * one-slot channel and passes a callback that pushes the outcome into it. It then suspends on
 * receive until that outcome arrives or DEFAULT_PLAYER_TIMEOUT elapses.
 */
package com.peldania.component_iotapi_plugin.jalvovel_comm.player.live

import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.player.entities.ILiveIntercom
import com.gw.player.entity.ErrorInfo
import com.peldania.component_iotapi_plugin.jalvovel_comm.player.DEFAULT_PLAYER_TIMEOUT
import com.landalia.iotvideo.player.api.IIntercom
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.iotvideo.player.constant.AudioCodecId
import com.landalia.iotvideo.player.entity.AudioFormat
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

/**
 * GW IoT API 实时对讲实现，基于 IoTVideo 引擎的 [IIntercom]。
 */
class GwIotLiveIntercom(
    private val intercom: IIntercom,
) : ILiveIntercom {

    init {
        // The audio format is set once, when the wrapper is built, so it is in place before start
        // can be called.
        intercom.configAudioFormat(AudioFormat(AudioCodecId.AMR, 8000, 160, 1, 16, 0))
    }

    /**
     * Read straight from the engine on every access, not cached here.
     */
    override val isActive: Boolean
        get() = intercom.isIntercomActive

    override suspend fun start(): GWResult<Unit> {
        // withTimeoutOrNull yields null if no result arrives within 3000 ms, and the elvis
        // operator turns that null into a Failure.
        return withTimeoutOrNull(DEFAULT_PLAYER_TIMEOUT) {
            // 回调结果通过容量为 1 的通道传回协程
            val channel = Channel<GWResult<Unit>>(1)
            intercom.startIntercom(object : IIoTCallback<Int> {
                override fun onStart() {}
                override fun onError(error: ErrorInfo?) {
                    // error is nullable, so a null error produces the message "null".
                    channel.trySendBlocking(GWResult.Failure(error.toString()))
                }

                override fun onSuccess(data: Int) {
                    channel.trySendBlocking(GWResult.Success())
                }

            })
            // Suspends until the first of onError or onSuccess delivers a result; onStart sends
            // nothing and so never ends the wait.
            channel.receive()

        } ?: GWResult.Failure("start audioCall timeout")
    }

    override suspend fun stop(): GWResult<Unit> {
        return withTimeoutOrNull(DEFAULT_PLAYER_TIMEOUT) {
            val channel = Channel<GWResult<Unit>>(1)
            intercom.endIntercom(
                object : IIoTCallback<Int> {
                    override fun onStart() {}
                    override fun onError(error: ErrorInfo?) {
                        channel.trySendBlocking(GWResult.Failure(error.toString()))
                    }

                    override fun onSuccess(data: Int) {
                        channel.trySendBlocking(GWResult.Success())
                    }

                }
            )
            // Same pattern as start: the result of endIntercom's callback, or a timeout Failure.
            channel.receive()
        } ?: GWResult.Failure("stop audioCall timeout")
    }
}
