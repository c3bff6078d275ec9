/*
 * Presents an IPC video view by handing view and surface calls to one privately owned
 * IPCVideoRender, so callers never reach the renderer directly. Surface lifecycle events arrive
 * through SurfaceListener and are passed straight on, so they reach the renderer in the same
 * order.
 */
package com.gw.player.render

import android.view.Surface
import com.gw.player.constants.DrawLineWay
import com.gw.player.entity.GwRect
import com.gw.player.render.view.IGwVideoView
import com.raltara.loglibs.RaltaraLogUtils

internal class IPCVideoView : IGwVideoView, SurfaceListener {

    companion object {
        private const val TAG = "IPCVideoView"
    }

    /**
     * Created with the view and never replaced, so all state set through this view lives in this
     * one renderer.
     */
    private val mVideoRender = IPCVideoRender()

    override fun forceRender() {
        RaltaraLogUtils.i(TAG, "forceRender")
        mVideoRender.forceRender()
    }

    override fun getMoveBorder(): GwRect? {
        return mVideoRender.getMoveBorder()
    }

    override fun getRenderRect(): GwRect? {
        return mVideoRender.getRenderRect()
    }

    override fun getRenderView(): Long {
        return mVideoRender.getRenderView()
    }

    override fun onSizeChanged(width: Int, height: Int) {
        mVideoRender.onSizeChanged(width, height)
    }

    override fun onSurfaceCreated(surface: Surface) {
        mVideoRender.onSurfaceCreated(surface)
    }

    override fun onSurfaceDestroyed() {
        mVideoRender.onSurfaceDestroyed()
    }

    override fun pause() {
        mVideoRender.pause()
    }

    override fun resume() {
        mVideoRender.resume()
    }

    override fun setBackgroundColor(r: Float, g: Float, b: Float, a: Float) {
        mVideoRender.setBackgroundColor(r, g, b, a)
    }

    override fun setFrameFilterInfo(info: FrameFilterInfo) {
        mVideoRender.setFrameFilterInfo(info)
    }

    override fun setRenderRectListener(listener: IGwVideoView.OnRenderRectListener) {
    }

    override fun setOverlayPolygons(
        vertices: Array<FloatArray>,
        lineColor: IVideoRender.GwColor,
        drawLineWay: DrawLineWay
    ): Boolean {
        // This single-colour form builds one lineColor and one drawLineWay per polygon and then
        // calls the array overload. For example, 3 vertex arrays give two arrays of 3 identical
        // entries, so the lengths always match.
        return setOverlayPolygons(
            vertices,
            Array(vertices.size) { lineColor },
            Array(vertices.size) { drawLineWay })
    }

    override fun setRenderRate(renderRate: Int) {
        mVideoRender.setRenderRate(renderRate)
    }

    override fun setScale(scale: Float) {
        mVideoRender.setScale(scale)
    }

    override fun setStreamId(streamId: Int) {
        mVideoRender.setStreamId(streamId)
    }

    override fun setViewHandle(handle: Int) {
        mVideoRender.setViewHandle(handle)
    }

    override fun streamId(): Int {
        return mVideoRender.streamId()
    }

    /**
     * Reads the renderer's getViewHandle, pairing with setViewHandle above.
     */
    override fun viewHandle(): Int {
        return mVideoRender.getViewHandle()
    }

    override fun setOverlayPolygons(
        vertices: Array<FloatArray>,
        lineColors: Array<IVideoRender.GwColor>,
        drawLineWays: Array<DrawLineWay>
    ): Boolean {
        // Passed on unchanged with no length check here, so matching array sizes are left to the
        // renderer.
        return mVideoRender.setOverlayPolygons(vertices, lineColors, drawLineWays)
    }

}
