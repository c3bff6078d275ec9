/*
 * Video encoder: frames enter via send_frame, packets leave via receive_packet.
 */
package com.landalia.p2p.videoplayer.codec

/**
 * 视频编码端
 */
interface IVideoEncoder {
    fun init(header: AVHeader?)
    fun send_frame(inFrame: AVData?): Int
    fun receive_packet(outPacket: AVData?): Int
    fun release()
}
