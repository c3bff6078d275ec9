/*
 * Lambda-friendly callback reporting a stall count and an average rate.
 */
package com.landalia.iotvideo.player.entity

// 卡顿指标监听
fun interface OnStuckMetricListener {
    fun onStuckMetric(stuckCount: Long, avgRate: Float)
}
