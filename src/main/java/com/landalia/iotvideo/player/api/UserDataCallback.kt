/*
 * Passes native message events on to an IUserDataCallback and returns each result as an integer
 * code. Every handler logs, runs the callback through ThreadSwitchKit.syncRunInCurThread, and
 * treats a missing callback or a null outcome as MessageResult.FINISHED. A FINISHED result drops
 * the callback and calls manualRelease, which ends the exchange.
 */
package com.landalia.iotvideo.player.api

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.kits.NativeBindAbility
import com.landalia.iotvideo.kits.ThreadSwitchKit
import com.landalia.iotvideo.message.MessageResult

class UserDataCallback(private var callback: IUserDataCallback?) : NativeBindAbility() {

    init {
        // The native side is created in the constructor, so it exists before any handler on this
        // instance runs.
        nCreate()
    }

    @Throws(InterruptedException::class)
    fun onAck(ack: ByteArray, pts: Long): Int {
        RaltaraLogUtils.v(TAG, "onAck ack data size: ${ack.size}")
        val result = ThreadSwitchKit.syncRunInCurThread {
            // If an earlier FINISHED has already cleared the callback, this yields FINISHED
            // without reaching user code.
            val result = callback?.onAck(ack, pts) ?: MessageResult.FINISHED
            releaseResWhenFinish(result.value)
        } ?: MessageResult.FINISHED.value
        RaltaraLogUtils.v(TAG, "onAck result: $result")
        return result
    }

    @Throws(InterruptedException::class)
    fun onError(error: ErrorInfo?): Int {
        RaltaraLogUtils.v(TAG, "onError error: $error")
        val result = ThreadSwitchKit.syncRunInCurThread {
            val result = callback?.onError(error) ?: MessageResult.FINISHED
            releaseResWhenFinish(result.value)
        } ?: MessageResult.FINISHED.value
        RaltaraLogUtils.v(TAG, "onError result:$result")
        return result
    }

    @Throws(InterruptedException::class)
    fun onRecvData(data: ByteArray, pts: Long): Int {
        RaltaraLogUtils.v(TAG, "onRecvData data size: ${data.size}")
        val result = ThreadSwitchKit.syncRunInCurThread {
            val result = callback?.onRecvData(data, pts) ?: MessageResult.FINISHED
            releaseResWhenFinish(result.value)
        } ?: MessageResult.FINISHED.value
        RaltaraLogUtils.v(TAG, "onRecvData result: $result")
        return result
    }

    @Throws(InterruptedException::class)
    fun onSend(msgId: Long): Int {
        RaltaraLogUtils.v(TAG, "onSend msgId: $msgId")
        val result = ThreadSwitchKit.syncRunInCurThread {
            val result = callback?.onSend(msgId) ?: MessageResult.FINISHED
            releaseResWhenFinish(result.value)
        }?: MessageResult.FINISHED.value
        RaltaraLogUtils.v(TAG, "onSend msgId: $msgId result: $result")
        return result
    }

    /**
     * Any state other than FINISHED is returned untouched, and FINISHED is also returned unchanged
     * after cleanup, so the caller receives the same code.
     */
    private fun releaseResWhenFinish(resultState: Int): Int {
        if (resultState != MessageResult.FINISHED.value) {
            return resultState
        }
        // Clearing the reference first makes later events short-circuit to FINISHED.
        callback = null
        manualRelease()
        return resultState
    }

    private external fun nCreate()

    private companion object {
        private const val TAG = "UserDataCallback"
    }
}
