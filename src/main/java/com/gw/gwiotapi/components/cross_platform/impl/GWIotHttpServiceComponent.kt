/*
 * Turns each cloud call into a GWResult. Every public method pairs a request made on the
 * registered request component with a parser for its response, and sends both through
 * performRequestAndTransform. That helper looks the component up, runs the request on the IO
 * dispatcher and parses the body. On success it can reshape the data with a transform, so callers
 * get a list, a count or one device instead of the raw payload. Request failures, non-zero codes
 * and thrown exceptions each become a Failure.
 */
package com.gw.gwiotapi.components.cross_platform.impl

import com.gw.gwiotapi.components.ComponentManager
import com.gw.gwiotapi.components.cross_platform.IHttpServiceComponent
import com.gw.gwiotapi.components.sub.IHttpRequestComponent
import com.gw.gwiotapi.entities.AccountType
import com.gw.gwiotapi.entities.DevUpgradeData
import com.gw.gwiotapi.entities.Device
import com.gw.gwiotapi.entities.GWError
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.HttpResponse
import com.gw.gwiotapi.entities.HumanVerificationTicket
import com.gw.gwiotapi.entities.PromotionEntranceListData
import com.gw.gwiotapi.entities.Reason
import com.gw.gwiotapi.entities.SendEmailCodeType
import com.gw.gwiotapi.entities.SendSmsCodeType
import com.gw.gwiotapi.entities.UserConfigData
import com.gw.gwiotapi.entities.UserLoginInfo
import com.gw.gwiotapi.entities.UserMessage
import com.gw.gwiotapi.entities.UserProfileInfo
import com.gw.gwiotapi.entities.UserToken
import com.gw.gwiotapi.log.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * 云端 REST 接口：请求交给已注册的 IHttpRequestComponent 发出，返回的响应 JSON 在这里解析。
 * code 为 0 表示成功，其余 code 以 Reason.HttpServiceError 返回。
 */
internal object GWIotHttpServiceComponent : IHttpServiceComponent {

    private const val TAG = "GWIoT.Http"

    /**
     * Shortcut for calls whose parsed data is already the result type: the transform passes it
     * through unchanged.
     */
    private suspend fun <RspData> performRequest(
        request: suspend IHttpRequestComponent.() -> GWResult<String>,
        parse: suspend (GWResult<*>) -> HttpResponse<RspData>,
    ): GWResult<RspData> = performRequestAndTransform(request, parse) { it }

