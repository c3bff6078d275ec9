package com.gw.player.codec

/**
 * @ Description 解码器
 */
interface IAVDecoder {
    /**
     * Every failure code is negative, so a result below 0 detects any failure. The values match
     * the encoder's table one for one.
     */
    object ReceiveFrameErrorCode {
        const val RCV_FRM_E_OK = 0 // 成功
        const val RCV_FRM_E_DEQUEUE = -1 // dequeue返回为< 0
        const val RCV_FRM_E_AGAIN = -2 // 请求更多数据
        const val RCV_FRM_E_FMT_CHANGED = -3 // 数据格式有改变
        const val RCV_FRM_E_GET_BUF = -4 // 获取buffer错误
        const val RCV_FRM_E_OUT_FMT_NULL = -5 // 输出格式为空
        const val RCV_FRM_E_RELEASE = -6 // release
        const val RCV_FRM_E_NO_CODEC = -7 // 解码器失效
        const val RCV_FRM_E_ILLEGAL_PARAMS = -8 // 非法参数
    }


    /**
     * 初始化
     *
     * @param codecParameters 编解信息
     * @return 0 成功 -1 失败
     */
    fun init(codecParameters: CodecParameters?): Int

    /**
     * 解析输出帧
     * <B>该函数为阻塞</B>
     * @param outFrame AV数据帧
     * @return <0 解析失败 0 成功 -2 需要继续解析
     */
    fun receiveFrame(outFrame: AVData?): Int

    /**
     * 释放
     *
     */
    fun release()

    /**
     * 发送待解码包
     *
     * @param inPacket AV数据包
     * @return @see [ReceiveFrameErrorCode]
     */
    fun sendPacket(inPacket: AVData?): Int
}
