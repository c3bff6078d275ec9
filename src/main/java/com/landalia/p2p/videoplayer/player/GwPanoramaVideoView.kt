/*
 * Shows panoramic video through PanoView, and hands out an AudioRender and a PanoramaRender bound
 * to this view through IVideoView. When the render reports its first frame, the view switches to
 * show mode 1 and attaches that native frame handle. mDrawLock serialises that attach, each draw,
 * and the pause and resume steps. As a result, the frame handle and isPauseRender never change
 * while a draw is inside super.onDrawFrame.
 */
package com.landalia.p2p.videoplayer.player

import android.content.Context
import android.util.AttributeSet
import com.raltara.pano.PanoView
import com.landalia.p2p.utils.LogUtils
import com.landalia.p2p.videoplayer.render.AudioRender
import com.landalia.p2p.videoplayer.render.IAudioRender
import com.landalia.p2p.videoplayer.render.IVideoRender
import com.landalia.p2p.videoplayer.render.PanoramaRender
import javax.microedition.khronos.opengles.GL10

class GwPanoramaVideoView : PanoView, IVideoView {
    private val mDrawLock = Object()
    private val mAudioRender = AudioRender()
    private val mVideoRender = PanoramaRender(this)
    private var isPauseRender = false
    constructor(context: Context?) : super(context) {
        mVideoRender.setOnStartRenderListener(object : PanoramaRender.OnStartRenderListener {
            override fun onStart(frameNativeObject: Long) {
                LogUtils.i(TAG, "onStart start")
                synchronized(mDrawLock) {
                    LogUtils.i(TAG, "onStart execute")
                    setShowMode(1)
                    setVideoFrame(frameNativeObject)
                }
                LogUtils.i(TAG, "onStart end")
            }
        })
    }

    /**
     * Registers the same start listener as the one-argument constructor; Android uses this form
     * when the view is inflated from layout XML with attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mVideoRender.setOnStartRenderListener(object : PanoramaRender.OnStartRenderListener {
            override fun onStart(frameNativeObject: Long) {
                LogUtils.i(TAG, "onStart start")
                synchronized(mDrawLock) {
                    LogUtils.i(TAG, "onStart execute")
                    setShowMode(1)
                    setVideoFrame(frameNativeObject)
                }
                LogUtils.i(TAG, "onStart end")
            }
        })
    }


    override fun getAudioRender(): IAudioRender {
        return mAudioRender
    }

    override fun getVideoRender(): IVideoRender {
        return mVideoRender
    }

    private fun setPauseRender(isPauseRender: Boolean) {
        this.isPauseRender = isPauseRender
        LogUtils.i(TAG, "set isPauseRender:" + isPauseRender)
    }

    /**
     * While paused, super.onDrawFrame is skipped on every frame and an error line is logged
     * instead; the check runs inside the lock.
     */
    override fun onDrawFrame(gl: GL10?) {
        synchronized(mDrawLock) {
            if (!isPauseRender) {
                super.onDrawFrame(gl)
            } else {
                LogUtils.e(TAG, "onDrawFrame filter:view had pause render")
            }
        }
    }

    fun onPause(pauseCallback:IPauseVideoRenderCallback){
        onPause()
        // Fires on the caller's thread after onPause() returns, when the frame is already cleared
        // and drawing is blocked.
        pauseCallback.onPauseSuccess()
    }

    override fun onResume() {
        LogUtils.i(TAG, "onResume")
        synchronized(mDrawLock) {
            setPauseRender(false)
        }
        super.onResume()
    }

    fun setCutRatio(x: Float, y: Float, cutRatio: Float) {
        var cutRatio1 = cutRatio
        var x1 = x
        var y1 = y
        // Out-of-range inputs fall back to ratio 1 and centre 0.5, and then the fixed deviations
        // are subtracted: setCutRatio(1.2f, 0.3f, 0.8f) gives setCutParam(0.495f, 0.295f, 0.785f).
        if (cutRatio > 1 || cutRatio < 0) {
            cutRatio1 = 1F
        }
        if (x > 1 || x < 0) {
            x1 = 0.5f
        }
        if (y > 1 || y < 0) {
            y1 = 0.5f
        }
        LogUtils.i(TAG, "cutRatio1:$cutRatio1, x1:$x1, y1:$y1")
        setCutParam(x1 - xDeviation, y1 - yDeviation, cutRatio1 - ratioDeviation)
    }

    override fun onPause() {
        LogUtils.i(TAG, "onPause start")
        synchronized(mDrawLock) {
            // Both steps happen under the lock and before super.onPause(), so no later draw
            // reaches the old frame.
            setVideoFrame(0)
            setPauseRender(true)
        }
        super.onPause()
        LogUtils.i(TAG, "onPause end")
    }

    companion object {
        private const val TAG = "GwPanoramaVideoView"
        private const val ratioDeviation = 0.015f
        private const val xDeviation = 0.005f
        private const val yDeviation = 0.005f
    }
}
