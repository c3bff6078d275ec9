/*
 * Contract for an audio renderer: initialised from a stream header, fed frames, released, and
 * given a player volume.
 */
package com.landalia.p2p.videoplayer.render

import com.landalia.p2p.videoplayer.codec.AVData
import com.landalia.p2p.videoplayer.codec.AVHeader

/**
 * 音频渲染接口
 */
interface IAudioRender {
    fun onInit(header: AVHeader?)

    fun onFrameUpdate(data: AVData?)

    fun onRelease()

    fun setPlayerVolume(volume: Float)
}
