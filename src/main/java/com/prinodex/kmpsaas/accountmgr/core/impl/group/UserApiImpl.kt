/*
 * Implements UserApi by turning each call into one request description for the inherited execute
 * method. Each description is a path, plus optionally an HTTP method, headers, query or body
 * values and an anonymous flag. The constructor hands its four collaborators straight to
 * BaseApiImpl, and the class keeps no state of its own, so calls are independent and need no
 * particular order. Where a caller supplies a map, it is forwarded unchanged. Otherwise the keys
 * are built here, sometimes under names that differ from the parameter names. Several paths are
 * shared by more than one method, such as infoModify, setmsgstatus, getConfig, dynh5 and
 * visitorpath, so the keys or headers are what separate those requests.
 */
package com.prinodex.kmpsaas.accountmgr.core.impl.group

import com.prinodex.kmpbase.network.HttpMethod
import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import com.prinodex.kmpsaas.accountmgr.api.group.UserApi
import com.prinodex.kmpsaas.accountmgr.core.factory.RequestFactory
import com.prinodex.kmpsaas.accountmgr.core.impl.BaseApiImpl
import com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
import com.prinodex.kmpsaas.accountmgr.platform.network.Client
import com.prinodex.kmpsaas.accountmgr.util.parser.Parser

/**
 * 用户 API 实现类
 */
