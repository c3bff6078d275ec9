/*
 * Provides one shared Json instance, built on first use, that tolerates loose, unknown or missing
 * input and decodes PushData polymorphically by a classType field.
 */
@file:JvmName("JsonKt")

package com.gw.gwiotapi.utils

import com.gw.gwiotapi.entities.PushData
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@OptIn(ExperimentalSerializationApi::class)
val json: Json by lazy {
    Json {
        isLenient = true
        encodeDefaults = true
        ignoreUnknownKeys = true
        coerceInputValues = true
        // Polymorphic objects carry their subclass name under "classType" instead of the library
        // default "type".
        classDiscriminator = "classType"
        allowSpecialFloatingPointValues = true
        explicitNulls = false
        serializersModule = SerializersModule {
            // Registers three PushData subclasses, and decoding fails when classType names any
            // other.
            polymorphic(PushData::class) {
                subclass(PushData.SimplePush::class, PushData.SimplePush.serializer())
                subclass(PushData.DevAlmTrg::class, PushData.DevAlmTrg.serializer())
                subclass(PushData.MsgCenter::class, PushData.MsgCenter.serializer())
            }
        }
    }
}
