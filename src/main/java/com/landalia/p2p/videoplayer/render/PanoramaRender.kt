/*
 * Connects IVideoRender calls to a GwPanoramaVideoView. Resume and both pause variants go straight
 * to the view, init and frame starts are logged, and frame data updates are ignored. The only
 * state is an optional start listener. setOnStartRenderListener sets it, onRelease clears it, and
 * onFrameStart hands the native frame handle to it whenever it is set.
 */
package com.landalia.p2p.videoplayer.render

import com.landalia.p2p.utils.LogUtils
import com.landalia.p2p.videoplayer.codec.AVData
import com.landalia.p2p.videoplayer.codec.AVHeader
import com.landalia.p2p.videoplayer.player.GwPanoramaVideoView
import com.landalia.p2p.videoplayer.player.IPauseVideoRenderCallback

class PanoramaRender(private val renderView: GwPanoramaVideoView): IVideoRender {

    interface OnStartRenderListener {
        /**
         * 第一次渲染开始
         */
        fun onStart(frameNativeObject:Long)
    }

    companion object {
        private const val TAG = "PanoramaRender"
    }
    private var mOnStartRenderListener:OnStartRenderListener? = null
    override fun onInit(header: AVHeader?) {
        LogUtils.i(TAG,"onInit ${header}")
    }

    override fun onFrameUpdate(data: AVData?) {
    }

    override fun onFrameStart(frameNativeObject: Long) {
        LogUtils.i(TAG,"onFrameStart frameNativeObject:${frameNativeObject }")
        // Runs on every onFrameStart call, not only the first. It does nothing before a listener
        // is set or after onRelease.
        mOnStartRenderListener?.onStart(frameNativeObject)
    }

    override fun onRelease() {
        // Only the listener is dropped; the view is neither paused nor released here.
        mOnStartRenderListener = null
    }
    override fun onResume() {
        renderView.onResume()
    }


    override fun onPause() {
        renderView.onPause()
    }

    override fun onPause(pauseCallback: IPauseVideoRenderCallback) {
        renderView.onPause(pauseCallback)
    }

    fun setOnStartRenderListener(listener: OnStartRenderListener) {
        this.mOnStartRenderListener = listener
    }
}
