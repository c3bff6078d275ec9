package com.gw.player.tracking

/**
 * 快照结果回调接口
 */
interface SnapshotCallback {
    /**
     * @param result 快照结果
     */
    fun onResult(result: TrackingSnapshotResult)
}
