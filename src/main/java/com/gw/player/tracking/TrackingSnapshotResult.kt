package com.gw.player.tracking

/**
 * 快照结果
 * @param filePath 文件保存路径
 * @param imageData 图像数据
 * @param width 图像宽度
 * @param height 图像高度
 * @param pts 时间戳
 * @param errCode 错误码
 */
data class TrackingSnapshotResult(
    val filePath: String?,
    val imageData: ByteArray?,
    val width: Int,
    val height: Int,
    val pts: Long,
    val errCode: Int
)
