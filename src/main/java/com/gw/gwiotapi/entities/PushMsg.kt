/*
 * Decodes a push message whose type comes from the push_type string and whose payload is read from
 * either push_data or content through PushDataSerializer. The payload subtype is chosen from the
 * payload's own keys, not from push_type.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 推送消息
 */
@Serializable
data class PushMsg(
        @SerialName(value = "push_type")
        private val pushTypeStr: String,
        @JsonNames("push_data", "content")
        @Serializable(with = PushDataSerializer::class)
        val pushData: PushData
) {
    /**
     * Parsed again on every access. An unrecognised or differently cased string gives Undefined
     * rather than failing decoding.
     */
    val pushType: PushType
        get() = PushType.parse(this.pushTypeStr)

    enum class PushType(val value: String) {
        SimplePush("SimplePush"),
        DevAlmTrg("DevAlmTrg"),
        MsgCenter("MsgCenter"),
        Undefined("Undefined");
        companion object {
            fun parse(value: String): PushType {
                return PushType.entries.firstOrNull{it.value == value} ?: Undefined
            }
        }
    }
}
