package com.landalia.compo_api_account.constants

/**
 * 绑定类型
 */
enum class BindType(val type: String) {
    /**
     * 绑定手机
     */
    Mobile("1"),

    /**
     * 绑定邮箱
     */
    Email("2")
}
