package com.peldania.lib_iotvideo

/**
 * 设备上报的事件消息
 */
data class EventMessage(
    val deviceId: String,
    val topic: String,
    val data: String
)
