package com.landalia.iotvideo.entity

/**
 * DeviceSpeedTestResult
 */
data class DevSpeedTestResult(
    /**
     * 设备ID
     */
    var deviceId: String?=null,

    /**
     * 错误码
     */
    var errCode: Int = 0,

    /**
     * 链路类型
     */
    var linkType: Int = 0,

    /**
     * 带宽
     */
    var bandWidth: Double = 0.0,

    /**
     * 抖动
     */
    var jitter: Double = 0.0,

    /**
     * 丢包率
     */
    var lostPer: Double = 0.0,

    /**
     * 丢包数
     */
    var lostCnt: Int = 0,

    /**
     * 总包数
     */
    var totalCnt: Int = 0,
)
