package com.landalia.iotvideo.player.entity

/**
 * 卡顿统计配置：每interval毫秒统计一次，帧间隔超过stuckThreshold毫秒记为一次卡顿
 */
data class StuckMetric(
    var interval: Long = 1000L,
    var stuckThreshold: Long = 500L
)
