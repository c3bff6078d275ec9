/*
 * Every field has a default, so the type can be built empty; msgData may be null, and each entry
 * holds a raw Gson JsonObject.
 */
package com.landalia.p2p.entity

import com.google.gson.JsonObject

/**
 * 设备回复的消息：srcId为发送方设备id，msgData的每项携带子命令及其数据
 */
data class GwReceiveMsgEntity(
    val srcId: String = "",
    val sendCmd: Int = -1,
    val msgId: Long = 0L,
    val isAck: Boolean = false,
    val code: Int = 0,
    val msgData: List<MsgData>? = null
) {
    data class MsgData(
        val subCmd: Int = -1,
        val data: JsonObject? = null
    )
}
