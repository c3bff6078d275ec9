package com.landalia.p2p.videoplayer.player

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import com.landalia.p2p.videoplayer.render.AudioRender
import com.landalia.p2p.videoplayer.render.GLRenderer
import com.landalia.p2p.videoplayer.render.GestureGLSurfaceView
import com.landalia.p2p.videoplayer.render.IAudioRender
import com.landalia.p2p.videoplayer.render.IVideoRender
import com.landalia.p2p.videoplayer.render.OnRectChangeListener

/**
 * 视频显示的View
 */
class GwVideoView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    GestureGLSurfaceView(context, attrs),
    IVideoView {
    companion object {
        private const val TAG = "GwVideoView"
    }

    /**
     * Assigned in the init block, which runs after the property initializers above.
     */
    var mGLRenderer: GLRenderer
    private val mAudioRender = AudioRender()

    /**
     * 渲染矩形区域变化时的回调，当前不做处理
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    fun updateRect(left: Float, top: Float, right: Float, bottom: Float) {
    }

    override fun getAudioRender(): IAudioRender {
        return mAudioRender
    }

    val currentScale: Float
        get() = mGLRenderer.getScale()

    override fun getVideoRender(): IVideoRender {
        return mGLRenderer
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Frames are drawn only when a render is requested, not continuously.
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    override fun onMove(moveX: Float, moveY: Float) {
        super.onMove(moveX, moveY)
        // X is negated before it reaches the renderer, while Y is passed unchanged.
        mGLRenderer.translateBy(-moveX, moveY)
    }

    /**
     * The view pauses first, then the renderer.
     */
    override fun onPause() {
        super.onPause()
        mGLRenderer.onPause()
    }

    override fun onResume() {
        super.onResume()
        mGLRenderer.onResume()
    }

    override fun onZoom(x: Float, y: Float, scale: Float) {
        super.onZoom(x, y, scale)
        mGLRenderer.scaleTo(x, y, scale)
    }

    fun updateBGColors(bgColors: FloatArray): Boolean {
        return mGLRenderer.updateBGColors(bgColors)
    }

    init {
        // Must come before setRenderer; GLSurfaceView rejects setEGLContextClientVersion once a
        // renderer is set.
        setEGLContextClientVersion(2)
        val dm = resources.displayMetrics
        mGLRenderer = GLRenderer(this, dm, object : OnRectChangeListener {
            override fun updateRect(left: Float, top: Float, right: Float, bottom: Float) {
                this@GwVideoView.updateRect(left, top, right, bottom)
            }
        })
        setRenderer(mGLRenderer)
    }
}
