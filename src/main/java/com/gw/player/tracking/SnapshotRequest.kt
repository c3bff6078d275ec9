package com.gw.player.tracking

import com.gw.player.entity.GwRectData

/**
 * 快照请求
 * @param quality 保存质量（默认 0.8）
 * @param rect 要截取的矩形区域
 * @param filePath 文件保存路径
 */
data class SnapshotRequest(
    val quality: Float = 0.8f,
    val rect: GwRectData<Float>,
    val filePath: String? = null
)
