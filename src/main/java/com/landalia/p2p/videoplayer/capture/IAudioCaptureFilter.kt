/*
 * Per-buffer hook that may change or drop captured audio before sending.
 */
package com.landalia.p2p.videoplayer.capture

/**
 * 发送前的音频数据处理，返回null或空数组则丢弃该帧
 */
interface IAudioCaptureFilter {
    fun audioFilter(data: ByteArray): ByteArray?
}
