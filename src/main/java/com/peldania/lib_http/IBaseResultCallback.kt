/*
 * Callback contract for one request: a start notice, an error with code and cause, and the result.
 */
package com.peldania.lib_http

interface IBaseResultCallback<T> {
    fun onStart()

    fun onError(errorCode: String?, throwable: Throwable?)

    fun onNext(t: T?)
}
