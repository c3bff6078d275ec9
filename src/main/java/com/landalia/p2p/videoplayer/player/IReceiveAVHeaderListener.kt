package com.landalia.p2p.videoplayer.player

import com.landalia.p2p.videoplayer.codec.AVHeader

/**
 * header（解码格式）监听
 */
interface IReceiveAVHeaderListener {
    /**
     * 收到header回调
     *
     * @param avHeader AVHeader
     */
    fun onReceiveAVHeader(avHeader: AVHeader?)
}
