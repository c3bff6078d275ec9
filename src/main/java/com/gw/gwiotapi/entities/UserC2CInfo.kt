/*
 * Presents C2C access credentials as IUserAccessInfo, reusing accessId as userId and reading area
 * and regRegion from the expend JSON string only when asked.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * C2C登录用户的访问信息
 */
data class UserC2CInfo(
    override val accessId: String,
    override val accessToken: String,
    override val expireTime: String,
    override val terminalId: String,
    /**
     * JSON格式的扩展信息，含area和regRegion
     */
    val expend: String,
) : IUserAccessInfo {
    override val userId: String = accessId

    /**
     * Parsed once, on the first read of area or regRegion, so malformed expend throws then rather
     * than at construction.
     */
    private val expendJson by lazy { Json.parseToJsonElement(expend) }

    /**
     * A missing key or a JSON null gives an empty string.
     */
    override val area: String
        get() = expendJson.jsonObject["area"]?.jsonPrimitive?.contentOrNull ?: ""
    override val regRegion: String
        get() = expendJson.jsonObject["regRegion"]?.jsonPrimitive?.contentOrNull ?: ""
}
