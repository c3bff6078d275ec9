package com.gw.player.render

import android.view.Surface
import com.gw.player.constants.DrawLineWay
import com.gw.player.entity.GwRect

/**
 * Rendering operations behind a video view. GwColor() with no arguments has every component at 0,
 * a included. In setOverlayPolygons, the entries at the same index of vertices, lineColors and
 * drawLineWays describe one shape. onMove takes relative offsets, and onSurfaceCreated may be
 * called without a surface.
 */
interface IVideoRender {

    /**
     * data class for shape color
     */
    data class GwColor(var r: Float = 0f, var g: Float = 0f, var b: Float = 0f, var a: Float = 0f)

    /**
     * force a frame to be rendered
     */
    fun forceRender()

    /**
     * get the current render rect
     * @return current frame's [GwRect]
     */
    fun getRenderRect(): GwRect?

    /**
     * get is pause or not
     * @return true pause false not
     */
    val isPause: Boolean


    /**
     * destroy render
     */
    fun onDestroy()

    /**
     * screen touch down
     *
     * @param xList x coordinates of the pointers
     * @param yList y coordinates of the pointers
     */
    fun onDown(xList: List<Float>, yList: List<Float>)

    /**
     * render video
     */
    fun onDrawFrame()

    /**
     * update move matrix when move
     *
     * @param moveX relative value
     * @param moveY relative value
     */
    fun onMove(moveX: Float, moveY: Float)

    /**
     * sort out render region when change screen size
     *
     * @param width screen width
     * @param height screen height
     */
    fun onSizeChange(width: Int, height: Int)


    /**
     * surface is ready for rendering
     *
     * @param surface the created surface, or null
     */
    fun onSurfaceCreated(surface: Surface? = null)

    /**
     * screen click
     *
     * @param x screen x coordinate
     * @param y screen y coordinate
     */
    fun onUp(x: Float, y: Float)

    /**
     * update scale when zoom
     *
     * @param x0 first point x coordinate
     * @param y0 first point y coordinate
     * @param x1 second point x coordinate
     * @param y1 second point y coordinate
     */
    fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float): Float

    /**
     * set effect for smoothness or definition
     *
     * @param info frame filter settings
     */
    fun setFrameFilterInfo(info: FrameFilterInfo)

    /**
     * set shape line and color
     *
     * @param vertices vertex coordinates of each shape
     * @param lineColors line color of each shape
     * @param drawLineWays line drawing way of each shape
     */
    fun setOverlayPolygons(
        vertices: Array<FloatArray>,
        lineColors: Array<GwColor>,
        drawLineWays: Array<DrawLineWay>
    ): Boolean

    /**
     * set scale factor
     * @param scale scale factor
     */
    fun setScale(scale: Float)

    /**
     * set min/max zoom scale
     * @param minScale scale lower limit
     * @param maxScale scale upper limit
     */
    fun setScaleLimit(minScale: Float, maxScale: Float)
}
