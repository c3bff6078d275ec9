/*
 * Pairs an integer result code with a nullable WeChat subscribe-message response.
 */
package com.landalia.impl_third.login.entity

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage

data class WechatAuthResult(
    val code: Int,
    val resp: SubscribeMessage.Resp?
)
