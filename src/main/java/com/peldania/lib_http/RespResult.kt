/*
 * Three-way result of a call: a local failure, a server error with code and message, or a success
 * with possibly null data. Each handler runs its lambda only when the instance is its own case and
 * returns the same instance. This lets calls chain, e.g. result.onSuccess {}.onServerError {}.
 */
package com.peldania.lib_http

sealed class RespResult<out T> {

    data class LocalError<out T>(val t: Throwable) : RespResult<T>()
    data class ServerError<out T>(val code: Int, val msg: String?) : RespResult<T>()
    data class Success<out T>(val data: T?) : RespResult<T>()

    fun onSuccess(success: (T) -> Unit): RespResult<T> {
        if (this is Success) {
            // The data is nullable, so the unchecked cast can hand null to the lambda.
            @Suppress("UNCHECKED_CAST")
            success(this.data as T)
        }
        return this
    }

    fun onLocalError(localError: (Throwable) -> Unit): RespResult<T> {
        if (this is LocalError) {
            localError(this.t)
        }
        return this
    }

    fun onServerError(serverError: (Int, String?) -> Unit): RespResult<T> {
        if (this is ServerError) {
            serverError(this.code, this.msg)
        }
        return this
    }

}
