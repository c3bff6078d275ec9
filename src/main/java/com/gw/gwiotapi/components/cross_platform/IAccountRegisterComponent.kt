package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.UserLoginInfo

/**
 * Unlike most interfaces in this package, this one does not extend IComponent.
 */
interface IAccountRegisterComponent {
    /**
     * 获取支持短信注册的国际区号列表
     */
    suspend fun querySupportedSmsRegisterCountryCodes(): GWResult<List<String>>

    /**
     * 发送注册验证码
     */
    suspend fun sendRegisterCode(account: AccountType): GWResult<Unit>


    /**
     * 校验验证码
     */
    suspend fun verifyCode(account: AccountType, code: String): GWResult<Unit>

    /**
     * 注册
     */
    suspend fun register(
        account: AccountType,
        countryCode: String,
        password: String,
        verifiedCode: String,
    ): GWResult<UserLoginInfo>

    /**
     * 发送重置密码验证码
     */
    suspend fun sendResetPasswordCode(account: AccountType): GWResult<Unit>

    /**
     * 重置密码
     */
    suspend fun resetPassword(
        account: AccountType,
        password: String,
        verifiedCode: String
    ): GWResult<Unit>
}
