/*
 * Kinds of verification-code request, each sent as its int type; REGISTER_BIND and CHANGE_BIND
 * share 3.
 */
package com.landalia.compo_api_account.entity

enum class SendCodeType(val type: Int) {
    /**
     * 注册或绑定（验证码）
     */
    REGISTER_BIND(3),

    /**
     * 找回密码
     */
    FIND_PWD(1),

    /**
     * 更换绑定
     */
    CHANGE_BIND(3)
}
