/*
 * Supported payment methods: Alipay and WeChat Pay.
 */
package com.landalia.impl_third.pay.entity

enum class PayMethod {
    PAY_ALI, PAY_WECHAT
}
