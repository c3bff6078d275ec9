/*
 * Callbacks for one payment attempt; the error codes here are strings.
 */
package com.landalia.impl_third.pay.listener

interface IPayCallback<T> {
    fun onStart()
    fun onSuccess()
    fun onError(errCode: String, errString: String)
    fun onCancel()
}
