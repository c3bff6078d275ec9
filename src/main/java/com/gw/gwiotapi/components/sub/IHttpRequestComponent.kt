/*
 * Declares account, device, message and push token requests as suspending calls. Every call yields
 * a String inside a GWResult, so the caller is left to interpret the payload.
 */
package com.gw.gwiotapi.components.sub

import com.gw.gwiotapi.components.IComponent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.GWResult

interface IHttpRequestComponent : IComponent {

    /**
     * Mobile registration takes a typed AccountType.Mobile, while email registration below takes
     * the address as a plain String.
     */
    suspend fun register(mobile: AccountType.Mobile, password: String, vcode: String, regRegion: String): GWResult<String>

    suspend fun emailRegister(email: String, password: String, vcode: String, regRegion: String): GWResult<String>

    /**
     * Accepts any AccountType, so one call serves whichever account kind the caller holds.
     */
    suspend fun forgotPassword(accountType: AccountType, password: String, vcode: String): GWResult<String>

    suspend fun login(accountType: AccountType, password: String): GWResult<String>

    /** 用户退出接口 */
    suspend fun logout(terminalId: String?): GWResult<String>

    /**
     * Every field is nullable, so a caller can pass null for any value it does not supply.
     */
    suspend fun modifyUserInfo(avatarUrl: String?, nick: String?, oldPwd: String?, newPwd: String?): GWResult<String>

    /**
     * The password is nullable here, while the verification code must be given.
     */
    suspend fun accountBind(accountType: AccountType, vcode: String, password: String?): GWResult<String>

    suspend fun verifyCode(code: String, type: Int): GWResult<String>

    suspend fun sendSmsCodeSecure(mobile: AccountType.Mobile, type: Int, ticket: String?, random: String?): GWResult<String>

    suspend fun sendEmailCode(email: String, type: Int, password: String?): GWResult<String>

    suspend fun refreshUserToken(): GWResult<String>

    suspend fun queryUserInfo(): GWResult<String>

    /** 查询默认头像列表 */
    suspend fun queryDefaultAvatarList(): GWResult<String>

    /** 用户注销 */
    suspend fun unregister(
        userId: String,
        password: String?,
        sessionId: String,
        reasonType: Int,
        reasonDesc: String?
    ): GWResult<String>

    /**
     * Both arguments default to null, so the call can be made with no arguments at all.
     */
    suspend fun queryDeviceList(lastDeviceId: String? = null, deviceId: String? = null): GWResult<String>

    suspend fun unbindDevice(deviceId: String): GWResult<String>

    suspend fun queryUserConfig(): GWResult<String>

    suspend fun queryMessageList(): GWResult<String>

    /**
     * Both tag and deviceId are nullable, so either may be left out.
     */
    suspend fun updateMessageRead(tag: String?, deviceId: String?): GWResult<String>

    /**
     * Takes a required tag and size, plus an optional lastId.
     */
    suspend fun queryMessageDetailList(tag: String, size: Int, lastId: String?): GWResult<String>

    suspend fun queryMessageUnreadCount(): GWResult<String>

    suspend fun queryDevUpgradeInfo(devId: String, currentVer: String): GWResult<String>

    /**
     * Sends the terminal id and push token together with the clearOtherTerm flag.
     */
    suspend fun uploadPushToken(termId: String, token: String, clearOtherTerm: Boolean): GWResult<String>

    suspend fun queryUserPromotionEntranceList(): GWResult<String>

    suspend fun queryUserMessage(deviceId: String?, onlyUnread: Boolean): GWResult<String>

    /**
     * Takes a list of loosely typed maps rather than a dedicated type, so their keys and values
     * are not checked at compile time.
     */
    suspend fun updateUserMessageStatus(list: List<Map<String, Any>>): GWResult<String>
}
