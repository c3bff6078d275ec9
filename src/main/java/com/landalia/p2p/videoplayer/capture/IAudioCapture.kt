/*
 * Contract for an audio capturer with start, stop, release and a changeable set of senders.
 */
package com.landalia.p2p.videoplayer.capture

/**
 * 音频采集，采集数据发给所有发送者
 */
interface IAudioCapture {
    fun addAVSender(avSender: IAVSender)

    fun removeAVSender(avSender: IAVSender)

    fun getAVSenderSize(): Int

    fun isRecording(): Boolean

    fun start()

    fun stop()

    fun release()
}
