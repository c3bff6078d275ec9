package com.gw.player.render.view

import com.gw.player.constants.DrawLineWay
import com.gw.player.entity.GwRect
import com.gw.player.render.FrameFilterInfo
import com.gw.player.render.IVideoRender

/**
 * 视频渲染View
 */
interface IGwVideoView {

    /**
     * 获取渲染View
     */
    fun getRenderView(): Long

    /**
     * 暂停渲染
     */
    fun pause()

    /**
     * 恢复渲染
     */
    fun resume()

    fun setScale(scale: Float)

    fun setBackgroundColor(r: Float, g: Float, b: Float, a: Float)

    fun forceRender()

    /**
     * Nullable, so callers must handle a null rectangle. OnRenderRectListener also receives a
     * nullable rectangle on change.
     */
    fun getRenderRect() : GwRect?

    /**
     * 设置渲染区矩形监听
     */
    fun setRenderRectListener(rectListener: OnRenderRectListener)

    /**
     * Also nullable, so callers must treat null as having no move border.
     */
    fun getMoveBorder() : GwRect?

    fun setStreamId(streamId: Int)

    fun streamId() : Int

    /**
     * This Int handle is separate from the Long returned by getRenderView. Only the Long is passed
     * to native drawing by NativeTrackingObjectData.
     */
    fun setViewHandle(viewHandle: Int)

    fun viewHandle() : Int

    /**
     * 设置覆盖层多边形区域
     * @param [coordinateInfo] 坐标信息 二维数据:多边形顶点信息*4（即x1,y1,x2,y2...）
     * @param [color] 颜色信息
     * @param [drawLineWay] 画线方式
     * @return [Boolean] true：成功 false：失败
     */
    fun setOverlayPolygons(
        coordinateInfo: Array<FloatArray>,
        color: IVideoRender.GwColor,
        drawLineWay: DrawLineWay
    ): Boolean

    /**
     * 设置覆盖层多边形区域
     * @param [coordinateInfo] 坐标信息 二维数据:多边形顶点信息*4（即x1,y1,x2,y2...）
     * @param [colors] 颜色信息
     * @param [drawLineWays] 画线方式
     * @return [Boolean] true：成功 false：失败
     */
    fun setOverlayPolygons(
        coordinateInfo: Array<FloatArray>,
        colors: Array<IVideoRender.GwColor>,
        drawLineWays: Array<DrawLineWay>
    ): Boolean

    /**
     * 设置帧渲染信息
     */
    fun setFrameFilterInfo(frameFilterInfo: FrameFilterInfo)

    /**
     * 设置渲染帧率
     */
    fun setRenderRate(renderRate: Int)

    /**
     * 监听变化
     */
    interface OnRenderRectListener {

        /**
         * 当渲染矩形变化时
         */
        fun onRenderRectChange(rect: GwRect?)

    }
}
