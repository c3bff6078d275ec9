/*
 * Hosts one video surface inside a FrameLayout and forwards playback, scaling, overlay and handle
 * calls to a matching ABaseVideoRender. The surface can be a SurfaceView, a GLSurfaceView or a
 * TextureView, chosen once in init. Touches go through a VideoViewGestureDetector, whose callbacks
 * come back to this view. Touch points are turned into coordinates from -1 to 1 about the view's
 * centre for the render, and the raw events go on to the listeners. After every zoom, move or
 * setScale the render-rect listener gets the new rectangle; after release, calls that go through
 * mVideoRender do nothing.
 */
package com.gw.player.render

import android.app.ActivityManager
import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

import com.gw.player.GwPlayerImpl
import com.gw.player.R
import com.gw.player.constants.DrawLineWay
import com.gw.player.constants.RenderMode
import com.gw.player.entity.GwRect
import com.gw.player.render.view.IGwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.gw.player.render.view.VideoViewGestureDetector
import com.raltara.loglibs.RaltaraLogUtils

class GwVideoView(
    private val mContext: Context,
    private var viewType: Int = RENDER_VIEW_TYPE_GL_SURFACE_VIEW,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr, defStyleRes), IGwVideoView, IGwVideoViewGesture.OnMoveListener,
    IGwVideoViewGesture.OnZoomListener, IGwVideoViewGesture.OnClickListener {

    /**
     * Defaults to the GL surface type; a viewType attribute given in XML can still override it in
     * init.
     */
    constructor(context: Context) : this(context, RENDER_VIEW_TYPE_GL_SURFACE_VIEW)

    constructor(context: Context, attrs: AttributeSet?) : this(context, RENDER_VIEW_TYPE_GL_SURFACE_VIEW, attrs)

    companion object {
        private const val TAG = "GwVideoView"

        //SurfaceView
        const val RENDER_VIEW_TYPE_SURFACE_VIEW = 0

        //GLSurfaceView
        const val RENDER_VIEW_TYPE_GL_SURFACE_VIEW = 1

        //TextureView
        const val RENDER_VIEW_TYPE_TEXTURE_VIEW = 2
    }

    private var mVideoRender: ABaseVideoRender? = null
    private var mRenderView: View? = null
    private var mViewGesture: IGwVideoViewGesture? = null
    /**
     * The zoom, move and click listeners are called after the render has already handled the same
     * gesture.
     */
    private var mZoomListener: IGwVideoViewGesture.OnZoomListener? = null
    private var mMoveListener: IGwVideoViewGesture.OnMoveListener? = null
    private var mOnClickListener: IGwVideoViewGesture.OnClickListener? = null
    /**
     * When false, onTouchEvent skips the gesture detector, so neither the render nor the listeners
     * see touches.
     */
    private var mGestureEnable = true
    private var mRenderRectListener: IGwVideoView.OnRenderRectListener? = null

    init {
        setBackgroundResource(android.R.color.black)
        // touches the player's companion so GwPlayerImpl is initialized
        GwPlayerImpl.Companion
        if (attrs != null) {
            val typeArray = mContext.obtainStyledAttributes(attrs, R.styleable.GwVideoView)
            // The XML attribute wins over the constructor argument; if it is absent, the current
            // viewType is kept.
            viewType = typeArray.getInteger(R.styleable.GwVideoView_viewType, viewType)
            typeArray.recycle()
        }
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val info = am?.deviceConfigurationInfo
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower
        // 16, so 0x00030002 gives 3 and 2; a missing ActivityManager gives 0 and 0.
        val mainVersion = (info?.reqGlEsVersion ?: 0) ushr 16
        val subVersion = (info?.reqGlEsVersion ?: 0x00) and 0xffff
        RaltaraLogUtils.i(TAG, "init viewType:$viewType glMainVersion:$mainVersion glSubVersion:$subVersion")
        // A viewType outside 0..2 matches no branch, leaving both mVideoRender and mRenderView
        // null, so forwarding calls do nothing and getters return their fallbacks.
        when (viewType) {
            RENDER_VIEW_TYPE_SURFACE_VIEW -> {
                // The SurfaceView render learns surface creation and destruction through the
                // holder callback it is registered as.
                mVideoRender = SurfaceViewVideoRender(mainVersion, subVersion).also {
                    mRenderView = SurfaceView(this.mContext).apply {
                        holder.addCallback(it)
                    }
                }
            }

            RENDER_VIEW_TYPE_GL_SURFACE_VIEW -> {
                mRenderView = GLSurfaceView(this.mContext).also {
                    mVideoRender = GLSurfaceViewVideoRender(it).apply {
                        // The ES 2 context version has to be set before setRenderer, because
                        // GLSurfaceView refuses version changes once a renderer is attached.
                        it.setEGLContextClientVersion(2)
                        it.setRenderer(this)
                    }
                }
            }

            RENDER_VIEW_TYPE_TEXTURE_VIEW -> {
                mVideoRender = TextureViewVideoRender(mainVersion, subVersion).also {
                    mRenderView = TextureView(this.mContext).apply {
                        surfaceTextureListener = it
                    }
                }
            }
        }

        mRenderView?.let {
            // -1 is MATCH_PARENT for both width and height, so the surface fills this layout.
            addView(it, LayoutParams(-1, -1))
        }

        // The detector reports back to this view's own listener methods, which then fan out to the
        // render and the outside listeners.
        mViewGesture = VideoViewGestureDetector(context).apply {
            setOnZoomListener(this@GwVideoView)
            setOnMoveListener(this@GwVideoView)
            setOnClickListener(this@GwVideoView)
        }
    }

    /**
     * Maps x to the range -1..1 about the horizontal centre: with width 1080 the half is 540, so
     * x=0 gives -1, x=540 gives 0 and x=1080 gives 1. Returns 0 when there is no render view.
     */
    private fun getPointXPer(x: Float): Float {
        val per = if (mRenderView != null) {
            val width = measuredWidth / 2
            (x - width) / width.toFloat()
        } else 0f
        return per
    }

    /**
     * Like getPointXPer but with y flipped, so the top is +1: with height 1920 the half is 960, so
     * y=0 gives 1 and y=1920 gives -1.
     */
    private fun getPointYPer(y: Float): Float {
        val per = if (mRenderView != null) {
            val height = measuredHeight / 2
            (height - y) / height.toFloat()
        } else 0f
        return per
    }

    override fun setViewHandle(viewHandle: Int) {
        mVideoRender?.setViewHandle(viewHandle)
    }

    override fun setStreamId(streamId: Int) {
        mVideoRender?.setStreamId(streamId)
    }

    override fun streamId(): Int {
        // -1 stands for no stream when there is no render.
        return mVideoRender?.streamId() ?: -1
    }

    /**
     * 设置帧滤镜
     */
    override fun setFrameFilterInfo(info: FrameFilterInfo) {
        mVideoRender?.setFrameFilterInfo(info)
    }

    /**
     * 设置背景颜色
     */
    override fun setBackgroundColor(r: Float, g: Float, b: Float, alpha: Float) {
        mVideoRender?.setBackgroundColor(r, g, b, alpha)
    }

    /**
     * 设置缩放限制
     */
    fun setScaleLimit(minScale: Float, maxScale: Float) {
        mVideoRender?.setScaleLimit(minScale, maxScale)
    }

    /**
     * 设置图片渲染模式
     */
    fun setRenderMode(renderMode: RenderMode) {
        mVideoRender?.setRenderMode(renderMode)
    }

    fun setGestureEnabled(enable: Boolean) {
        mGestureEnable = enable
    }

    fun setOnZoomListener(listener: IGwVideoViewGesture.OnZoomListener) {
        mZoomListener = listener
    }

    fun setOnMoveListener(listener: IGwVideoViewGesture.OnMoveListener) {
        mMoveListener = listener
    }

    fun setOnClickListener(listener: IGwVideoViewGesture.OnClickListener) {
        mOnClickListener = listener
    }

    fun setOnFlingListener(listener: IGwVideoViewGesture.OnFlingListener) {
        mViewGesture?.setOnFlingListener(listener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        RaltaraLogUtils.i(TAG, "attach to window")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RaltaraLogUtils.i(TAG, "detached from Window")
    }

    override fun onDown(e: MotionEvent?) {
        if (e != null) {
            val pointCount = e.pointerCount
            val xPointList = mutableListOf<Float>()
            val yPointList = mutableListOf<Float>()
            // Normalizes every active pointer in pointer-index order, so the render gets parallel
            // x and y lists of equal length.
            for (i in 0 until pointCount) {
                xPointList.add(getPointXPer(e.getX(i)))
                yPointList.add(getPointYPer(e.getY(i)))
            }
            RaltaraLogUtils.i(
                TAG,
                "onDown pointerCount:$pointCount xList:${xPointList} yList:${yPointList}"
            )
            mVideoRender?.onDown(xPointList, yPointList)
        }
        // The click listener gets the raw event, even when it is null.
        mOnClickListener?.onDown(e)
    }

    override fun onUp(e: MotionEvent?) {
        if (e != null) {
            // Only the event's primary pointer is passed to the render on release.
            mVideoRender?.onUp(getPointXPer(e.x), getPointYPer(e.y))
        }
        mOnClickListener?.onUp(e)
    }

    override fun onSingleClick(e: MotionEvent?) {
        mOnClickListener?.onSingleClick(e)
    }

    override fun onDoubleClick(e: MotionEvent?) {
        mOnClickListener?.onDoubleClick(e)
    }

    override fun onLongPress(e: MotionEvent?) {
        mOnClickListener?.onLongPress(e)
    }

    override fun onZoom(x1: Float, y1: Float, x2: Float, y2: Float, scale: Float) {
        // The render gets normalized points and returns the scale that is reported; the detector's
        // own scale argument is dropped, and 1.0 is used when there is no render.
        val tmpScale =
            mVideoRender?.onZoom(getPointXPer(x1), getPointYPer(y1), getPointXPer(x2), getPointYPer(y2))
                ?: 1.0f
        //当播放器pause时，执行强制渲染
        if (mVideoRender?.isPause() == true) {
            mVideoRender?.forceRender()
        }
        // The listener gets the raw pixel coordinates together with the render's scale, not the
        // normalized values.
        mZoomListener?.onZoom(x1, y1, x2, y2, tmpScale)

        mRenderRectListener?.also {
            // The rectangle may be null when the render has been released.
            it.onRenderRectChange(mVideoRender?.getRenderRect())
        }
    }

    override fun onMove(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) {
        if (null != e2) {
            // The render sees only the current position. The distances distanceX and distanceY go
            // only to the move listener.
            mVideoRender?.onMove(getPointXPer(e2.x), getPointYPer(e2.y))
            //当播放器pause时，执行强制渲染
            if (mVideoRender?.isPause() == true) {
                mVideoRender?.forceRender()
            }
        }
        // Called even when e2 is null, with the detector's distances passed through unchanged.
        mMoveListener?.onMove(e1, e2, distanceX, distanceY)

        mRenderRectListener?.also {
            it.onRenderRectChange(mVideoRender?.getRenderRect())
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When enabled, the result is the detector's answer, or false if there is no detector;
        // when disabled, FrameLayout's default handling decides.
        return if (!mGestureEnable) {
            super.onTouchEvent(event)
        } else mViewGesture != null && mViewGesture!!.onTouchEvent(event)
    }

    override fun resume() {
        mVideoRender?.resume()
    }

    override fun pause() {
        mVideoRender?.pause()
    }

    override fun getMoveBorder(): GwRect? {
        return mVideoRender?.getMoveBorder()
    }

    override fun setScale(scale: Float) {
        mVideoRender?.setScale(scale)

        // A scale set from code tells the rect listener in the same way as a pinch gesture.
        mRenderRectListener?.also {
            it.onRenderRectChange(mVideoRender?.getRenderRect())
        }
    }

    fun getCurrentScaleRatio(): Float {
        // 1.0 is returned when no render exists, meaning unscaled.
        return mVideoRender?.getCurrentScaleRatio() ?: 1.0f
    }

    override fun forceRender() {
        RaltaraLogUtils.i(TAG, "forceRender")
        mVideoRender?.forceRender()
    }

    /**
     * 设置绘制帧率
     *
     * @param renderRate 绘制帧率
     */
    override fun setRenderRate(renderRate: Int) {
        mVideoRender?.setRenderRate(renderRate)
    }

    /**
     * 设置绘制图层
     *
     * @param vertices：        顶点数组
     * @param lineColors：      线条颜色
     * @param drawLineWays：    画线方式
     * @return 是 || 否
     */
    override fun setOverlayPolygons(
        vertices: Array<FloatArray>,
        lineColors: Array<IVideoRender.GwColor>,
        drawLineWays: Array<DrawLineWay>
    ): Boolean {
        return mVideoRender?.setOverlayPolygons(
            vertices,
            lineColors,
            drawLineWays
        ) ?: false
    }

    override fun setOverlayPolygons(
        vertices: Array<FloatArray>,
        lineColor: IVideoRender.GwColor,
        drawLineWay: DrawLineWay
    ): Boolean {
        // Spreads the single colour and line style into arrays as long as vertices, one entry per
        // polygon; three polygons give three-element arrays.
        return setOverlayPolygons(
            vertices, Array(vertices.size) { lineColor },
            Array(vertices.size) { drawLineWay })
    }

    override fun getRenderRect(): GwRect? {
        return mVideoRender?.getRenderRect()
    }

    override fun getRenderView(): Long {
        // 0 means no native render view is available.
        return mVideoRender?.getRenderView() ?: 0
    }

    override fun viewHandle(): Int {
        return mVideoRender?.getViewHandle() ?: -1
    }

    override fun setRenderRectListener(listener: IGwVideoView.OnRenderRectListener) {
        mRenderRectListener = listener
    }

    /**
     * The render is paused before it is released; afterwards a second call finds mVideoRender null
     * and does nothing to it.
     */
    fun release() {
        mVideoRender?.apply {
            pause()
            release()
        }

        mVideoRender = null
        mZoomListener = null
        // The click and render-rect listeners are not cleared here.
        mMoveListener = null
    }

    @Throws(Throwable::class)
    protected fun finalize() {
        RaltaraLogUtils.i(TAG, "delete GwVideoView")
        // Runs the same teardown when the garbage collector finalizes the view.
        release()
    }

}
