package com.landalia.g_saas.event.calling_signal

import com.landalia.lib_json_kit.IJsonEntity

/**
 * 通话信号结构体
 */
data class CallingSignalMsg(
    val eventType: String,
    val eventData: EventData,
) : IJsonEntity {

    /**
     * @property msgId 消息id
     * @property deviceId 设备id
     * @property msg 消息
     * @property channelId 通道id
     */
    data class EventData(
        val msgId: Long,
        val desId: Int,
        val arg1: Int,
        val deviceId: Int,
        val msg: String,
        val channelId: Int,
    ) : IJsonEntity
}
