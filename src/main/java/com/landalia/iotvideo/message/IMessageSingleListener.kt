/*
 * Mirrors IMessageListener's four callbacks without return values, each defaulting to a no-op.
 */
package com.landalia.iotvideo.message

import com.gw.player.entity.ErrorInfo

interface IMessageSingleListener<T> {
    fun onSend(msgId: Long) {}
    fun onError(error: ErrorInfo?) {}
    fun onAck(ack: ByteArray) {}
    fun onRecvData(data: T) {}
}
