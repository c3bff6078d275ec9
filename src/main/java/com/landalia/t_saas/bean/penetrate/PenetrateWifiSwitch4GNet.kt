/*
 * Turns the untyped data payload into one of the WifiSwitch4GData variants, choosing the variant
 * by which key the JSON object contains.
 */
package com.landalia.t_saas.bean.penetrate

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_json_kit.IJsonEntity

data class PenetrateWifiSwitch4GNet(
    val type: Int,
    val data: Any
) : IJsonEntity {

    fun get4GData(): WifiSwitch4GData? {
        // The payload may arrive as a JsonObject or as a Map, and either is converted to a
        // JsonObject; any other shape, such as a list or a string, yields null.
        val jsonElement = when (data) {
            is JsonObject -> data
            is Map<*, *> -> gson.toJsonTree(data).asJsonObject
            else -> return null
        }
        // Keys are tested in this order, so an object holding both 4gNetState and 4gSimcardState
        // decodes as NetworkStateData.
        if (jsonElement.has("4gNetState")) {
            return GsonKit.jsonToEntity(
                jsonElement.toString(), WifiSwitch4GData.NetworkStateData::class.java
            )
        }
        if (jsonElement.has("4gSimcardState")) {
            return GsonKit.jsonToEntity(
                jsonElement.toString(), WifiSwitch4GData.SimCardStateData::class.java
            )
        }
        if (jsonElement.has("4gModuleState")) {
            return GsonKit.jsonToEntity(
                jsonElement.toString(), WifiSwitch4GData.FourGModuleStateData::class.java
            )
        }
        return null
    }

    companion object {
        /**
         * Shared Gson instance, used only to turn Map payloads into a JSON tree.
         */
        private val gson = Gson()
    }

}
