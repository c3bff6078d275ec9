package com.gw.gwiotapi.entities

/**
 * GwIotApi 下的 相册 配置
 * @param snapshotDir 拍照保存路径
 * @param recordDir 录像保存路径
 */
data class AlbumConfig(
    val snapshotDir: String? = null,
    val recordDir: String? = null,
    override val watermarkConfig: WaterMarkConfig?
) : AlbumCommonConfig(watermarkConfig)
