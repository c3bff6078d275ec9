/*
 * Lists the purposes an SMS code can be sent for, each mapped to an integer apiValue from 0 to 3.
 */
package com.gw.gwiotapi.entities

enum class SendSmsCodeType(val apiValue: Int) {

    /**
     * 注册或绑定（链接）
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
     * 注册或绑定 （验证码）
     */
    REGISTER_OR_BIND_SECURE(3);
}
