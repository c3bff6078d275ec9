/*
 * Fetches product configs, SMS-registration country codes and per-language system scenes from the
 * cloud. Each method returns null on failure, leaving callers to keep their earlier values.
 */
package com.gw.cp_config.data.repository

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.gw.cp_config.entity.DevConfigEntity
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.sub.IHttpRequestComponent
import com.gw.gwiotapi.entities.GWResult
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject

/**
 * 从云端拉取产品配置、国家代码、系统场景
 */
class ConfigRepository @Inject constructor() {

    companion object {
        private const val TAG = "ConfigRepository"
    }

    private val gson = Gson()

    suspend fun loadDevConfigs(): List<DevConfigEntity>? {
        val result = GWIoT.queryProductList()
        // Any result other than success yields null rather than an empty list, and
        // updateConfigSync counts that as a failed attempt.
        if (result !is GWResult.Success) {
            RaltaraLogUtils.e(TAG, "loadDevConfigs failure:$result")
            return null
        }
        return result.data?.mapNotNull { product ->
            try {
                // Each product's raw JSON is parsed on its own, and the product record's pid
                // overwrites any pid in the JSON. A product that fails to parse is logged and
                // dropped, and the rest are kept. A null data list gives null.
                gson.fromJson(product.rawJson, DevConfigEntity::class.java)?.apply { pid = product.pid }
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "loadDevConfigs parse ${product.pid}", e)
                null
            }
        }
    }

    suspend fun loadCountryCodes(): List<String>? {
        val result = GWIoT.querySupportedSmsRegisterCountryCodes()
        // Any result other than success gives null.
        return if (result is GWResult.Success) result.data else null
    }

    /** The user config's default device names per language ("systemScenes"), from its raw JSON. */
    suspend fun loadSystemScenes(): Map<String, List<String>>? {
        // With no HTTP component registered, the ?. call yields null, which is not a success, so
        // the method returns null.
        val result = ComponentManager.findComponent<IHttpRequestComponent>()?.queryUserConfig()
        if (result !is GWResult.Success) return null
        return try {
            // Expects an object holding a "data" object. Any other shape throws and ends in the
            // catch as null, and a missing systemScenes field also gives null.
            val data = JsonParser.parseString(result.data).asJsonObject.getAsJsonObject("data")
            gson.fromJson(data?.get("systemScenes"), object : TypeToken<Map<String, List<String>>>() {}.type)
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "loadSystemScenes parse", e)
            null
        }
    }
}