class UserApiImpl(
    client: Client,
    requestFactory: RequestFactory,
    parser: Parser,
    logger: Logger
) : BaseApiImpl(client, requestFactory, parser, logger), UserApi {

    /**
     * Sends a GET to the version-query path with no body or query values; the ApiResult comes back
     * exactly as execute produces it.
     */
    override suspend fun queryUrl(): ApiResult {
        return execute(
            path = "/openapi/app/upg/queryVersion",
            method = HttpMethod.GET
        )
    }

    /**
     * Sends the terminal id as the single body key "terminalId"; the HTTP method is left to
     * execute's default, as in every method here that names only a path and a body.
     */
    override suspend fun userLogout(terminalId: String): ApiResult {
        return execute(
            path = "/openapi/app/user/logout",
            bodyParams = mapOf("terminalId" to terminalId)
        )
    }

    /**
     * Delegates to queryInfo(true), so this reaches the GET "/openapi/app/user/queryInfo" branch
     * with a JSON Content-Type header; userInfoQuery takes the other branch.
     */
    override suspend fun queryInfo(): ApiResult {
        return queryInfo(true)
    }

    /**
     * One of four methods that pass anonymous = false explicitly, with getJalvovelConfig,
     * getHonorAuthInfo and getHinLinkAuthInfo; all other methods leave the flag at execute's
     * default.
     */
    override suspend fun rememberPwd(mobileType: String): ApiResult {
        return execute(
            path = "openapi/v2/user/account/rememberPwd",
            bodyParams = mapOf("mobileType" to mobileType),
            anonymous = false
        )
    }

    /**
     * changeNickName, changeAvatar, modifyInfo and userModifyPwd all post to the same infoModify
     * path and differ only in their body; this one sends only the "nick" key.
     */
    override suspend fun changeNickName(nick: String): ApiResult {
        return execute(
            path = "openapi/app/user/infoModify",
            bodyParams = mapOf("nick" to nick)
        )
    }

    /**
     * Same infoModify path as changeNickName, with only the "headUrl" key in the body.
     */
    override suspend fun changeAvatar(headUrl: String): ApiResult {
        return execute(
            path = "openapi/app/user/infoModify",
            bodyParams = mapOf("headUrl" to headUrl)
        )
    }

    /**
     * Forwards the caller's map as the body without adding or checking keys, so one request can
     * carry fields that the nick and avatar methods send one at a time; an empty map is sent as an
     * empty body map.
     */
    override suspend fun modifyInfo(infoMap: Map<String, Any>): ApiResult {
        return execute(
            path = "openapi/app/user/infoModify",
            bodyParams = infoMap
        )
    }

    /**
     * Delegates to queryInfo(false), which calls "openapi/app/user/infoQuery" with only a path
     * rather than the legacy GET endpoint.
     */
    override suspend fun userInfoQuery(): ApiResult {
        return queryInfo(false)
    }

    /**
     * The new password goes under the key "pwd", not "newPwd"; because this shares the infoModify
     * path with the profile edits, only the keys present set this request apart from them.
     */
    override suspend fun userModifyPwd(oldPwd: String, newPwd: String, uniqueId: String): ApiResult {
        return execute(
            path = "openapi/app/user/infoModify",
            bodyParams = mapOf(
                "oldPwd" to oldPwd,
                "pwd" to newPwd,
                "uniqueId" to uniqueId
            )
        )
    }

    /**
     * The language code is the only body value, under the key "language".
     */
    override suspend fun queryFeedbackType(language: String): ApiResult {
        return execute(
            path = "app/feedback/questionTypeList",
            bodyParams = mapOf("language" to language)
        )
    }

    /**
     * The caller-built map is sent as the body unchanged.
     */
    override suspend fun submitQut(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/app/user/device/submitQut",
            bodyParams = params
        )
    }

    /**
     * msgTag is renamed to the body key "tag", while visitorId keeps its name.
     */
    override suspend fun msgDetailRead(visitorId: String, msgTag: String): ApiResult {
        return execute(
            path = "/openapi/cusrvsys/message/secRead",
            bodyParams = mapOf(
                "visitorId" to visitorId,
                "tag" to msgTag
            )
        )
    }

    /**
     * A GET with no query or body that still sets a form-urlencoded Content-Type header
     * explicitly; getPeldeliaNotice and getNotice send the same header.
     */
    override suspend fun getNoticeList(): ApiResult {
        return execute(
            path = "openapi/notice/msgcenternotice",
            method = HttpMethod.GET,
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded")
        )
    }

    /**
     * A GET with no parameters.
     */
    override suspend fun listRecentlyGuest(): ApiResult {
        return execute(
            path = "openapi/app/user/device/listRecentlyGuest",
            method = HttpMethod.GET
        )
    }

    /**
     * Only a path is given, so the method, headers and body all come from execute's defaults;
     * getMsgList and listHeadUrl are built the same way.
     */
    override suspend fun getUnReadMsgCount(): ApiResult {
        return execute(
            path = "openapi/msgcenter/msgtype/unreadCnt"
        )
    }

    /**
     * deviceId stays a Long in the body map, unlike getUserMsg, which turns its deviceId into text
     * for the query string.
     */
    override suspend fun readMsg(tag: String, deviceId: Long): ApiResult {
        return execute(
            path = "openapi/msgcenter/msgtype/readed",
            bodyParams = mapOf(
                "tag" to tag,
                "deviceId" to deviceId
            )
        )
    }

    override suspend fun getMsgList(): ApiResult {
        return execute(
            path = "openapi/msgcenter/msgtype/list"
        )
    }

    override suspend fun getMsgInfoList(
        tag: String,
        lastId: Long,
        pageSize: Int
    ): ApiResult {
        // The paging values keep their native types in the body: tag as a String, lastId as a Long
        // and pageSize as an Int.
        return execute(
            path = "openapi/msgcenter/msg/list",
            bodyParams = mapOf(
                "tag" to tag,
                "lastId" to lastId,
                "pageSize" to pageSize
            )
        )
    }

    /**
     * Forwards params as the body; like queryFeedbackType, the path sits under app/feedback
     * instead of openapi.
     */
    override suspend fun aimisreport(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/app/feedback/aimisreport",
            bodyParams = params
        )
    }

    /**
     * Passes an explicit empty map instead of omitting bodyParams, so the request carries an empty
     * body map rather than whatever execute uses when no body is given.
     */
    override suspend fun queryEntranceList(): ApiResult {
        return execute(
            path = "/openapi/promotion/entranceList",
            bodyParams = emptyMap<String, String>()
        )
    }

    /**
     * The parameter userid is sent under the key "userId", with a capital I.
     */
    override suspend fun displayCoin(userid: String): ApiResult {
        return execute(
            path = "/openapi/memberPoints/task/entrance",
            bodyParams = mapOf("userId" to userid)
        )
    }

    /**
     * Sends no body and passes anonymous = false; the WithLogin variant below reaches the same
     * path.
     */
    override suspend fun getJalvovelConfig(): ApiResult {
        return execute(
            path = "/openapi/app/user/getConfig",
            anonymous = false
        )
    }

    /**
     * Same path as getJalvovelConfig. This one sends an empty map as body and leaves needLogin at
     * execute's default, while getJalvovelConfig sets needLogin = true and sends no body.
     */
    override suspend fun getJalvovelConfigWithLogin(): ApiResult {
        return execute(
            path = "/openapi/app/user/getConfig",
            bodyParams = emptyMap<String, Any>()
        )
    }

    override suspend fun getPeldeliaNotice(
        language: String,
        deviceId: String,
        devPid: String
    ): ApiResult {
        // Because this is a GET, the three identifiers go into the query string under their
        // parameter names; deviceId is a String here, unlike the Long deviceId of readMsg and
        // getUserMsg.
        return execute(
            path = "/openapi/notice/dynh5",
            method = HttpMethod.GET,
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            queryParams = mapOf(
                "language" to language,
                "deviceId" to deviceId,
                "devPid" to devPid
            )
        )
    }

    /**
     * Same path as getPeldeliaNotice, but with only the "notAutoReaded" query key. A Boolean false
     * is sent as the text "false".
     */
    override suspend fun getNotice(notAutoRead: Boolean): ApiResult {
        // The key spelling "notAutoReaded" and the Boolean-to-text conversion match getUserMsg, so
        // both requests carry the flag in the same form.
        return execute(
            path = "/openapi/notice/dynh5",
            method = HttpMethod.GET,
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            queryParams = mapOf("notAutoReaded" to notAutoRead.toString())
        )
    }

    /**
     * Sends the push token under the key "xingeToken"; uploadToken posts a much fuller push
     * registration to a different path.
     */
    override suspend fun pushTokenBind(xingeToken: String): ApiResult {
        return execute(
            path = "/openapi/app/user/pushTokenBind",
            bodyParams = mapOf("xingeToken" to xingeToken)
        )
    }

    /**
     * Forwards the caller's map to the v2 device list path; get4GServiceInfo forwards to the SIM
     * detail path instead.
     */
    override suspend fun get4GService(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/v2/user/device/list",
            bodyParams = params
        )
    }

    override suspend fun get4GServiceInfo(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/dataservice/h5/query/sim/detail",
            bodyParams = params
        )
    }

    override suspend fun queryCustomerSysUrl(
        userId: String,
        devId: String,
        appVer: String,
        entId: String
    ): ApiResult {
        // Both this method and queryCustomerUrl GET "/visitorpath". This one adds a
        // "customerSysHeader" header whose value equals its name, uses camelCase keys and sends
        // devId as "deviceId".
        return execute(
            path = "/visitorpath",
            method = HttpMethod.GET,
            headers = mapOf("customerSysHeader" to "customerSysHeader"),
            queryParams = mapOf(
                "userId" to userId,
                "deviceId" to devId,
                "appVer" to appVer,
                "entId" to entId
            )
        )
    }

    override suspend fun queryCustomerUrl(
        visitorId: String,
        entId: String,
        kefuId: String
    ): ApiResult {
        // The query keys are snake_case ("visitor_id", "ent_id", "kefu_id") and no extra header is
        // set; that is all that separates this request from queryCustomerSysUrl on the same path.
        return execute(
            path = "/visitorpath",
            method = HttpMethod.GET,
            queryParams = mapOf(
                "visitor_id" to visitorId,
                "ent_id" to entId,
                "kefu_id" to kefuId
            )
        )
    }

    /**
     * Only the path is passed, as with queryMallSupport and getCouponInfo, so the method and body
     * follow execute's defaults.
     */
    override suspend fun queryMallTicket(): ApiResult {
        return execute(path = "/openapi/mall/appTicket")
    }

    /**
     * A GET with no parameters.
     */
    override suspend fun quakePosition(): ApiResult {
        return execute(
            path = "/openapi/app/alarm/position",
            method = HttpMethod.GET
        )
    }

    /**
     * Posts one message's status as flat "msgId" and "status" keys; batchUpdateUserMsgStatus uses
     * the same path with a nested map, so two body shapes go to one endpoint.
     */
    override suspend fun setUserMsgStatus(msgId: Long, status: Int): ApiResult {
        return execute(
            path = "/openapi/notice/setmsgstatus",
            bodyParams = mapOf(
                "msgId" to msgId,
                "status" to status
            )
        )
    }

    /**
     * The id is sent as a String under "id" to the readed path; msgDetailRead uses the secRead
     * path with a visitor id and a tag instead.
     */
    override suspend fun readCustomerMsg(id: String): ApiResult {
        return execute(
            path = "/openapi/cusrvsys/message/readed",
            bodyParams = mapOf("id" to id)
        )
    }

    override suspend fun listHeadUrl(): ApiResult {
        return execute(
            path = "/openapi/app/user/listHeadUrl"
        )
    }

    /**
     * Forwards params; addPosition, listPosition and deletePosition post caller maps to sibling
     * preset paths in the same way.
     */
    override suspend fun modifyPosition(params: Map<String, Any>): ApiResult {
        return execute(
            path = "openapi/app/user/device/preset/modifyPosition",
            bodyParams = params
        )
    }

    override suspend fun queryMallSupport(): ApiResult {
        return execute(path = "/openapi/mall/support")
    }

    /**
     * A GET with no query values.
     */
    override suspend fun feedbackList(): ApiResult {
        return execute(
            path = "/openapi/app/user/feedback/list",
            method = HttpMethod.GET
        )
    }

    /**
     * The id travels as the query key "feedbackId"; noticeDetail follows the same pattern with
     * "noticeId".
     */
    override suspend fun feedbackDetail(feedbackId: String): ApiResult {
        return execute(
            path = "/openapi/app/user/feedback/detail",
            method = HttpMethod.GET,
            queryParams = mapOf("feedbackId" to feedbackId)
        )
    }

    override suspend fun feedbackSubmit(
        type: Int?,
        content: String,
        url: String,
        logUrl: String
    ): ApiResult {
        // type is the only nullable parameter, so the body map can hold a null value under "type";
        // how that null is written out is decided where execute serializes the map.
        return execute(
            path = "/openapi/app/user/feedback/submit",
            bodyParams = mapOf(
                "type" to type,
                "content" to content,
                "url" to url,
                "logUrl" to logUrl
            )
        )
    }

    override suspend fun noticeList(currentPage: Int?, pageSize: Int?): ApiResult {
        // The nullable paging values go through buildStringQuery instead of a plain mapOf, so
        // turning them into query text, and whatever happens to a null, is decided there.
        return execute(
            path = "/openapi/app/user/notice/list",
            method = HttpMethod.GET,
            queryParams = buildStringQuery(
                "currentPage" to currentPage,
                "pageSize" to pageSize
            )
        )
    }

    override suspend fun noticeDetail(noticeId: String): ApiResult {
        return execute(
            path = "/openapi/app/user/notice/detail",
            method = HttpMethod.GET,
            queryParams = mapOf("noticeId" to noticeId)
        )
    }

    override suspend fun queryInfo(useLegacy: Boolean): ApiResult {
        // true selects the GET "/openapi/app/user/queryInfo" request with a JSON Content-Type
        // header; false selects "openapi/app/user/infoQuery" with only a path. The no-argument
        // queryInfo passes true, and userInfoQuery passes false.
        return if (useLegacy) {
            execute(
                path = "/openapi/app/user/queryInfo",
                method = HttpMethod.GET,
                headers = mapOf("Content-Type" to "application/json")
            )
        } else {
            execute(
                path = "openapi/app/user/infoQuery"
            )
        }
    }

    /**
     * The QR-scan login params are forwarded as the body unchanged.
     */
    override suspend fun loginScanQRCode(params: Map<String, Any>): ApiResult {
        return execute(path = "openapi/app/user/login/loginScanQrcode", bodyParams = params)
    }

    override suspend fun addPosition(params: Map<String, Any>): ApiResult {
        return execute(path = "openapi/app/user/device/preset/addPosition", bodyParams = params)
    }

    override suspend fun listPosition(params: Map<String, Any>): ApiResult {
        return execute(path = "openapi/app/user/device/preset/listPosition", bodyParams = params)
    }

    override suspend fun deletePosition(params: Map<String, Any>): ApiResult {
        return execute(path = "openapi/app/user/device/preset/deletePosition", bodyParams = params)
    }

    override suspend fun uploadToken(
        appId: String,
        appName: String,
        appToken: String,
        language: String,
        pkgName: String,
        terminalOS: Int,
        appVersion: String,
        region: String,
        termId: String,
        zone: Long,
        osVer: String,
        sdkVer: String,
        phoneId: String,
        jpushId: String,
        osPushId: String,
        mfrPushId: String,
        mfrName: String,
        mfrDevModel: String,
        clearOtherTerm: Boolean
    ): ApiResult {
        // Every parameter is copied into the body under a key spelled like the parameter, 19
        // entries in all. terminalOS stays an Int, zone a Long and clearOtherTerm a Boolean, while
        // the other 16 are Strings.
        return execute(
            path = "/openapi/offlinePush/uploadToken",
            bodyParams = mapOf(
                "appId" to appId,
                "appName" to appName,
                "appToken" to appToken,
                "language" to language,
                "pkgName" to pkgName,
                "terminalOS" to terminalOS,
                "appVersion" to appVersion,
                "region" to region,
                "termId" to termId,
                "zone" to zone,
                "osVer" to osVer,
                "sdkVer" to sdkVer,
                "phoneId" to phoneId,
                "jpushId" to jpushId,
                "osPushId" to osPushId,
                "mfrPushId" to mfrPushId,
                "mfrName" to mfrName,
                "mfrDevModel" to mfrDevModel,
                "clearOtherTerm" to clearOtherTerm
            )
        )
    }

    override suspend fun getCouponInfo(): ApiResult {
        return execute(path = "/openapi/coupon/view/info")
    }

    /**
     * The caller's params are forwarded to the trade openFree path.
     */
    override suspend fun openFree(params: Map<String, Any>): ApiResult {
        return execute(path = "/openapi/trade/service/openFree", bodyParams = params)
    }

    /**
     * Passes anonymous = false, as getHinLinkAuthInfo does for the hwzx vertify path; the matching
     * privacy-protocol getters leave the flag at its default.
     */
    override suspend fun getHonorAuthInfo(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/app/user/honor/vertify",
            bodyParams = params,
            anonymous = false
        )
    }

    /**
     * Forwards params; getHonorPrivacyProtocol is the same call under the honor path segment
     * instead of hwzx.
     */
    override suspend fun getPrivacyProtocol(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/app/user/hwzx/getPrivacyProtocol",
            bodyParams = params
        )
    }

    override suspend fun getHinLinkAuthInfo(params: Map<String, Any>): ApiResult {
        return execute(
            path = "openapi/app/user/hwzx/vertify",
            bodyParams = params,
            anonymous = false
        )
    }

    /**
     * The caller's SIM params are forwarded unchanged.
     */
    override suspend fun setMajorSimCard(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/dataservice/h5/business/sim/setMajorSimcard",
            bodyParams = params
        )
    }

    override suspend fun firstBindTime(params: Map<String, Any>): ApiResult {
        return execute(path = "openapi/app/user/device/firstBindTime", bodyParams = params)
    }

    override suspend fun getHonorPrivacyProtocol(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/app/user/honor/getPrivacyProtocol",
            bodyParams = params
        )
    }

    /**
     * setHonorPrivacyProtocol and setPtPrivacyProtocol differ only in the honor or hwzx path
     * segment; batchSetPrivacyProtocol posts to the hwzx batch path.
     */
    override suspend fun setHonorPrivacyProtocol(params: Map<String, Any>): ApiResult {
        return execute(path = "openapi/app/user/honor/setPrivacyProtocol", bodyParams = params)
    }

    override suspend fun setPtPrivacyProtocol(params: Map<String, Any>): ApiResult {
        return execute(path = "openapi/app/user/hwzx/setPrivacyProtocol", bodyParams = params)
    }

    override suspend fun protocolGet(
        protocolKeyList: List<String>,
        activeBuySign: String,
        deviceId: String,
        country: String,
        language: String
    ): ApiResult {
        // Sends activeBuySign as a String along with deviceId. protocolGetFromPeldelia posts to
        // "/openapi/protocol/get" with activeBuySign as an Int and accessId in place of deviceId.
        return execute(
            path = "/openapi/app/user/hwzx/protocol/get",
            bodyParams = mapOf(
                "protocolKeyList" to protocolKeyList,
                "activeBuySign" to activeBuySign,
                "deviceId" to deviceId,
                "country" to country,
                "language" to language
            )
        )
    }

    override suspend fun protocolGetFromPeldelia(
        protocolKeyList: List<String>,
        activeBuySign: Int,
        accessId: String,
        country: String,
        language: String
    ): ApiResult {
        return execute(
            path = "/openapi/protocol/get",
            bodyParams = mapOf(
                "protocolKeyList" to protocolKeyList,
                "activeBuySign" to activeBuySign,
                "accessId" to accessId,
                "country" to country,
                "language" to language
            )
        )
    }

    override suspend fun protocolSignCreate(
        protocolContentIdList: List<String>,
        signType: String,
        deviceId: String
    ): ApiResult {
        // Posts the content id list, signType as a String and deviceId to the hwzx path. The
        // Peldelia variant adds package, version, region and OS fields, takes signType as an Int
        // and sends accessId instead of deviceId.
        return execute(
            path = "/openapi/app/user/hwzx/protocol/user/sign/create",
            bodyParams = mapOf(
                "protocolContentIdList" to protocolContentIdList,
                "signType" to signType,
                "deviceId" to deviceId
            )
        )
    }

    override suspend fun protocolSignCreateFromPeldelia(
        protocolContentIdList: List<String>,
        pkgName: String,
        accessId: String,
        signType: Int,
        terminalOS: Int,
        appVersion: String,
        region: String
    ): ApiResult {
        return execute(
            path = "/openapi/protocol/user/sign/create",
            bodyParams = mapOf(
                "protocolContentIdList" to protocolContentIdList,
                "pkgName" to pkgName,
                "accessId" to accessId,
                "signType" to signType,
                "terminalOS" to terminalOS,
                "appVersion" to appVersion,
                "region" to region
            )
        )
    }

    /**
     * Forwards params as the body.
     */
    override suspend fun getIntercomConfig(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/app/user/device/getIntercomConfig",
            bodyParams = params
        )
    }

    override suspend fun getUserMsg(
        pageSize: Int,
        pageIndex: Int,
        isUnRead: Boolean,
        notAutoRead: Boolean,
        deviceId: Long
    ): ApiResult {
        // Every query value is turned into text first, and isUnRead becomes "onlyUnread" while
        // notAutoRead becomes "notAutoReaded". For example, pageSize 20, pageIndex 1 and isUnRead
        // true are sent as "20", "1" and "true".
        return execute(
            path = "/openapi/notice/usrmsg",
            method = HttpMethod.GET,
            queryParams = mapOf(
                "pageSize" to pageSize.toString(),
                "pageIndex" to pageIndex.toString(),
                "onlyUnread" to isUnRead.toString(),
                "notAutoReaded" to notAutoRead.toString(),
                "deviceId" to deviceId.toString()
            )
        )
    }

    override suspend fun readActiveMsg(activeIds: List<Long>): ApiResult {
        // The id list is sent whole under the single key "activeIds"; an empty list still sends
        // that key, with an empty list.
        return execute(
            path = "openapi/notice/markmsgnoticereaded",
            bodyParams = mapOf("activeIds" to activeIds)
        )
    }

    /**
     * A GET with no parameters.
     */
    override suspend fun getAuthInfo(): ApiResult {
        return execute(
            path = "/openapi/app/user/cos/getAuthInfo",
            method = HttpMethod.GET
        )
    }

    override suspend fun findUser(devId: String, guestAccount: String): ApiResult {
        // Both values go into the query string under their parameter names.
        return execute(
            path = "/openapi/app/user/device/queryGuestInfo",
            method = HttpMethod.GET,
            queryParams = mapOf(
                "devId" to devId,
                "guestAccount" to guestAccount
            )
        )
    }

    /**
     * Forwards the caller's map as the body; ptDeviceUnbind does the same for the unbind path.
     */
    override suspend fun deleteShare(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/app/user/device/deleteShare",
            bodyParams = params
        )
    }

    override suspend fun ptDeviceUnbind(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/app/user/device/unbind",
            bodyParams = params
        )
    }

    override suspend fun getHwRefreshToken(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/app/user/hwzx/refreshToken",
            bodyParams = params
        )
    }

    override suspend fun setNoticeStatus(tag: String, status: Int): ApiResult {
        // Per-tag status goes to setnoticestatus, a different path from the setmsgstatus path used
        // for single messages.
        return execute(
            path = "/openapi/notice/setnoticestatus",
            bodyParams = mapOf(
                "tag" to tag,
                "status" to status
            )
        )
    }

    override suspend fun batchUpdateUserMsgStatus(msg: Map<Long, Any>): ApiResult {
        // The whole map, keyed by Long message ids, is nested under one "msg" key rather than
        // spread across the body; setUserMsgStatus uses the same path with flat keys.
        return execute(
            path = "/openapi/notice/setmsgstatus",
            bodyParams = mapOf("msg" to msg)
        )
    }

    override suspend fun batchSetPrivacyProtocol(params: Map<String, Any>): ApiResult {
        return execute(
            path = "openapi/app/user/hwzx/batchSetPrivacyProtocol",
            bodyParams = params
        )
    }

    override suspend fun getSimCardInfo(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/dataservice/h5/query/sim/info",
            bodyParams = params
        )
    }

    /**
     * Forwards params as the body.
     */
    override suspend fun listAIFunc(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/aiBox/listAIFunc",
            bodyParams = params
        )
    }

    override suspend fun downloadScenariosFile(): ApiResult {
        // A GET to a path ending in ".json" with no parameters; the result still goes through
        // execute, like every other request here.
        return execute(
            path = "/user/device/addapplication/scenarios.json",
            method = HttpMethod.GET
        )
    }
}
