/*
 * Base class for video renderers that hands zoom, touch, background colour, stream and lifecycle
 * calls to a single VideoRenderImpl, built from the render type and GL version at construction.
 * Almost every method delegates unchanged and returns the implementation's result. Subclasses may
 * override forceRender, setRenderRate, pause, resume and release. setRenderRate does nothing at
 * this level.
 */
package com.gw.player.render

import com.gw.player.constants.DrawLineWay
import com.gw.player.constants.RenderMode
import com.gw.player.entity.GwRect

abstract class ABaseVideoRender(
    renderType: Int,
    glMainVersion: Int = 0,
    glSubVersion: Int = 0
) {
    /**
     * It is a val set once in init, so every delegating method works on the same implementation,
     * and the scale, pause and stream state is kept there.
     */
    val mVideoRenderImpl: VideoRenderImpl

    init {
        // The GL version arguments default to 0 when a subclass passes none.
        mVideoRenderImpl = VideoRenderImpl(renderType, glMainVersion, glSubVersion)
    }

    fun getCurrentScaleRatio(): Float = mVideoRenderImpl.getCurrentScaleRatio()
    fun getMoveBorder(): GwRect? = mVideoRenderImpl.getMoveBorder()

    /**
     * 连续变焦
     *
     * @param scale 缩放倍数
     */
    fun setScale(scale: Float) {
        mVideoRenderImpl.setScale(scale)
    }

    /**
     * 设置变焦界限
     *
     * @param minScale 最小缩放倍数
     * @param maxScale 最大缩放倍数
     */
    fun setScaleLimit(minScale: Float, maxScale: Float) {
        mVideoRenderImpl.setScaleLimit(minScale, maxScale)
    }

    /**
     * 按压屏幕
     *
     * @param xList X轴坐标
     * @param yList Y轴坐标
     */
    fun onDown(xList: List<Float>, yList: List<Float>) {
        mVideoRenderImpl.onDown(xList, yList)
    }

    /**
     * 滑动移动
     *
     * @param moveX X轴坐标
     * @param moveY Y轴坐标
     */
    fun onMove(moveX: Float, moveY: Float) {
        mVideoRenderImpl.onMove(moveX, moveY)
    }

    /**
     * 抬起
     *
     * @param x X轴坐标
     * @param y Y轴坐标
     */
    fun onUp(x: Float, y: Float) {
        mVideoRenderImpl.onUp(x, y)
    }

    /**
     * 设置背景颜色
     *
     * @param r 红
     * @param g 绿
     * @param b 蓝
     * @param a 透明度 0~1
     */
    fun setBackgroundColor(r: Float, g: Float, b: Float, a: Float) {
        mVideoRenderImpl.setBackgroundColor(r, g, b, a)
    }

    fun setViewHandle(viewHandle: Int) {
        mVideoRenderImpl.setViewHandle(viewHandle)
    }

    fun setStreamId(streamId: Int) {
        mVideoRenderImpl.setStreamId(streamId)
    }

    /**
     * Returns the float from VideoRenderImpl.onZoom for the two points, unchanged.
     */
    fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float): Float {
        return mVideoRenderImpl.onZoom(x0, y0, x1, y1)
    }

    open fun forceRender() {
        mVideoRenderImpl.forceRender()
    }

    /**
     * Empty here, so the render rate has no effect unless a subclass overrides this.
     */
    open fun setRenderRate(renderRate: Int) {

    }

    fun getRenderRect(): GwRect? = mVideoRenderImpl.getRenderRect()
    /**
     * Returns the native view object as a Long, which is separate from the Int view handle.
     */
    fun getRenderView(): Long = mVideoRenderImpl.getNativeViewObj()

    fun getViewHandle(): Int = mVideoRenderImpl.getViewHandle()

    fun streamId(): Int {
        return mVideoRenderImpl.streamId()
    }

    /**
     * 设置绘制画面镜像翻转
     */
    fun setFrameFilterInfo(info: FrameFilterInfo) {
        mVideoRenderImpl.setFrameFilterInfo(info)
    }

    /**
     * Reads isPause from the implementation, so it also reflects calls made directly on the public
     * mVideoRenderImpl.
     */
    fun isPause(): Boolean = mVideoRenderImpl.isPause

    open fun pause() {
        mVideoRenderImpl.pause()
    }

    open fun resume() {
        mVideoRenderImpl.resume()
    }

    open fun release() {
        mVideoRenderImpl.release()
    }

    fun setOverlayPolygons(
        vertices: Array<FloatArray>, lineColors: Array<IVideoRender.GwColor>,
        drawLineWays: Array<DrawLineWay>
    ): Boolean {
        // The three arrays go through as given, and the Boolean result comes from the
        // implementation.
        return mVideoRenderImpl.setOverlayPolygons(
            vertices,
            lineColors,
            drawLineWays
        )
    }

    fun setRenderMode(renderMode: RenderMode) {
        mVideoRenderImpl.setRenderMode(renderMode)
    }
}
