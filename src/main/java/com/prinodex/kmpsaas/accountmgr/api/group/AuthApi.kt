package com.prinodex.kmpsaas.accountmgr.api.group

import com.prinodex.kmpsaas.accountmgr.api.ApiResult

/**
 * 认证 API 操作 group。
 * 涉及注册、登录、密码管理、登出、token 刷新等操作。
 */
interface AuthApi {
    // ---- 注册相关 ----
    suspend fun mobileRegister(mobileArea: String, mobile: String, pwd: String, vcode: String, uniqueId: String, regRegion: String): ApiResult?

    suspend fun emailRegister(email: String, pwd: String, vcode: String, uniqueId: String, regRegion: String): ApiResult?

    suspend fun checkEmailExist(email: String): ApiResult?

    suspend fun checkMobileExist(mobileArea: String, mobile: String): ApiResult?

    /**
     * 确认/纠正地区
     */
    suspend fun regionConfirm(regRegion: String): ApiResult?

    // ---- 登录相关 ----
    suspend fun userIdLogin(userId: String, pwd: String, uniqueId: String, loginRegion: String): ApiResult?

    suspend fun mobileLogin(mobile: String, mobileArea: String, pwd: String, uniqueId: String, loginRegion: String): ApiResult

    suspend fun emailLogin(email: String, pwd: String, uniqueId: String, loginRegion: String): ApiResult?

    /**
     * 一键登录
     */
    suspend fun oneKeyLogin(thirdType: Int, token: String, opToken: String, operator: String, pwd: String, uniqueId: String): ApiResult?

    /**
     * 海外第三方登录
     */
    suspend fun overSeaThirdLogin(thirdType: Int?, uniqueId: String, code: String, timeZone: Int?): ApiResult?

    suspend fun thirdLogin(thirdType: Int?, uniqueId: String, code: String, timeZone: Int?): ApiResult?

    suspend fun emailCheckCodeWithLogin(email: String, pwd: String, flag: Int?, ticket: String, randstr: String): ApiResult?

    suspend fun mobileCheckCodeWithLogin(mobileArea: String, mobile: String, flag: Int?, ticket: String, randstr: String): ApiResult?

    suspend fun verifyCodeWithLogin(email: String, mobile: String, vcode: String, type: Int, mobileArea: String): ApiResult?

    suspend fun verifyCodeWithLogin(email: String, mobile: String, vcode: String, type: Int, mobileArea: Int): ApiResult?

    suspend fun thirdBindAccount(
        thirdType: Int?,
        uniqueId: String,
        bindMode: String,
        mobileArea: String,
        mobile: String,
        email: String,
        userId: String,
        pwd: String,
        coverBind: Boolean,
        unionIdToken: String,
    ): ApiResult?

    suspend fun thirdRegister(
        thirdType: Int?,
        uniqueId: String,
        unionIdToken: String,
        regRegion: String,
        pwd: String,
        mobileCodeVo: Map<String, Any>,
        mobileOKeyVo: Map<String, Any>,
    ): ApiResult?

    suspend fun refreshUserToken(params: Map<String, Any>): ApiResult?

    suspend fun replaceToken(): ApiResult?

    suspend fun replaceTokenWithPhoneID(uniqueId: String): ApiResult?

    // ---- 密码管理 ----
    suspend fun modifyPwd(oldPwd: String, pwd: String): ApiResult?

    /**
     * 忘记密码
     */
    suspend fun forgotPwd(email: String, mobile: String, mobileArea: String, newPwd: String, uniqueId: String, type: Int, vCode: String): ApiResult?

    suspend fun emailResetPwd(email: String, pwd: String, vcode: String): ApiResult?

    suspend fun mobileResetPwd(mobileArea: String, mobile: String, pwd: String, vcode: String): ApiResult?

    suspend fun unRegister(userId: String, pwd: String, sessionId: Int, type: Int, reasonType: Int, reason: String): ApiResult?

    /**
     * 登出
     */
    suspend fun logout(terminalId: String? = null): ApiResult?

    /**
     * 第三方账号解绑
     */
    suspend fun thirdUnbind(authType: Int?): ApiResult?

    /**
     * 注销账户
     */
    suspend fun unregist(pwd: String, type: Int, reasonType: Int, reasonDesc: String): ApiResult?

    // ---- 第三方账号管理 ----
    suspend fun accountBind(type: String, mobileArea: String, mobile: String, email: String, pwd: String, vcode: String): ApiResult?

    suspend fun getAccessToken(uniqueId: String): ApiResult?

    suspend fun thirdIsExist(mobileOKeyVo: Map<String, Any>): ApiResult?

    suspend fun sendSmsCode(mobileArea: String, mobile: String, type: Int, ticket: String, randstr: String): ApiResult?

    /**
     * 发送邮箱验证码
     */
    suspend fun sendEmailCode(email: String, type: Int): ApiResult?

    suspend fun mobileCheckCode(mobileArea: String, mobile: String, flag: Int?, ticket: String, randstr: String): ApiResult?

    suspend fun emailCheckCode(email: String, pwd: String, flag: Int?, ticket: String, randstr: String): ApiResult?

    suspend fun verifyCode(email: String, mobile: String, vcode: String, type: Int, mobileArea: String): ApiResult?

    suspend fun verifyCode(email: String, mobile: String, vcode: String, type: Int, mobileArea: Int): ApiResult?

    /**
     * 手机号新接口发送验证码
     */
    suspend fun sendSmsCodeNew(mobileArea: String, mobile: String, useType: Int, ticket: String, randstr: String): ApiResult?

    /**
     * 手机号新接口发送验证码（登录态）
     */
    suspend fun sendSmsCodeNewWithLogin(mobileArea: String, mobile: String, useType: Int, ticket: String, randstr: String): ApiResult?

    // ---- App / 版本 ----
    suspend fun appUpgrade(): ApiResult?
}
