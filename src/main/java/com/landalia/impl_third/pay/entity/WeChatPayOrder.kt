package com.landalia.impl_third.pay.entity

/**
 * 微信支付订单信息
 */
data class WeChatPayOrder(
    var appid: String = "",
    var sign: String = "",
    var partnerid: String = "",
    var prepayid: String = "",
    var noncestr: String = "",
    var packageX: String = "",
    var timestamp: String = "",
)
