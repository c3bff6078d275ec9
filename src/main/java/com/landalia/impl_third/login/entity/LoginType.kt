/*
 * Names the platforms that LoginStrategyKits.startLogin dispatches on when starting a login.
 */
package com.landalia.impl_third.login.entity

/**
 * 登陆类型
 */
enum class LoginType {
    TYPE_WECHAT,

    TYPE_LINE,

    TYPE_FACEBOOK,

    TYPE_WHATSAPP,

    TYPE_GOOGLE,
}
