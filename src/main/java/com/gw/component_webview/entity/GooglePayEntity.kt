package com.gw.component_webview.entity

/**
 * 订阅产品参数
 */
data class GooglePayEntity(
    val productId: String? = null,
    val internalTransactionId: String? = null,
    val resultURL: String?,
    val deviceId: String?,
    val extInfo: String?,
    val isSubscription: Boolean = false
)
