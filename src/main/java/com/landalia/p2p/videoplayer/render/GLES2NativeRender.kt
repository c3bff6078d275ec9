/*
 * Provides an IVideoGestureRender whose lifecycle, frame and gesture overrides have empty bodies
 * here, so calls to them change nothing.
 */
package com.landalia.p2p.videoplayer.render

import com.landalia.p2p.videoplayer.codec.AVData
import com.landalia.p2p.videoplayer.codec.AVHeader
import com.landalia.p2p.videoplayer.player.IPauseVideoRenderCallback

class GLES2NativeRender : IVideoGestureRender {
    private var nativeObject: Long = 0

    override fun setFitType(fitType: Int) {

    }

    override fun setVideoAspectRatio(videoAspectRatio: Float) {

    }

    override fun onInit(header: AVHeader?) {

    }

    override fun onFrameUpdate(data: AVData?) {

    }

    override fun onFrameStart(frameNativeObject: Long) {

    }

    override fun onRelease() {
    }

    override fun onResume() {
    }

    override fun onPause(callback: IPauseVideoRenderCallback) {
        // Forwards to the onPause(callback) implementation this class inherits, not to onPause().
        super.onPause(callback)
    }

    override fun onPause() {
    }

    override fun getScale(): Float {
        TODO("Not yet implemented")
    }

    override fun scaleTo(centerX: Float, centerY: Float, scaleThanBefore: Float) {

    }

    override fun translateBy(dx: Float, dy: Float) {

    }

    override fun scaleTo(scaleThanBefore: Float) {

    }
}
