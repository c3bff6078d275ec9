/*
 * Gson-mapped auth-manage event: an event type plus data whose payload string
 * NotifyAuthManagerMsgManager later parses as JSON.
 */
package com.landalia.g_saas.event.auth_manager

import com.landalia.lib_json_kit.IJsonEntity

data class NotifyAuthManageMsg(
    val eventType: String,
    val eventData: EventData,
) : IJsonEntity {
    data class EventData(
        val msgID: Long,
        val srcID: Long,
        val payloadType: Int,
        val topic: String,
        val payload: String,
    ) : IJsonEntity {

    }

}
