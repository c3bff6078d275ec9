package com.prinodex.kmpsaas.accountmgr.util.parser

import kotlinx.serialization.json.JsonObject

/**
 * 通用 HTTP 响应信封：提取业务层面的 success / code / message （及 payload）。
 * 这里只做结构识别，不做类型映射。
 */
data class Envelope(
    val success: Boolean,
    val code: Int? = null,
    val message: String? = null,
    val payload: JsonObject? = null,
    val raw: String
)
