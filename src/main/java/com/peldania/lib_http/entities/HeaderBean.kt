package com.peldania.lib_http.entities

import com.landalia.lib_json_kit.IJsonEntity

/**
 * 默认头像
 */
data class HeaderBean(
    val url: String?
) : IJsonEntity
