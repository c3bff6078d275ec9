/*
 * Turns a status code and body into an Envelope by reading code, success, message and payload from
 * the first matching candidate keys, then letting the HTTP status gate the success flag.
 */
package com.prinodex.kmpsaas.accountmgr.util.parser

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * 简单 JSON 解析器，按固定候选字段提取 code / success / message / payload。
 * 兼容 data / result / content 等常见载荷包裹结构。
 */
class JsonParser(
    private val json: Json = Json { ignoreUnknownKeys = true }
) : Parser {

    private fun parseRoot(body: String): JsonObject {
        if (body.isBlank()) {
            return JsonObject(emptyMap())
        }
        // Malformed JSON, or a root that is an array or primitive, also falls back to an empty
        // object.
        return runCatching { json.parseToJsonElement(body).jsonObject }
            .getOrElse { JsonObject(emptyMap()) }
    }

    override fun parse(statusCode: Int, body: String): Envelope {
        val root = parseRoot(body)
        val code = root.intOrNull("code", "ret", "resultCode", "errCode")
        val success = root.booleanOrNull("success", "isSuccess")
        val message = root.stringOrNull("msg", "message", "errMsg", "errorMsg")
        // A data key holding a non-object falls through to result, then content, then the whole
        // root; an empty root gives a null payload.
        val payload = root.objectOrNull("data")
            ?: root.objectOrNull("result")
            ?: root.objectOrNull("content")
            ?: if (root.isEmpty()) null else root

        val httpOk = statusCode in 200..299
        // An explicit success flag wins, then code == 0, then the HTTP status, and a non-2xx
        // status forces false: 200 with {"code":1} gives false, 500 with {"success":true} gives
        // false, and 204 with an empty body gives true.
        val finalSuccess = (success ?: code?.let { it == 0 } ?: httpOk) && httpOk

        return Envelope(
            success = finalSuccess,
            code = code,
            message = message,
            payload = payload,
            raw = body
        )
    }
}
