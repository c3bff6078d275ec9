/*
 * Video decoder: packets enter via send_packet, frames leave via receive_frame.
 */
package com.landalia.p2p.videoplayer.codec

/**
 * 视频解码端
 */
interface IVideoDecoder {
    fun init(header: AVHeader?)
    fun send_packet(inPacket: AVData?): Int
    fun receive_frame(outFrame: AVData?): Int
    fun release()
}
