/*
 * Kotlin front for a native video renderer: almost every method forwards to an external n*
 * function, and per its comment nativeObj is written by the native side. On the Kotlin side it
 * keeps only a pause flag and a one-shot force flag, which onDrawFrame checks before it calls the
 * native draw. TextureViewVideoRender calls it in the order onSurfaceCreated, onSizeChange, then
 * onDrawFrame repeatedly, then onDestroy, with release freeing the native side. setOverlayPolygons
 * flattens per-polygon arrays into the packed arrays that the native call takes.
 */
package com.gw.player.render

import android.view.Surface
import com.gw.player.constants.DrawLineWay
import com.gw.player.constants.RenderMode
import com.gw.player.entity.GwRect
import com.raltara.loglibs.RaltaraLogUtils
import kotlin.collections.toFloatArray
import kotlin.collections.toIntArray

/**
 * 视频渲染代理impl
 */
class VideoRenderImpl(
    renderType: Int, glMainV: Int = 0, glSubV: Int = 0
) : IVideoRender {

    companion object {
        private const val TAG = "VideoRenderImpl"
    }

    // Assigned by the native layer
    private var nativeObj: Long = 0
    /**
     * One-shot flag: forceRender sets it and the next onDrawFrame clears it. That one call draws
     * even while paused.
     */
    private var forceRender = false
    /**
     * Changed only by pause and resume. It only gates onDrawFrame, and other native calls still go
     * through while it is set.
     */
    override var isPause: Boolean = false
        private set

    init {
        // Runs at construction, so the native side is set up before any other method can call into
        // it.
        nInit(renderType, glMainV, glSubV)
    }

    override fun forceRender() {
        RaltaraLogUtils.i(TAG, "forceRender hashCode:" + hashCode())
        forceRender = true
    }

    fun getCurrentScaleRatio(): Float = nGetCurrentScaleRatio()

    fun getMoveBorder(): GwRect? = nMoveBorder()

    fun getNativeViewObj(): Long = nGetNativeViewObj()

    override fun getRenderRect(): GwRect? = nGetRenderRect()

    fun getViewHandle(): Int = nGetViewHandle()

    override fun onDestroy() {
        RaltaraLogUtils.i(TAG, "onDestroy, hashCode:" + hashCode())
        nOnDestroy()
    }

    override fun onDown(xList: List<Float>, yList: List<Float>) =
        nOnDown(xList, yList)

    override fun onDrawFrame() {
        // When paused and no draw is forced, it returns without a native call.
        if (isPause && !forceRender) return
        // The flag is read before it is cleared, so the native draw learns whether this frame was
        // forced. For example, if paused with the flag set, one call draws with true, and the next
        // returns early.
        val needForceRender = forceRender
        if (forceRender) forceRender = false
        nOnDrawFrame(needForceRender)
    }

    override fun onMove(moveX: Float, moveY: Float) = nOnMove(moveX, moveY)

    override fun onSizeChange(width: Int, height: Int) {
        RaltaraLogUtils.i(
            TAG, "onSizeChange width:" + width + ", height:" + height + ", hashCode:" + hashCode()
        )
        nOnSizeChange(width, height)
    }

    override fun onSurfaceCreated(surface: Surface?) {
        RaltaraLogUtils.i(TAG, "onSurfaceCreated, hashCode:" + hashCode())
        nOnSurfaceCreated(surface)
    }

    override fun onUp(x: Float, y: Float) = nOnUp(x, y)

    override fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float): Float =
        nOnZoom(x0, y0, x1, y1)

    fun pause() {
        RaltaraLogUtils.i(TAG, "pause, hashCode:" + hashCode())
        isPause = true
    }

    fun release() {
        // nativeObj is only logged here; nRelease receives no argument.
        RaltaraLogUtils.i(TAG, "release nativeObj:" + nativeObj + ", hashCode:" + hashCode())
        nRelease()
    }

    fun resume() {
        RaltaraLogUtils.i(TAG, "resume, hashCode:" + hashCode())
        isPause = false
    }


    fun setBackgroundColor(r: Float, g: Float, b: Float, a: Float) = nSetBackground(r, g, b, a)


    override fun setFrameFilterInfo(info: FrameFilterInfo) =
        nSetFrameFilterInfo(info)

    override fun setOverlayPolygons(
        vertices: Array<FloatArray>,
        lineColors: Array<IVideoRender.GwColor>,
        drawLineWays: Array<DrawLineWay>
    ): Boolean {
        // Each polygon needs exactly one colour; mismatched counts reject the whole call before
        // anything reaches native code. drawLineWays is not checked against either size.
        if (vertices.size != lineColors.size) return false

        val vertexList = mutableListOf<Float>()
        val polygonsCount = mutableListOf<Int>()
        val lineColor = mutableListOf<FloatArray>()
        for (index in vertices.indices) {
            // An odd count cannot form x,y pairs, so the call returns false; the lists built so
            // far are discarded and native code is not called.
            if (vertices[index].size % 2 != 0) return false
            lineColor.add(floatArrayOf(lineColors[index].r, lineColors[index].g, lineColors[index].b,lineColors[index].a))
            // The point count is half the floats. For example, [[0,0,1,0,1,1],[0,0,2,2]] gives
            // vertexList with 10 floats and polygonsCount [3,2].
            polygonsCount.add(vertices[index].size / 2)
            vertices[index].forEach { vertexList.add(it) }
        }

        // Each DrawLineWay is passed to native code as its int value.
        val wayArray = IntArray(drawLineWays.size) { drawLineWays[it].value }

        nSetOverlayPolygons(
            vertexList.toFloatArray(), polygonsCount.toIntArray(),
            lineColor.toTypedArray(), wayArray
        )
        return true
    }

    /**
     * Only the enum's int value crosses to native code.
     */
    fun setRenderMode(renderMode: RenderMode) = nSetRenderMode(renderMode.value)

    override fun setScale(scale: Float) = nSetScale(scale)

    override fun setScaleLimit(minScale: Float, maxScale: Float) =
        nSetScaleLimit(minScale, maxScale)

    fun setStreamId(streamId: Int) = nSetStreamId(streamId)

    fun setViewHandle(viewHandle: Int) = nSetViewHandle(viewHandle)

    fun streamId(): Int = nGetStreamId()

    /**
     * The defaults here are never used, because init passes all three arguments.
     */
    private external fun nInit(renderType: Int, mainV: Int = 0, subV: Int = 0)

    private external fun nSetFrameFilterInfo(frameFilterInfo: FrameFilterInfo?)

    private external fun nGetRenderRect(): GwRect?

    private external fun nSetScale(scale: Float)

    private external fun nSetScaleLimit(minScaleLimit: Float, maxScaleLimit: Float)

    private external fun nOnZoom(x0: Float, y0: Float, x1: Float, y1: Float): Float

    /**
     * Takes boxed Float lists, unlike the other natives, which take primitive arrays or values.
     */
    private external fun nOnDown(xList: List<Float>, yList: List<Float>)

    private external fun nOnUp(x: Float, y: Float)

    private external fun nMoveBorder(): GwRect?

    private external fun nOnMove(moveX: Float, moveY: Float)

    private external fun nOnSizeChange(width: Int, height: Int)

    private external fun nOnSurfaceCreated(surface: Surface?)

    private external fun nOnDrawFrame(forceRender: Boolean)

    private external fun nOnDestroy()

    private external fun nRelease()

    private external fun nSetBackground(r: Float, g: Float, b: Float, a: Float)

    private external fun nGetNativeViewObj(): Long

    private external fun nSetViewHandle(viewHandle: Int)

    private external fun nGetViewHandle(): Int

    private external fun nSetStreamId(streamId: Int)

    private external fun nGetStreamId(): Int

    private external fun nSetRenderMode(renderMode: Int)

    /**
     * vertices holds all x,y pairs back to back, polygonsCount holds the points per polygon in the
     * same order, and lineColor holds one RGBA array per polygon.
     */
    private external fun nSetOverlayPolygons(
        vertices: FloatArray,
        polygonsCount: IntArray,
        lineColor: Array<FloatArray>,
        drawLineWays: IntArray
    )

    private external fun nGetCurrentScaleRatio(): Float

}
