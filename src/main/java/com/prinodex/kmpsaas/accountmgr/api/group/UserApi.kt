/*
 * Declares the user-account network calls as one coroutine contract, covering password and profile
 * changes, push token registration and logout, notices and messages, saved positions, SIM and 4G
 * service lookups, privacy protocol fetch and signing, and feedback. Every member is a suspend
 * function and returns a nullable ApiResult, so callers must run in a coroutine and handle null at
 * each call site. Many calls take an untyped Map<String, Any>, so key names and value types are
 * enforced only by the implementation. For the two queryInfo overloads, a no-argument call
 * resolves to the parameterless one, so the useLegacy version needs an explicit Boolean.
 */
package com.prinodex.kmpsaas.accountmgr.api.group

import com.prinodex.kmpsaas.accountmgr.api.ApiResult

/** 用户接口 */
interface UserApi {
    /**
     * Both passwords and uniqueId arrive as plain Strings. Nothing in this contract checks that
     * newPwd differs from oldPwd or is non-empty, so such checks belong to the implementation or
     * the caller.
     */
    suspend fun userModifyPwd(oldPwd: String, newPwd: String, uniqueId: String): ApiResult?
    suspend fun changeAvatar(headUrl: String): ApiResult?
    suspend fun changeNickName(nick: String): ApiResult?
    suspend fun uploadToken(
        appId: String, appName: String, appToken: String, language: String, pkgName: String,
        terminalOS: Int, appVersion: String, region: String, termId: String,
        zone: Long, osVer: String, sdkVer: String, phoneId: String,
        jpushId: String, osPushId: String, mfrPushId: String,
        mfrName: String, mfrDevModel: String, clearOtherTerm: Boolean,
    ): ApiResult?
    suspend fun userLogout(terminalId: String): ApiResult?
    suspend fun queryInfo(useLegacy: Boolean = true): ApiResult?
    suspend fun queryInfo(): ApiResult?
    suspend fun firstBindTime(params: Map<String, Any>): ApiResult?
    suspend fun noticeList(currentPage: Int?, pageSize: Int?): ApiResult?
    suspend fun noticeDetail(noticeId: String): ApiResult?
    suspend fun msgDetailRead(visitorId: String, msgTag: String): ApiResult?
    suspend fun getMsgList(): ApiResult?
    suspend fun getMsgInfoList(
        tag: String, lastId: Long, pageSize: Int,
    ): ApiResult?
    suspend fun setNoticeStatus(tag: String, status: Int): ApiResult?
    suspend fun getNoticeList(): ApiResult?
    suspend fun getNotice(notAutoRead: Boolean): ApiResult?
    suspend fun deleteShare(params: Map<String, Any>): ApiResult?
    suspend fun modifyPosition(params: Map<String, Any>): ApiResult?
    suspend fun loginScanQRCode(params: Map<String, Any>): ApiResult?
    suspend fun submitQut(params: Map<String, Any>): ApiResult?
    suspend fun addPosition(params: Map<String, Any>): ApiResult?
    suspend fun listPosition(params: Map<String, Any>): ApiResult?
    suspend fun deletePosition(params: Map<String, Any>): ApiResult?
    suspend fun get4GService(params: Map<String, Any>): ApiResult?
    suspend fun getHinLinkAuthInfo(params: Map<String, Any>): ApiResult?
    suspend fun getHwRefreshToken(params: Map<String, Any>): ApiResult?
    suspend fun getHonorAuthInfo(params: Map<String, Any>): ApiResult?
    suspend fun setHonorPrivacyProtocol(params: Map<String, Any>): ApiResult?
    suspend fun quakePosition(): ApiResult?
    suspend fun queryUrl(): ApiResult?
    suspend fun queryCustomerUrl(visitorId: String, entId: String, kefuId: String): ApiResult?
    suspend fun getUserMsg(pageSize: Int, pageIndex: Int, isUnRead: Boolean, notAutoRead: Boolean, deviceId: Long): ApiResult?
    suspend fun getUnReadMsgCount(): ApiResult?
    suspend fun readMsg(tag: String, deviceId: Long): ApiResult?
    suspend fun setUserMsgStatus(msgId: Long, status: Int): ApiResult?
    suspend fun modifyInfo(infoMap: Map<String, Any>): ApiResult?
    suspend fun userInfoQuery(): ApiResult?
    suspend fun pushTokenBind(xingeToken: String): ApiResult?
    suspend fun openFree(params: Map<String, Any>): ApiResult?
    suspend fun rememberPwd(mobileType: String): ApiResult?
    suspend fun aimisreport(params: Map<String, Any>): ApiResult?