    /**
     * RspData is the parsed payload type and Data the type handed to the caller, and transform
     * bridges the two.
     */
    private suspend fun <RspData, Data> performRequestAndTransform(
        request: suspend IHttpRequestComponent.() -> GWResult<String>,
        parse: suspend (GWResult<*>) -> HttpResponse<RspData>,
        transform: (RspData?) -> Data?,
    ): GWResult<Data> {
        // The component is looked up on every call, so registering or replacing it later takes
        // effect on the next request.
        val component = ComponentManager.findComponent<IHttpRequestComponent>()
        // Without a registered request component nothing is sent, and the failure is returned
        // before switching threads.
        if (component == null) {
            Log.e(TAG, "performRequest, not found IHttpRequestComponent")
            return GWResult.Failure("not found IHttpRequestComponent", Reason.NotFoundComponent)
        }
        // All the work, including parsing, runs on Dispatchers.IO while the caller's coroutine
        // suspends.
        return withContext(Dispatchers.IO) {
            try {
                // A transport failure keeps its original error and is never parsed.
                when (val result = component.request()) {
                    is GWResult.Failure -> GWResult.Failure(result.err)
                    is GWResult.Success -> {
                        // The parser receives the whole Success result, not just the body string.
                        val rsp = parse(result)
                        if (rsp.code == 0) {
                            // transform may return null, for example when data is missing, and
                            // that null is still wrapped as a success.
                            GWResult.Success(transform(rsp.data))
                        } else {
                            Log.e(TAG, "performRequest, code: ${rsp.code}, msg: ${rsp.msg}")
                            // Known codes map to a Reason.HttpServiceError.Code; any other value,
                            // say 12345, is kept as undefinedCode so the number is not lost.
                            val code = Reason.HttpServiceError.Code.parse(rsp.code)
                            val reason = if (code != null) Reason.HttpServiceError(code)
                                else Reason.HttpServiceError(undefinedCode = rsp.code)
                            GWResult.Failure(err = GWError(rsp.msg, reason))
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "performRequest, exception: $e")
                // Exceptions from the request, the parser or the transform all become a Failure
                // carrying the exception.
                GWResult.Failure(e)
            }
        }
    }

    suspend fun queryUserConfig(): GWResult<UserConfigData> =
        performRequest({ queryUserConfig() }) { decodeUserConfig(it) }

    /**
     * Parsers named with PerformRequest return a coroutine block, which coroutineScope runs to
     * produce the HttpResponse.
     */
    suspend fun sendEmailCode(email: String, type: SendEmailCodeType, password: String?): GWResult<Unit> =
        performRequest({ sendEmailCode(email, type.apiValue, password) }) { coroutineScope(sendEmailCodePerformRequest(it)) }

    suspend fun sendSmsCodeSecure(
        account: AccountType.Mobile,
        type: SendSmsCodeType,
        humanVerificationTicket: HumanVerificationTicket?,
    ): GWResult<Unit> = performRequest({
        // Ticket and random are both sent as null when no human-verification ticket is given.
        sendSmsCodeSecure(account, type.apiValue, humanVerificationTicket?.ticket, humanVerificationTicket?.random)
    }) { coroutineScope(sendSmsCodeSecurePerformRequest(it)) }

    suspend fun verifyCode(code: String, type: Int): GWResult<Unit> =
        performRequest({ verifyCode(code, type) }) { coroutineScope(verifyCodePerformRequest(it)) }

    suspend fun register(
        mobile: AccountType.Mobile,
        password: String,
        verifyCode: String,
        countryCode: String,
    ): GWResult<UserLoginInfo> =
        performRequest({ register(mobile, password, verifyCode, countryCode) }) { coroutineScope(registerPerformRequest(it)) }

    suspend fun emailRegister(
        email: String,
        password: String,
        emailCode: String,
        countryCode: String,
    ): GWResult<UserLoginInfo> =
        performRequest({ emailRegister(email, password, emailCode, countryCode) }) { parseEmailRegisterResponse(it) }

    suspend fun resetPassword(account: AccountType, password: String, vcode: String): GWResult<Unit> =
        performRequest({ forgotPassword(account, password, vcode) }) { coroutineScope(resetPasswordPerformRequest(it)) }

    suspend fun login(account: AccountType, loginPassword: String): GWResult<UserLoginInfo> =
        performRequest({ login(account, loginPassword) }) { parseLoginResponse(it) }

    suspend fun unregister(
        userId: String,
        password: String?,
        sessionId: String,
        reasonType: Int,
        reasonDesc: String?,
    ): GWResult<Unit> = performRequest({
        unregister(userId, password, sessionId, reasonType, reasonDesc)
    }) { coroutineScope(unregisterPerformRequest(it)) }

    suspend fun accountBind(accountType: AccountType, vcode: String, password: String?): GWResult<Unit> =
        performRequest({ accountBind(accountType, vcode, password) }) { parseAccountBindResponse(it) }

    suspend fun refreshUserToken(): GWResult<UserToken> =
        performRequest({ refreshUserToken() }) { decodeUserToken(it) }

    suspend fun logout(terminalId: String?): GWResult<Unit> =
        performRequest({ logout(terminalId) }) { parseLogoutResponse(it) }

    suspend fun queryUserInfo(): GWResult<UserProfileInfo> =
        performRequest({ queryUserInfo() }) { decodeUserInfo(it) }

    suspend fun modifyUserInfo(
        avatarUrl: String? = null,
        nick: String? = null,
        userPassword: String? = null,
        newPassword: String? = null,
    ): GWResult<Unit> =
        performRequest({ modifyUserInfo(avatarUrl, nick, userPassword, newPassword) }) { parseModifyUserInfoResponse(it) }

    /**
     * Only each avatar entry's url is returned, and missing data gives a success holding null.
     */
    override suspend fun queryDefaultAvatarList(): GWResult<List<String>> =
        performRequestAndTransform({ queryDefaultAvatarList() }, { parseQueryDefaultAvatarList(it) }) { data ->
            data?.defaultList?.map { it.url }
        }

    suspend fun uploadPushToken(termId: String, token: String, clearOtherTerm: Boolean): GWResult<Unit> =
        performRequest({ uploadPushToken(termId, token, clearOtherTerm) }) { coroutineScope(uploadPushTokenPerformRequest(it)) }

    /**
     * Returns only the count field of the parsed payload, or a success holding null when data is
     * absent.
     */
    suspend fun queryMessageUnreadCount(): GWResult<Int> =
        performRequestAndTransform({ queryMessageUnreadCount() }, { decodeMessageUnreadCount(it) }) { it?.count }

    suspend fun queryUserMessage(deviceId: String?, onlyUnread: Boolean): GWResult<List<UserMessage>> =
        performRequestAndTransform({ queryUserMessage(deviceId, onlyUnread) }, { decodeUserMessage(it) }) { it?.list }

    suspend fun updateUserMessageStatus(list: List<Map<String, Any>>): GWResult<Unit> =
        performRequest({ updateUserMessageStatus(list) }) { coroutineScope(updateUserMessageStatusPerformRequest(it)) }

    suspend fun queryDevUpgradeInfo(devId: String, currentVer: String): GWResult<DevUpgradeData> =
        performRequest({ queryDevUpgradeInfo(devId, currentVer) }) { decodeDevUpgradeInfo(it) }

    suspend fun queryDeviceList(): GWResult<List<Device>> =
        performRequestAndTransform({ queryDeviceList() }, { decodeDeviceList(it) }) { it?.deviceList }

    /**
     * Reuses the device-list request filtered by deviceId, then picks the entry whose id matches
     * exactly; if none does, the result is a success holding null rather than a failure.
     */
    suspend fun queryDeviceInfo(deviceId: String): GWResult<Device> =
        performRequestAndTransform({ queryDeviceList(deviceId = deviceId) }, { decodeDeviceInfo(it) }) {
            it?.deviceList?.firstOrNull { device -> device.deviceId == deviceId }
        }

    suspend fun unbindDevice(deviceId: String): GWResult<Unit> =
        performRequest({ unbindDevice(deviceId) }) { coroutineScope(unbindDevicePerformRequest(it)) }

    suspend fun queryPromotionEntranceList(): GWResult<PromotionEntranceListData> =
        performRequest({ queryUserPromotionEntranceList() }) { decodePromotionEntranceList(it) }
}
