/*
 * Reports a payment's outcome, with the order id, as either a token or an error.
 */
package com.gw.google_pay

interface PayResultCallback {
    fun onSuccess(orderId: String, purchaseToken: String)
    fun onFailed(orderId: String,errorCode: Int,errorMsg:String)
}
