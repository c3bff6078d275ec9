/*
 * Declares the internal HTTP calls, grouped by section comments into account (login and
 * registration, account management, user info, messages), device management, device and promotion
 * requests. Every method is a suspend function whose result is a nullable GWResult that can itself
 * carry a nullable payload, and list payloads may hold null elements. Callers must therefore
 * handle a null result, a null payload and null entries separately. Mobile calls take
 * AccountType.Mobile while email calls take a plain string, and both registration paths need a
 * verification code and a registration region.
 */
package com.gw.gwiotapi.components.cross_platform

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.DevUpgradeData
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HumanVerificationTicket
import com.gw.gwiotapi.entities.PromotionEntranceListData
import com.gw.gwiotapi.entities.SendEmailCodeType
import com.gw.gwiotapi.entities.SendSmsCodeType
import com.gw.gwiotapi.entities.UserConfigData
import com.gw.gwiotapi.entities.UserLoginInfo
import com.gw.gwiotapi.entities.UserMessage
import com.gw.gwiotapi.entities.UserProfileInfo
import com.gw.gwiotapi.entities.UserToken

/**
 * modifyUserInfo defaults all four arguments to null, so callers pass only the fields they mean to
 * send, for example just nick, and the rest arrive as null. verifyCode takes its type as a raw Int
 * and unregister takes reasonType as an Int, while sendEmailCode and sendSmsCodeSecure take the
 * typed SendEmailCodeType and SendSmsCodeType. sendEmailCode, sendSmsCodeSecure, unregister,
 * accountBind and logout each accept a nullable password, ticket or terminal ID.
 * updateUserMessageStatus takes a list of loosely typed maps, one per entry, and each map may
 * itself be null.
 */
interface IInternalHttpServiceComponent : IComponent {


    //----------- 1 账号模块 ------------//


    /// 1.1 登录注册
    /**
     * 获取用户配置
     */
    suspend fun queryUserConfig(): GWResult<UserConfigData?>?

    /**
     * 发送邮箱验证码
     */
    suspend fun sendEmailCode(
        email: String,
        type: SendEmailCodeType,
        password: String?,
    ): GWResult<Unit?>?

    /**
     * 安全发送短信验证码
     */
    suspend fun sendSmsCodeSecure(
        mobile: AccountType.Mobile,
        type: SendSmsCodeType,
        ticket: HumanVerificationTicket?,
    ): GWResult<Unit?>?

    /**
     * 验证验证码
     */
    suspend fun verifyCode(
        code: String,
        type: Int,
    ): GWResult<Unit?>?

    /**
     * 使用手机号码注册
     */
    suspend fun register(
        mobile: AccountType.Mobile,
        password: String,
        vcode: String,
        regRegion: String,
    ): GWResult<UserLoginInfo?>?

    /**
     * 使用邮件注册
     */
    suspend fun emailRegister(
        email: String,
        password: String,
        vcode: String,
        regRegion: String,
    ): GWResult<UserLoginInfo?>?

    /**
     * 重置密码
     */
    suspend fun resetPassword(
        accountType: AccountType,
        password: String,
        vcode: String,
    ): GWResult<Unit?>?

    /**
     * 登录
     */
    suspend fun login(accountType: AccountType, password: String): GWResult<UserLoginInfo?>?


    /// 1.2 账号管理
    /**
     * 账号注销
     */
    suspend fun unregister(
        userId: String,
        password: String?,
        sessionId: String,
        reasonType: Int,
        reasonDesc: String?,
    ): GWResult<Unit?>?

    /**
     * 账号绑定
     */
    suspend fun accountBind(
        accountType: AccountType,
        vcode: String,
        password: String?,
    ): GWResult<Unit?>?

    /**
     * 刷新用户Token
     */
    suspend fun refreshUserToken(): GWResult<UserToken?>?


    /// 1.3 用户信息
    /**
     * 退出登录
     */
    suspend fun logout(terminalId: String?): GWResult<Unit?>?

    /**
     * 获取用户信息
     */
    suspend fun queryUserInfo(): GWResult<UserProfileInfo?>?

    /**
     * 修改用户信息
     */
    suspend fun modifyUserInfo(
        avatarUrl: String? = null,
        nick: String? = null,
        oldPwd: String? = null,
        newPwd: String? = null,
    ): GWResult<Unit?>?


    /// 1.4 消息
    /**
     * 上传推送Token
     */
    suspend fun uploadPushToken(
        termId: String,
        token: String,
        clearOtherTerm: Boolean,
    ): GWResult<Unit?>?

    /**
     * 获取用户消息未读数量
     */
    suspend fun queryMessageUnreadCount(): GWResult<Int?>?

    /**
     *获取用户消息列表
     */
    suspend fun queryUserMessage(deviceId: String?, onlyUnread: Boolean): GWResult<List<UserMessage?>?>?

    /**
     * 消息读状态刷新
     */
    suspend fun updateUserMessageStatus(list: List<Map<String, Any?>?>): GWResult<Unit?>?


    //----------- 2 设备管理 ------------//

    /**
     * 查询升级信息
     */
    suspend fun queryDevUpgradeInfo(devId: String, currentVer: String): GWResult<DevUpgradeData?>?


    //----------- 3 设备 ------------//
    /**
     * 设备绑定列表
     */
    suspend fun queryDeviceList(): GWResult<List<Device?>?>?

    /**
     * 设备信息
     */
    suspend fun queryDeviceInfo(deviceId: String): GWResult<Device?>?

    /**
     * 设备解绑
     */
    suspend fun unbindDevice(deviceId: String): GWResult<Unit?>?


    //----------- 4 促销 -----------//
    /**
     * 促销入口配置列表
     */
    suspend fun queryPromotionEntranceList(): GWResult<PromotionEntranceListData?>?

}
