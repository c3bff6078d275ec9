/*
 * Pairs a native tracking handle with an already-filled TrackingObjectData. Pts, stream index and
 * objects are read from the Kotlin object. Snapshots, coordinate mapping and overlay drawing pass
 * the handle to native functions. The handle is released in finalize, so it is held for as long as
 * this wrapper stays reachable.
 */
package com.gw.player.tracking

import com.gw.player.entity.GwPoint
import com.gw.player.entity.TrackingObjectData
import com.gw.player.entity.TrackingObjectInfo
import com.gw.player.render.view.IGwVideoView

/**
 * 原生跟踪对象数据的包装类
 * 使用外部方法直接调用原生函数
 */
class NativeTrackingObjectData(
    private val nativePtr: Long,
    private val trackingObjectData: TrackingObjectData
) : ITrackingObjectData {

    /**
     * These getters read only the Kotlin copy and make no native call.
     */
    override fun getPts(): Long {
        return trackingObjectData.pts
    }

    override fun getStreamIndex(): Int {
        return trackingObjectData.streamIndex
    }

    override fun getObjects(): List<TrackingObjectInfo> {
        return trackingObjectData.objects
    }

    override fun saveImageToPath(request: SnapshotRequest, callback: SnapshotCallback) {
        nSaveImageToPath(nativePtr, request, callback)
    }

    override fun saveImageToPathSync(request: SnapshotRequest): TrackingSnapshotResult {
        return nSaveImageToPathSync(nativePtr, request)
    }

    override fun getImageData(request: SnapshotRequest, callback: SnapshotCallback) {
        nGetImageData(nativePtr, request, callback)
    }

    override fun getImageDataSync(request: SnapshotRequest): TrackingSnapshotResult {
        return nGetImageDataSync(nativePtr, request)
    }

    override fun mapCoordsToTrackingId(coords: List<GwPoint<Int>>, maxDistance: Float): IntArray {
        return nMapCoordsToTrackingId(nativePtr, coords, maxDistance)
    }

    override fun drawObjectsBoxOverlay(videoView: IGwVideoView) {
        val renderViewHandle = videoView.getRenderView()
        // A zero render handle means there is no view to draw on, so the call returns without
        // reaching native code.
        if (renderViewHandle == 0L) return
        nDrawObjectsBoxOverlay(nativePtr, renderViewHandle)
    }

    /**
     * The JVM calls finalize at most once per object, so this path passes the handle to nRelease
     * once. It happens at an unspecified time after the wrapper becomes unreachable.
     */
    protected fun finalize() {
        nRelease(nativePtr)
    }

    // ============ 外部方法声明 ============

    private external fun nRelease(thiz: Long)

    private external fun nSaveImageToPath(
        thiz: Long,
        request: SnapshotRequest,
        callback: SnapshotCallback
    )

    private external fun nSaveImageToPathSync(thiz: Long, request: SnapshotRequest): TrackingSnapshotResult

    private external fun nGetImageData(
        thiz: Long,
        request: SnapshotRequest,
        callback: SnapshotCallback
    )

    private external fun nGetImageDataSync(thiz: Long, request: SnapshotRequest): TrackingSnapshotResult

    private external fun nMapCoordsToTrackingId(
        thiz: Long,
        coords: List<GwPoint<Int>>,
        maxDistance: Float
    ): IntArray

    private external fun nDrawObjectsBoxOverlay(thiz: Long, renderViewPtr: Long)

}
