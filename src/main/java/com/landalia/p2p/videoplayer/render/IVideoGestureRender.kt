/*
 * Extends IVideoRender with a fit type, the video aspect ratio, reading the scale, zooming by a
 * factor with or without a point, and panning.
 */
package com.landalia.p2p.videoplayer.render

/**
 * 支持缩放、平移的视频渲染
 */
interface IVideoGestureRender : IVideoRender {
    fun setFitType(fitType: Int)

    fun setVideoAspectRatio(videoAspectRatio: Float)

    fun getScale(): Float

    fun scaleTo(centerX: Float, centerY: Float, scaleThanBefore: Float)

    fun scaleTo(scaleThanBefore: Float)

    fun translateBy(dx: Float, dy: Float)
}
