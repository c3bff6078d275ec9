/*
 * Routes both IMessageListener results into one onNotifyMessage callback, and both defaults return
 * FINISHED after notifying.
 */
package com.landalia.iotvideo.message

import com.gw.player.entity.ErrorInfo

/**
 * 以事件通知形式接收消息结果：收到数据时event为[EVENT_RECV_DATA]，出错时为[EVENT_ERROR]
 */
interface MsgNotifyListener : IMessageListener<ByteArray> {
    fun onNotifyMessage(event: Int, type: Int, data: Any?)

    fun onChange(message: IVMessage?)

    override fun onRecvData(data: ByteArray): MessageResult {
        // Data events use type 0 and pass the raw bytes.
        onNotifyMessage(EVENT_RECV_DATA, 0, data)
        return MessageResult.FINISHED
    }

    override fun onError(error: ErrorInfo?): MessageResult {
        // type carries the error code, or -1 when error is null; data is the ErrorInfo itself.
        onNotifyMessage(EVENT_ERROR, error?.errorCode ?: -1, error)
        return MessageResult.FINISHED
    }

    companion object {
        const val EVENT_RECV_DATA = 0
        const val EVENT_ERROR = 1
    }
}
