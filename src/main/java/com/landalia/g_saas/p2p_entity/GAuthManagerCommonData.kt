/*
 * Open, serializable JSON holder for auth-management notification fields. Subclasses inherit these
 * fields, and init fills them from a notification's event data.
 */
package com.landalia.g_saas.p2p_entity

import com.landalia.g_saas.event.auth_manager.NotifyAuthManageMsg
import com.landalia.lib_json_kit.IJsonEntity
import java.io.Serializable

open class GAuthManagerCommonData : IJsonEntity, Serializable {
    var msgID: Long? = null
    var payload: String? = null
    var payloadType: Int? = null
    var srcID: Long? = null
    var topic: String? = null

    /**
     * Overwrites all five fields from eventData, so any earlier values are lost.
     */
    fun init(authMsg: NotifyAuthManageMsg) {
        msgID = authMsg.eventData.msgID
        payload = authMsg.eventData.payload
        payloadType = authMsg.eventData.payloadType
        srcID = authMsg.eventData.srcID
        topic = authMsg.eventData.topic
    }
}
