/*
 * Lookups on a JsonObject that try candidate keys in order and return the first usable value or
 * null; JsonParser reads its envelope fields under varying key names through them.
 */
package com.prinodex.kmpsaas.accountmgr.util.parser

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * JsonObject 取值扩展，按候选 key 依次查找。
 *
 * - stringOrNull: 提取非空白字符串，类型不匹配时跳过
 * - objectOrNull: 安全获取子对象，类型不匹配时返回 null
 * - intOrNull: 提取 Int（值不是基本类型时抛出异常）
 * - booleanOrNull: 提取 Boolean（值不是基本类型时抛出异常）
 */
internal fun JsonObject.stringOrNull(vararg keys: String): String? {
    for (key in keys) {
        // A key holding an object or array fails jsonPrimitive and is skipped, while numbers and
        // booleans yield their text, e.g. 42 gives "42".
        val value = this[key]?.let { runCatching { it.jsonPrimitive.content }.getOrNull() }
        if (!value.isNullOrBlank()) return value
    }
    return null
}

/**
 * Null when the key is absent or its value is not an object, such as an array or a primitive.
 */
internal fun JsonObject.objectOrNull(key: String): JsonObject? =
    runCatching { this[key]?.jsonObject }.getOrNull()

internal fun JsonObject.intOrNull(vararg keys: String): Int? {
    for (key in keys) {
        val value = this[key]?.jsonPrimitive?.intOrNull
        if (value != null) return value
    }
    return null
}

internal fun JsonObject.booleanOrNull(vararg keys: String): Boolean? {
    for (key in keys) {
        val value = this[key]?.jsonPrimitive?.booleanOrNull
        if (value != null) return value
    }
    return null
}
