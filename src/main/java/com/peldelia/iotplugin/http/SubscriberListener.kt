/*
 * Callback contract for a request: notified at start, on each result, and on error with a code and
 * throwable.
 */
package com.peldelia.iotplugin.http

/**
 *  监听器，用于处理请求的响应与错误
 */
interface SubscriberListener<T> {
    fun onStart()

    fun onError(errorCode: String, throwable: Throwable)

    fun onNext(t: T)
}
