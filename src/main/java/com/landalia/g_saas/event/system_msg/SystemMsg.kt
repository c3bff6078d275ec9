package com.landalia.g_saas.event.system_msg

import com.landalia.lib_json_kit.IJsonEntity

/**
 * Parsed from the raw event JSON; dropped when eventData is missing.
 */
data class SystemMsg(
    val eventType: String,
    val eventData: EventData,
) : IJsonEntity {

    /**
     * @property msgId 消息id
     * @property msgType 消息类型
     * @property msgContent 消息内容
     */
    data class EventData(
        val msgId: Long,
        val msgType: Int,
        val msgContent: String,
    ) : IJsonEntity
}
