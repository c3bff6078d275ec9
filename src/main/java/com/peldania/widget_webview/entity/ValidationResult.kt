/*
 * Human-verification result as a JSON entity; result, ticket and randstr may be null.
 */
package com.peldania.widget_webview.entity

import com.landalia.lib_json_kit.IJsonEntity

/**
 * 人机验证结果实体类
 */
data class ValidationResult(
    val result: Int?,
    val ticket: String?,
    val randstr: String?
) : IJsonEntity {

    /**
     * Only SUCCESS is defined, matching result code 0.
     */
    enum class Result(var result: Int) {
        SUCCESS(0);
    }
}
