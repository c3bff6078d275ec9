package com.prinodex.kmpbase.iotvideo.message

import com.prinodex.kmpbase.iotvideo.entity.ErrorInfo

/**
 *  消息结果回调
 */
interface IMessageListener<T> {

    /**
     * API 消息接收成功后回调, 可以决定是否继续接收
     * @return MessageResult
     */
    fun onAck(ack:ByteArray): MessageResult = MessageResult.CONTINUE

    /**
     * API 消息发送成功后回调
     * @param msgId Long 消息号
     * @return MessageResult
     */
    fun onSend(msgId: Long): MessageResult = MessageResult.CONTINUE

    /**
     * API 收到服务端/设备响应回调
     * @param data T 响应数据
     * @return MessageResult
     */
    fun onRecvData(data: T): MessageResult = MessageResult.FINISHED

    /**
     * 当 API 执行发生错误时回调
     * @param error ErrorInfo 错误信息
     * @return MessageResult
     */
    fun onError(error: ErrorInfo?): MessageResult = MessageResult.FINISHED
}
