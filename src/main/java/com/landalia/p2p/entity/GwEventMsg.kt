package com.landalia.p2p.entity

/**
 * 设备事件通知
 */
data class GwEventMsg(
    val eventType: String = "",
    val srcId: String? = null
)
