/*
 * Audio encoder: frames enter via send_frame, packets leave via receive_packet.
 */
package com.landalia.p2p.videoplayer.codec

/**
 * 音频编码端
 */
interface IAudioEncoder {
    fun init(header: AVHeader?)
    fun send_frame(inFrame: AVData?): Int
    fun receive_packet(outPacket: AVData?): Int
    fun release()
}
