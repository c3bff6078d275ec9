/*
 * Callback contract reporting start, completion, and failure with a string code.
 */
package com.landalia.base_utils.listener

interface IBaseListener {
    fun onStart()
    fun onCompleted()
    fun onError(errorCode: String, throwable: Throwable?)
}
