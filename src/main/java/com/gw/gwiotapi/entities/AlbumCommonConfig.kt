package com.gw.gwiotapi.entities

/**
 * GwIotApi 抽象用途的 相册 通用配置
 * @param watermarkConfig 水印配置
 */
open class AlbumCommonConfig(
    open val watermarkConfig: WaterMarkConfig?,
)
