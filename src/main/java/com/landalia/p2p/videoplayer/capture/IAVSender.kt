/*
 * Sink for captured frames; VideoCapture calls sendVideoData once per camera preview frame.
 */
package com.landalia.p2p.videoplayer.capture

import com.landalia.p2p.videoplayer.codec.AVData
import com.landalia.p2p.videoplayer.codec.AVHeader

/**
 * 采集数据的发送者，captureAVHeader为采集所需的音视频规格
 */
interface IAVSender {
    val captureAVHeader: AVHeader

    fun sendAudioData(data: AVData)

    fun sendVideoData(data: AVData)
}
