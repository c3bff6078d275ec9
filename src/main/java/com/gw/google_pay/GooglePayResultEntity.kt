package com.gw.google_pay

/**
 * Google支付请求支付，返回参数
 */
data class GooglePayResultEntity(
    val productId: String?,

    val internalTransactionId:String?,

    val resultURL:String?,

    val deviceId:String?,

    val extInfo:String?,

    val result: Int,

    val resultMessage:String?,

    val paymentTransactionId:String?,

    val paymentType:Int = 2
)
