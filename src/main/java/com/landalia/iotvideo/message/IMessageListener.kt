/*
 * Each lifecycle callback returns a MessageResult. By default, sending and acks continue, while an
 * error or received data finishes.
 */
package com.landalia.iotvideo.message

import com.gw.player.entity.ErrorInfo

interface IMessageListener<T> {
    fun onSend(msgId: Long): MessageResult = MessageResult.CONTINUE
    fun onError(error: ErrorInfo?): MessageResult = MessageResult.FINISHED
    fun onAck(ack: ByteArray): MessageResult = MessageResult.CONTINUE
    fun onRecvData(data: T): MessageResult = MessageResult.FINISHED
}