    suspend fun getJalvovelConfig(): ApiResult?
    suspend fun getSimCardInfo(params: Map<String, Any>): ApiResult?
    suspend fun get4GServiceInfo(params: Map<String, Any>): ApiResult?
    suspend fun getCouponInfo(): ApiResult?
    suspend fun setMajorSimCard(params: Map<String, Any>): ApiResult?

    // AI
    suspend fun listAIFunc(params: Map<String, Any>): ApiResult?

    // 用户设置/隐私/消息状态
    suspend fun ptDeviceUnbind(params: Map<String, Any>): ApiResult?
    suspend fun getPrivacyProtocol(params: Map<String, Any>): ApiResult?
    suspend fun setPtPrivacyProtocol(params: Map<String, Any>): ApiResult?
    suspend fun batchSetPrivacyProtocol(params: Map<String, Any>): ApiResult?
    suspend fun batchUpdateUserMsgStatus(msg: Map<Long, Any>): ApiResult?
    suspend fun readCustomerMsg(id: String): ApiResult?
    suspend fun readActiveMsg(activeIds: List<Long>): ApiResult?

    // 权限/引导
    suspend fun getAuthInfo(): ApiResult?
    suspend fun queryEntranceList(): ApiResult?

    // 隐私协议
    suspend fun protocolGet(protocolKeyList: List<String>, activeBuySign: String, deviceId: String, country: String, language: String): ApiResult?
    suspend fun protocolSignCreate(protocolContentIdList: List<String>, signType: String, deviceId: String): ApiResult?
    suspend fun protocolGetFromPeldelia(protocolKeyList: List<String>, activeBuySign: Int, accessId: String, country: String, language: String): ApiResult?
    suspend fun protocolSignCreateFromPeldelia(protocolContentIdList: List<String>, pkgName: String, accessId: String, signType: Int, terminalOS: Int, appVersion: String, region: String): ApiResult?

    // 问题反馈
    suspend fun feedbackSubmit(type: Int?, content: String, url: String, logUrl: String): ApiResult?
    suspend fun feedbackList(): ApiResult?
    suspend fun feedbackDetail(feedbackId: String): ApiResult?
    suspend fun queryFeedbackType(language: String): ApiResult?

    // 智能场景文件
    suspend fun downloadScenariosFile(): ApiResult?

    suspend fun findUser(devId: String, guestAccount: String): ApiResult?
    suspend fun getIntercomConfig(params: Map<String, Any>): ApiResult?

    suspend fun getPeldeliaNotice(language: String, deviceId: String, devPid: String): ApiResult?
    suspend fun displayCoin(userid: String): ApiResult?
    suspend fun listRecentlyGuest(): ApiResult?
    suspend fun listHeadUrl(): ApiResult?
    suspend fun getJalvovelConfigWithLogin(): ApiResult?
    suspend fun queryCustomerSysUrl(userId: String, devId: String, appVer: String, entId: String): ApiResult?
    suspend fun getHonorPrivacyProtocol(params: Map<String, Any>): ApiResult?
    suspend fun queryMallSupport(): ApiResult?
    suspend fun queryMallTicket(): ApiResult?
}
