/*
 * Audio decoder interface that takes packets through send_packet and yields frames through
 * receive_frame, each returning an Int.
 */
package com.landalia.p2p.videoplayer.codec

interface IAudioDecoder {
    /**
     * 音频的初始化
     */
    fun init( header: AVHeader?)

    /**
     * 音频的发送出去的包
     */
    fun send_packet(inPacket: AVData?): Int

     /**
      *处理出来的帧
      */
    fun receive_frame( outFrame: AVData?): Int

    /**
     * 释放掉
     */
    fun release()
}
