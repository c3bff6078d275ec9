/*
 * Describes audio capture: input source, echo-cancellation switches, capture state, renderer
 * access and whether captured audio is sent.
 */
package com.landalia.iotvideo.player.intercom

import com.gw.player.render.IAudioRender

interface IAudioCapture {
    var audioSource: Int

    var enableEchoCancellation: Boolean

    var enableTxAEC: Boolean

    val isCapture: Boolean

    fun setAudioRenderGetter(audioRenderGetter: (() -> IAudioRender?)?)

    fun setSendAudio(isSendAudio: Boolean)

    /**
     * Defaults to no-op.
     */
    fun release() {}
}
