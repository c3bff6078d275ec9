/*
 * Wraps an outcome as either Success holding data or Error.
 */
package com.prinodex.component_modules.api_plugin

/**
 * GWIoT-api提供结果
 *
 */
sealed class GWIoTApiResult<T> {

    /**
     * 请求成功
     * @param data 数据
     */
    data class Success<T>(val data: T): GWIoTApiResult<T>()
    /**
     * Error carries only a code and message, no T value.
     */
    data class Error<T>(val code: Int, val message: String): GWIoTApiResult<T>()
}
