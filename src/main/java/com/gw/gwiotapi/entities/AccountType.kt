package com.gw.gwiotapi.entities

/**
 * 用户账号
 */
sealed interface AccountType {
    /**
     * 邮箱账号，用来登录的email账号
     * @param email 邮箱地址
     */
    data class Email(val email: String): AccountType

    /**
     * 手机账号，用来登录的手机号
     * @param number 手机号
     * @param area 区号
     */
    data class Mobile(val number: String, val area: String): AccountType
}
