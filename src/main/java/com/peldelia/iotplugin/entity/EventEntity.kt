/*
 * Wraps an optional Event with its origin, t, topic and uuid. toString nests the Event's own
 * toString and passes uuid through BasicTools.getPrivateMsg.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.tools.BasicTools

data class EventEntity(
    val data: Event?,
    val origin: String,
    val t: Int,
    val topic: String,
    val uuid: String
) {
    override fun toString(): String {
        return "EventEntity(`data`=$data, origin='$origin', t=$t, topic='$topic', uuid='${BasicTools.getPrivateMsg(uuid)}')"
    }
}
