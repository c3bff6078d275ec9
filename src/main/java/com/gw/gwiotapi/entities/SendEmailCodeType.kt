/*
 * Lists the purposes an email code can be sent for; apiValue is the integer sent for each, 0
 * through 4 in declaration order.
 */
package com.gw.gwiotapi.entities

enum class SendEmailCodeType(val apiValue: Int) {

    /**
     * 注册或绑定
     */
    REGISTER_OR_BIND(0),

    /**
     * 重置密码
     */
    RESET_PASSWORD(1),

    /**
     * 一次性验证码
     */
    Once(2),

    /**
     * 注册或绑定（验证码）
     */
    REGISTER_OR_BIND_BY_CODE(3),

    /**
     * 重置密码（验证码）
     */
    RESET_PASSWORD_BY_CODE(4);
}
