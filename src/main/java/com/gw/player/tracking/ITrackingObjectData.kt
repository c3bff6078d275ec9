package com.gw.player.tracking

import com.gw.player.entity.GwPoint
import com.gw.player.entity.TrackingObjectInfo
import com.gw.player.render.view.IGwVideoView

/**
 * Each image operation comes in two forms. The async form reports through SnapshotCallback, and
 * the sync form returns TrackingSnapshotResult directly. Both forms take the same SnapshotRequest,
 * and both produce the same result type.
 */
interface ITrackingObjectData {

    /**
     * 获取 pts
     */
    fun getPts(): Long

    /**
     * 获取 streamIndex
     */
    fun getStreamIndex(): Int

    /**
     * 获取 objects
     */
    fun getObjects(): List<TrackingObjectInfo>

    /**
     * 保存图片（异步）
     * @param request 图片请求信息
     * @param callback 回调接口
     */
    fun saveImageToPath(request: SnapshotRequest, callback: SnapshotCallback)

    /**
     * 保存图片（同步）
     * @param request 图片请求信息
     * @return 保存结果
     */
    fun saveImageToPathSync(request: SnapshotRequest): TrackingSnapshotResult

    /**
     * 获取图片数据（异步）
     * @param request 图片请求信息
     * @param callback 回调接口
     */
    fun getImageData(request: SnapshotRequest, callback: SnapshotCallback)

    /**
     * 获取图片数据（同步）
     * @param request 图片请求信息
     * @return 图片数据结果
     */
    fun getImageDataSync(request: SnapshotRequest): TrackingSnapshotResult

    /**
     * 映射坐标到跟踪 ID
     * @param coords 坐标点列表
     * @param maxDistance 最大搜索距离
     * @return 跟踪 ID 数组
     */
    fun mapCoordsToTrackingId(coords: List<GwPoint<Int>>, maxDistance: Float): IntArray

    /**
     * 绘制目标框覆盖
     * @param videoView 视频视图
     */
    fun drawObjectsBoxOverlay(videoView: IGwVideoView)
}
