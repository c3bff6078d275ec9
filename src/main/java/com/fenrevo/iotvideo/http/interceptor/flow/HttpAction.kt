/*
 * Represents a request as loading, succeeded with nullable data, or failed with a throwable.
 */
package com.fenrevo.iotvideo.http.interceptor.flow

sealed interface HttpAction<out T> {
    class Loading<out T> : HttpAction<T>
    data class Success<out T>(val data: T?) : HttpAction<T>
    data class Fail<out T>(val t: Throwable) : HttpAction<T>
}
