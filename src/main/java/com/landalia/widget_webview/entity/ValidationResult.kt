/*
 * JSON entity holding a validation result code, ticket and random string, all nullable.
 */
package com.landalia.widget_webview.entity

import com.landalia.lib_json_kit.IJsonEntity

data class ValidationResult (
    val result : Int?,
    val ticket : String?,
    val randstr : String?
) :IJsonEntity{

    public enum class Result (var result: Int)  {
        /**
         * A result code of 0 means success.
         */
        SUCCESS (0)
    }

}
