/*
 * Displays video in an OpenGL ES 2.0 surface, with a GLRenderer as the IVideoRender and a separate
 * AudioRender as the IAudioRender. The onMove and onZoom overrides pan and scale the renderer. A
 * VideoViewGestureDetector also sees every touch and turns taps, double taps, single-finger moves
 * and flings into the listeners set here. Once the view is attached, it renders only on demand, so
 * changes made outside a frame, as in scaleVideo, must request a redraw.
 */
package com.landalia.p2p.videoplayer.player

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import com.gw.player.render.view.IGwVideoViewGesture
import com.gw.player.render.view.VideoViewGestureDetector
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
     * Assigned in the init block below, so it holds no value until construction finishes.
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
        // Draws only on requestRender() or surface changes, not continuously; GLSurfaceView
        // requires this call to come after setRenderer, which init has already done.
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    override fun onMove(moveX: Float, moveY: Float) {
        super.onMove(moveX, moveY)
        // X is negated and Y is passed as is: a move of (10, 5) becomes translateBy(-10, 5).
        mGLRenderer.translateBy(-moveX, moveY)
    }

    override fun onPause() {
        super.onPause()
        // The surface pauses first and then the renderer is told; onResume uses the same order.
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

    /**
     * Zooms the picture around (x, y) by scale relative to the current scale, as a pinch would.
     */
    fun scaleVideo(x: Float, y: Float, scale: Float) {
        mGLRenderer.scaleTo(x, y, scale)
        // Needed because the view runs in RENDERMODE_WHEN_DIRTY; without it, the new scale shows
        // only at the next redraw.
        requestRender()
    }

    fun updateBGColors(bgColors: FloatArray): Boolean {
        return mGLRenderer.updateBGColors(bgColors)
    }

    /**
     * 单击抬起
     */
    fun interface OnSingleTapUp {
        fun onSingleTapUp(e: MotionEvent)
    }

    /**
     * 双击
     */
    fun interface OnDoubleClickListener {
        fun onDoubleClick(e: MotionEvent)
    }

    /**
     * 单指滑动（3D 手势开启时）
     */
    fun interface OnSingleMoveListener {
        fun onSingleMove(e1: MotionEvent?, e2: MotionEvent?)
    }

    private val mTapGesture = VideoViewGestureDetector(getContext())
    /**
     * Off by default, so single-finger moves are dropped until setIs3DGestureDetector(true) is
     * called.
     */
    private var mIs3DGestureDetector = false
    private var mSingleTapUpListener: OnSingleTapUp? = null
    private var mDoubleClickListener: OnDoubleClickListener? = null
    private var mSingleMoveListener: OnSingleMoveListener? = null

    /**
     * With the 3D gesture detector on, single-finger moves are reported to the single-move listener.
     */
    fun setIs3DGestureDetector(is3DGestureDetector: Boolean) {
        mIs3DGestureDetector = is3DGestureDetector
    }

    fun setSingleTapUpListener(listener: OnSingleTapUp?) {
        mSingleTapUpListener = listener
    }

    fun setOnDoubleClickListener(listener: OnDoubleClickListener?) {
        mDoubleClickListener = listener
    }

    fun setOnSingleMoveListener(listener: OnSingleMoveListener?) {
        mSingleMoveListener = listener
    }

    fun setOnFlingListener(listener: IGwVideoViewGesture.OnFlingListener?) {
        mTapGesture.setOnFlingListener(listener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector's result is ignored; every event also goes to super, which alone decides
        // the return value.
        mTapGesture.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    init {
        // Must come before setRenderer so that the EGL context is created for OpenGL ES 2.0.
        setEGLContextClientVersion(2)
        val dm = resources.displayMetrics
        mGLRenderer = GLRenderer(this, dm, object : OnRectChangeListener {
            override fun updateRect(left: Float, top: Float, right: Float, bottom: Float) {
                this@GwVideoView.updateRect(left, top, right, bottom)
            }
        })
        setRenderer(mGLRenderer)
        // Listeners are read at event time, so the setters may be called later, and null disables
        // a callback.
        mTapGesture.setOnClickListener(object : IGwVideoViewGesture.OnClickListener {
            override fun onSingleClick(e: MotionEvent) {
                mSingleTapUpListener?.onSingleTapUp(e)
            }

            override fun onDoubleClick(e: MotionEvent) {
                mDoubleClickListener?.onDoubleClick(e)
            }
        })
        mTapGesture.setOnMoveListener { e1, e2, _, _ ->
            if (mIs3DGestureDetector) {
                mSingleMoveListener?.onSingleMove(e1, e2)
            }
        }
    }
}
