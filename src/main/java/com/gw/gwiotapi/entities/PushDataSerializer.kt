/*
 * Picks the PushData subtype for a JSON payload from the keys it contains, so the payload needs no
 * type discriminator. A payload with none of the three keys throws IllegalArgumentException.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object PushDataSerializer: JsonContentPolymorphicSerializer<PushData>(PushData::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<PushData> {
        // 根据JSON中的字段来判断应该反序列化成哪种类型
        return when {
            // The checks run in order, so a payload holding both pushContent and EvtId decodes as
            // SimplePush.
            element.jsonObject.containsKey("pushContent") -> PushData.SimplePush.serializer()
            element.jsonObject.containsKey("EvtId") -> PushData.DevAlmTrg.serializer()
            element.jsonObject.containsKey("showOption") -> PushData.MsgCenter.serializer()
            else -> throw IllegalArgumentException("Unknown type for PushData")
        }
    }
}
