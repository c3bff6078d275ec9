/*
 * Callback for a single message request; all four hooks default to doing nothing, so implementers
 * override only what they need.
 */
package com.prinodex.kmpbase.iotvideo.message

import com.prinodex.kmpbase.iotvideo.entity.ErrorInfo

interface IMessageSingleListener<T> {
    fun onAck(ack: ByteArray) {
    }

    fun onError(error: ErrorInfo?) {
    }

    fun onRecvData(data: T) {
    }

    fun onSend(msgId: Long) {
    }
}
