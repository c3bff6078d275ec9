/*
 * Models a user message whose status and show-way enums travel as the digit strings "0", "1" and
 * "2", and whose tag and payload use custom string serializers. TagSerializer maps known tag text
 * to singletons and wraps any other text in Unknown, so unrecognized tags survive decoding.
 * DataSerializer accepts the payload as an embedded JSON string or an object, picks the subtype
 * from the keys it holds, and re-decodes through the shared json instance. Tag and payload are
 * decoded independently, so a PopupH5 tag does not force a PopupH5 payload.
 */
package com.gw.gwiotapi.entities

import com.gw.gwiotapi.utils.json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
data class UserMessage(
    val createTime: Long,
    val expireTime: Long,
    val msgId: Long,
    val status: Status,
    val tag: Tag,
    val data: Data?,
) {

    @Serializable(with = TagSerializer::class)
    sealed class Tag(open val raw: String) {
        /**
         * Unknown keeps the exact text, so encoding writes back the same string that was read.
         */
        data class Unknown(override val raw: String) : Tag(raw)
        /**
         * The raw value ends with a period, and TagSerializer matches it exactly, so "PopupH5"
         * without the period becomes Unknown("PopupH5").
         */
        data object PopupH5 : Tag("PopupH5.")
        data object DeviceShareInvite : Tag("DeviceShareInvite")
    }

    @Serializable
    enum class ShowWay {
        /**
         * Constants are matched by serial name, so the wire value "1" maps to POPUP.
         */
        @SerialName("0")
        NONE,

        @SerialName("1")
        POPUP,

        @SerialName("2")
        OPEN,
    }

    @Serializable
    enum class Status {
        @SerialName("0")
        UNREAD,

        @SerialName("1")
        READ,

        @SerialName("2")
        IGNORE,
    }

    @Serializable(with = DataSerializer::class)
    sealed class Data {

        @Serializable
        data class PopupH5(
            val url: String,
            val showWay: ShowWay,
            val msgType: String,
            val deviceId: String? = null,
            val packageDays: Int? = null,
            val validateDays: Int? = null,
            val expireTime: Long? = null,
        ) : Data()

        @Serializable
        data class DeviceShareInvite(
            val deviceId: String,
            val shareToken: String,
            val showWay: ShowWay,
            val url: String,
        ) : Data()

    }

    // Data travels as a JSON string (or object); the concrete type is chosen by the keys it contains.
    object DataSerializer : KSerializer<Data> {
        /**
         * The descriptor reports a plain string, although deserialize also accepts an object.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        override fun deserialize(decoder: Decoder): Data {
            // decodeJsonElement exists only on JsonDecoder, so any other format fails here at
            // once.
            val decoder = decoder as? JsonDecoder ?: throw Exception("DataSerializer can only be used with JsonDecoder")
            val element = decoder.decodeJsonElement().let {
                when {
                    // A string primitive holds JSON text that is parsed a second time, e.g.
                    // "{\"msgType\":\"x\"}" becomes an object.
                    it is JsonPrimitive && it.isString -> {
                        try {
                            json.parseToJsonElement(it.content)
                        } catch (e: Exception) {
                            throw Exception("Failed to parse JSON string: ${it.content}", e)
                        }
                    }
                    else -> it
                }
            }
            // Arrays and non-string primitives such as 5 pass through unchanged and are rejected
            // here.
            val source = element as? JsonObject ?: throw Exception("Data should be a JSON object: $element")
            return when {
                // The shareToken check comes first, so an object holding both shareToken and
                // msgType decodes as DeviceShareInvite.
                source.containsKey("shareToken") -> {
                    json.decodeFromJsonElement<Data.DeviceShareInvite>(element)
                }
                source.containsKey("msgType") -> {
                    // Only url, showWay and msgType are required; the other PopupH5 fields fall
                    // back to null.
                    json.decodeFromJsonElement<Data.PopupH5>(element)
                }
                else -> throw Exception("Unknown Data Type: $source")
            }
        }

        override fun serialize(encoder: Encoder, value: Data) {
            // The payload is always encoded as a string, so one that arrived as an object is
            // written back as a string.
            val element: String = when (value) {
                is Data.PopupH5 -> json.encodeToString<Data.PopupH5>(value)
                is Data.DeviceShareInvite -> json.encodeToString<Data.DeviceShareInvite>(value)
            }
            encoder.encodeString(element)
        }
    }

    object TagSerializer : KSerializer<Tag> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        override fun deserialize(decoder: Decoder): Tag {
            // Any string is accepted, so decoding never fails on an unfamiliar tag.
            val tag = decoder.decodeString()
            return when (tag) {
                "PopupH5." -> Tag.PopupH5
                "DeviceShareInvite" -> Tag.DeviceShareInvite
                else -> Tag.Unknown(tag)
            }
        }

        /**
         * Every branch writes raw, so encoding returns the same text that was decoded.
         */
        override fun serialize(encoder: Encoder, value: Tag) {
            encoder.encodeString(
                when (value) {
                    is Tag.Unknown -> value.raw
                    is Tag.PopupH5 -> value.raw
                    is Tag.DeviceShareInvite -> value.raw
                }
            )
        }
    }
}
