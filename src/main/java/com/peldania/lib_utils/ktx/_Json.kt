/*
 * Copies a JSONObject into an insertion-ordered map, recursing into nested objects; arrays and
 * other values stay unconverted.
 */
package com.peldania.lib_utils.ktx

import org.json.JSONObject

fun JSONObject.toMap(): Map<String, Any?> {
    val variable: MutableMap<String, Any?> = LinkedHashMap()
    keys().forEach {
        variable[it] = when (val value = get(it)) {
            is JSONObject -> value.toMap()
            else -> value
        }
    }
    return variable
}
