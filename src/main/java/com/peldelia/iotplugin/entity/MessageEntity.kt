/*
 * Envelope around an optional Message; toString prints the uuid through BasicTools.getPrivateMsg
 * and data through Message's own toString.
 */
package com.peldelia.iotplugin.entity

import com.peldelia.iotplugin.tools.BasicTools

data class MessageEntity(
    val data: Message?,
    val origin: String,
    val t: Int,
    val topic: String,
    val uuid: String
) {
    override fun toString(): String {
        return "MessageEntity(`data`=$data, origin='$origin', t=$t, topic='$topic', uuid='${BasicTools.getPrivateMsg(uuid)}')"
    }
}
