package com.landalia.iotvideo.player.api

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.message.MessageResult

/**
 * Defaults differ per method: onSend and onAck return CONTINUE, while onRecvData and onError
 * return FINISHED. An implementation that overrides nothing therefore ends the message at the
 * first data reply or error.
 */
interface IUserDataCallback {
    /**
     * 发送数据到native层
     * @param msgId Long 本次发送的消息ID
     * @return [MessageResult.CONTINUE]：期望后续继续回调[onRecvData]或[onError]；[MessageResult.FINISHED]：本次消息传输结束。默认CONTINUE
     */
    fun onSend(msgId: Long)= MessageResult.CONTINUE

    /**
     * 设备回复ack
     * @param ack ByteArray
     * @param pts Long pts
     * @return [MessageResult.CONTINUE]：期望后续继续回调[onRecvData]或[onError]；[MessageResult.FINISHED]：本次消息传输结束。默认CONTINUE
     */
    fun onAck(ack: ByteArray, pts: Long) = MessageResult.CONTINUE

    /**
     * 设备返回附带数据
     * @param data 返回的数据
     * @param pts Long pts
     * @return [MessageResult.CONTINUE]：期望后续继续回调[onRecvData]或[onError]；[MessageResult.FINISHED]：本次消息传输结束。默认FINISHED
     */
    fun onRecvData(data: ByteArray, pts: Long)= MessageResult.FINISHED

    /**
     * 消息异常
     * @param error ErrorInfo 异常类型
     * @return [MessageResult.CONTINUE]：期望后续继续回调[onRecvData]或[onError]；[MessageResult.FINISHED]：本次消息传输结束。默认FINISHED
     */
    fun onError(error: ErrorInfo?) = MessageResult.FINISHED
}
