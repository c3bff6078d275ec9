/*
 * Declares the callbacks a video renderer receives: setup from a stream header, per-frame data,
 * native frame handles, release, resume and pause.
 */
package com.landalia.p2p.videoplayer.render

import com.landalia.p2p.videoplayer.codec.AVData
import com.landalia.p2p.videoplayer.codec.AVHeader
import com.landalia.p2p.videoplayer.player.IPauseVideoRenderCallback

interface IVideoRender {

    fun onInit(header: AVHeader?)

    fun onFrameUpdate(data: AVData?)

    /**
     * 帧更新前的回调
     */
   fun onFrameStart(frameNativeObject: Long)

    fun onRelease()

    fun onResume()

    fun onPause()

    /**
     * The empty default lets implementers skip this overload; PanoramaRender passes the callback
     * on to its view.
     */
    fun onPause(pauseCallback: IPauseVideoRenderCallback) {

    }
}
