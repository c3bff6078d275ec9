/*
 * Maps each device operation of DeviceApi onto one call of the inherited execute, which gets a
 * request path plus query parameters or a body map and returns an ApiResult; the constructor only
 * forwards client, request factory, parser and logger to BaseApiImpl. No method keeps state or
 * calls another method of this class, so the calls have no required order. Six methods set
 * HttpMethod.GET and pass any arguments as string query parameters. All the others leave method
 * unset and put any arguments, with their Kotlin types, in bodyParams, so execute's defaults and
 * its encoding of numbers, booleans, lists and nulls apply. Several methods send an argument under
 * a key that differs from its parameter name, and callers matching server fields must follow the
 * keys.
 */
package com.prinodex.kmpsaas.accountmgr.core.impl.group

import com.prinodex.kmpbase.network.HttpMethod
import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import com.prinodex.kmpsaas.accountmgr.api.group.DeviceApi
import com.prinodex.kmpsaas.accountmgr.core.impl.BaseApiImpl

/**
 * 设备API实现类
 *
 * 所有方法都是suspend函数，返回ApiResult。
 * @see DeviceApi
 * @see BaseApiImpl
 */
class DeviceApiImpl(
    client: com.prinodex.kmpsaas.accountmgr.platform.network.Client,
    requestFactory: com.prinodex.kmpsaas.accountmgr.core.factory.RequestFactory,
    parser: com.prinodex.kmpsaas.accountmgr.util.parser.Parser,
    logger: com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
) : BaseApiImpl(client, requestFactory, parser, logger), DeviceApi {

    // ==================== 设备管理 ====================

    override suspend fun deviceList(): ApiResult {
        // Always lists from the start: lastDeviceId is fixed to the string "0" rather than taken
        // as a parameter, so this call cannot page. The form Content-Type header is set even
        // though the request carries only query parameters.
        return execute(
            path = "/openapi/app/user/device/listDevice",
            method = HttpMethod.GET,
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            queryParams = mapOf("lastDeviceId" to "0")
        )
    }

    /**
     * Cursor-taking variant: the lastDeviceId that deviceList fixes to "0" comes from the caller
     * here and goes in the body as a Long, together with region.
     */
    override suspend fun listDeviceV2(region: String, lastDeviceId: Long): ApiResult {
        return execute(
            path = "/openapi/v2/user/device/list",
            bodyParams = mapOf(
                "region" to region,
                "lastDeviceId" to lastDeviceId
            )
        )
    }

    /**
     * All three deviceBind overloads post to the same bind path and differ only in which keys the
     * body holds; this one sends the six base fields, with permission as a Long and devType as an
     * Int.
     */
    override suspend fun deviceBind(
        devId: String,
        tid: String,
        remarkName: String,
        permission: Long,
        bindToken: String,
        devType: Int
    ): ApiResult {
        return execute(
            path = "/openapi/app/user/device/bind",
            bodyParams = mapOf(
                "devId" to devId,
                "tid" to tid,
                "remarkName" to remarkName,
                "permission" to permission,
                "bindToken" to bindToken,
                "devType" to devType
            )
        )
    }

    /**
     * Superset of the six-field overload: the same six keys plus seven more, so the body has
     * thirteen entries. Every value is sent as given, and blank location or ip strings are not
     * dropped. The key productID keeps its capital ID.
     */
    override suspend fun deviceBind(
        devId: String,
        tid: String,
        remarkName: String,
        permission: Long,
        bindToken: String,
        devType: Int,
        snCode: String,
        timeArea: String,
        timeZone: Int,
        latitude: String,
        longitude: String,
        ip: String,
        productID: String
    ): ApiResult {
        return execute(
            path = "/openapi/app/user/device/bind",
            bodyParams = mapOf(
                "devId" to devId,
                "tid" to tid,
                "remarkName" to remarkName,
                "permission" to permission,
                "bindToken" to bindToken,
                "devType" to devType,
                "snCode" to snCode,
                "timeArea" to timeArea,
                "timeZone" to timeZone,
                "latitude" to latitude,
                "longitude" to longitude,
                "ip" to ip,
                "productID" to productID
            )
        )
    }

    /**
     * Sends only devId and the forceBind flag, with none of the tid, token or permission fields of
     * the other overloads; the Boolean is left to execute to encode.
     */
    override suspend fun deviceBind(devId: String, forceBind: Boolean): ApiResult {
        return execute(
            path = "/openapi/app/user/device/bind",
            bodyParams = mapOf(
                "devId" to devId,
                "forceBind" to forceBind
            )
        )
    }

    /**
     * The body holds only devId, and no ownership or permission check happens before the request.
     */
    override suspend fun deviceUnbind(devId: String): ApiResult {
        return execute(
            path = "/openapi/app/user/device/unbind",
            bodyParams = mapOf("devId" to devId)
        )
    }

    /**
     * Both modifyDeviceName overloads use the modifyRemarkName path; this one leaves the useTo key
     * out entirely rather than sending it empty.
     */
    override suspend fun modifyDeviceName(devId: String, remarkName: String): ApiResult {
        return execute(
            path = "/openapi/app/user/device/modifyRemarkName",
            bodyParams = mapOf(
                "devId" to devId,
                "remarkName" to remarkName
            )
        )
    }

    /**
     * Adds useTo as a third body key and is otherwise the same as the two-argument overload.
     */
    override suspend fun modifyDeviceName(devId: String, remarkName: String, useTo: String): ApiResult {
        return execute(
            path = "/openapi/app/user/device/modifyRemarkName",
            bodyParams = mapOf(
                "devId" to devId,
                "remarkName" to remarkName,
                "useTo" to useTo
            )
        )
    }

    /**
     * Unlike most methods here, the id key is deviceId and carries a Long, while the four text
     * fields go under their own names.
     */
    override suspend fun modifyDevInfo(
        deviceId: Long,
        phoneModel: String,
        deviceType: String,
        devNick: String,
        positionName: String
    ): ApiResult {
        return execute(
            path = "/openapi/app/user/device/modifyDevInfo",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "phoneModel" to phoneModel,
                "deviceType" to deviceType,
                "devNick" to devNick,
                "positionName" to positionName
            )
        )
    }

    /**
     * The body key is iccid in lower case, whereas queryPurchaseUrl and query4GNetWorkOperator use
     * iccId.
     */
    override suspend fun getSimCardStatus(iccid: String): ApiResult {
        return execute(
            path = "/openapi/dataservice/h5/query/app/sim/state",
            bodyParams = mapOf("iccid" to iccid)
        )
    }

    /**
     * The caller's map becomes the body as is, so the caller owns both the key names and the value
     * types; nothing is added or checked here.
     */
    override suspend fun swapPosition(params: Map<String, Any>): ApiResult {
        return execute(
            path = "/openapi/app/user/device/preset/swapPosition",
            bodyParams = params
        )
    }

    // ==================== 设备信息查询 ====================

    override suspend fun queryDevOwner(tid: String): ApiResult {
        // The argument named tid travels under the query key devId; like deviceList, this GET also
        // sets the form Content-Type header.
        return execute(
            path = "/openapi/app/user/device/queryDevOwner",
            method = HttpMethod.GET,
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            queryParams = mapOf("devId" to tid)
        )
    }

    /**
     * deviceId is a String here, while queryDeviceInfo sends the same key as a Long.
     */
    override suspend fun getLinkType(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/v2/user/device/linkType",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * All three arguments go in the body under their own names, and region is passed through
     * unchanged.
     */
    override suspend fun getDevConnectInfo(deviceId: String, deviceType: String, region: String): ApiResult {
        return execute(
            path = "/openapi/netcfg/app/getConnectInfo",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "deviceType" to deviceType,
                "region" to region
            )
        )
    }

    override suspend fun ownerInfo(deviceId: String): ApiResult {
        return execute(
            path = "openapi/app/user/device/ownerInfo",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * Sends the same deviceId key as getDevConnectInfo, but without deviceType or region.
     */
    override suspend fun getLinkInfo(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/netcfg/app/getLinkInfo",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * The only argument is a token, not a device id, and it is sent under the key token.
     */
    override suspend fun queryDeviceOnlineStatus(token: String): ApiResult {
        return execute(
            path = "openapi/netcfg/cloud/netcfg/devresult",
            bodyParams = mapOf("token" to token)
        )
    }

    /**
     * deviceId is a Long here, so the body value is numeric, unlike the String ids of getLinkInfo
     * or queryDeviceQRCode.
     */
    override suspend fun queryDeviceInfo(deviceId: Long): ApiResult {
        return execute(
            path = "/openapi/v2/user/device/infoQuery",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    override suspend fun queryDeviceQRCode(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/netcfg/app/getDeviceBarcode",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * Pairs a Long deviceId with the inviteToken that confirmShare and the three-argument
     * cancelShare also send.
     */
    override suspend fun getInviteInfo(deviceId: Long, inviteToken: String): ApiResult {
        return execute(
            path = "/openapi/app/user/device/inviteInfo",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "inviteToken" to inviteToken
            )
        )
    }

    /**
     * A GET with neither query nor body parameters; the form Content-Type header is still set, as
     * in deviceList.
     */
    override suspend fun getDeviceHistoryList(): ApiResult {
        return execute(
            path = "/openapi/app/user/device/history/list",
            method = HttpMethod.GET,
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded")
        )
    }

    /**
     * status and bit are forwarded as separate Int entries; no bit arithmetic or range check is
     * done on them here.
     */
    override suspend fun changeDevConfig(deviceId: Long, status: Int, bit: Int): ApiResult {
        return execute(
            path = "/openapi/trade/service/changeConfig",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "status" to status,
                "bit" to bit
            )
        )
    }

    /**
     * The deviceId parameter is sent under the key devId.
     */
    override suspend fun queryWallpaperList(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/paasProxy/cloudapi/resSrv/user/wallpaper/recommendList",
            bodyParams = mapOf("devId" to deviceId)
        )
    }

    override suspend fun saveDevicePreparePage(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/event/hub/devicePreparePage/save",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    override suspend fun firstBindFreeService(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/coupon/firstBind/freeService",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * Takes no parameters, and execute gets only the path, so method, headers and body all come
     * from its defaults.
     */
    override suspend fun queryOfflineConfig(): ApiResult {
        return execute(
            path = "/openapi/paasProxy/usr/push/setting/getAll",
        )
    }

    /**
     * devOfflineNotifyEna is sent as an Int exactly as given, with no range check.
     */
    override suspend fun saveOfflineConfig(devOfflineNotifyEna: Int): ApiResult {
        return execute(
            path = "/openapi/paasProxy/usr/push/setting/setDevOfflineNotifyEna",
            bodyParams = mapOf("devOfflineNotifyEna" to devOfflineNotifyEna)
        )
    }

    /**
     * Sends deviceId as a Long and devType as an Int, the same type deviceBind uses for devType.
     */
    override suspend fun cooldownList(deviceId: Long, devType: Int): ApiResult {
        return execute(
            path = "/openapi/v2/user/setpage/cooldownList",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "devType" to devType
            )
        )
    }

    override suspend fun checkCloudDescribe(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/trade/service/describe",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * msgId is sent alongside deviceId; nothing here records or deduplicates which messages were
     * confirmed.
     */
    override suspend fun confirmShowFreeService(deviceId: String, msgId: String): ApiResult {
        return execute(
            path = "/openapi/coupon/freeService/showConfirm",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "msgId" to msgId
            )
        )
    }

    /**
     * deviceId is sent as devId, and startTime and endTime go as Int values with no check that
     * startTime is not after endTime.
     */
    override suspend fun getHotSearchText(deviceId: String, startTime: Int, endTime: Int): ApiResult {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aievent/searchText",
            bodyParams = mapOf(
                "devId" to deviceId,
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    /**
     * Uses the same keys and time window as getHotSearchText, with the search text added under the
     * key query.
     */
    override suspend fun iisSearch(deviceId: String, searchText: String, startTime: Int, endTime: Int): ApiResult {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aievent/search",
            bodyParams = mapOf(
                "devId" to deviceId,
                "query" to searchText,
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    // ==================== 设备配置 ====================

    override suspend fun devSn2DevId(snCode: String): ApiResult {
        // Differs from the rest of the class: the path is not under /openapi and ends in .json,
        // and this GET sets no Content-Type header, unlike deviceList.
        return execute(
            path = "/user/device/addapplication/scenarios.json",
            method = HttpMethod.GET,
            queryParams = mapOf("snCode" to snCode)
        )
    }

    /**
     * deviceId and linkType go in the body as a String and an Int.
     */
    override suspend fun getConfigDevGiveInfo(deviceId: String, linkType: Int): ApiResult {
        return execute(
            path = "/openapi/netcfg/app/getGiveInfo",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "linkType" to linkType
            )
        )
    }

    /**
     * Sends four body fields; expire is an Int forwarded untouched, so no unit conversion or bound
     * is applied here.
     */
    override suspend fun getConfigNetToken(accessId: String, terminalId: String, devId: String, expire: Int): ApiResult {
        return execute(
            path = "/openapi/netcfg/cloud/netcfg/genbindtoken",
            bodyParams = mapOf(
                "accessId" to accessId,
                "terminalId" to terminalId,
                "devId" to devId,
                "expire" to expire
            )
        )
    }

    /**
     * deviceId is sent as a Long.
     */
    override suspend fun getBleConfigTankey(deviceId: Long): ApiResult {
        return execute(
            path = "openapi/netcfg/app/ble/getTanKey",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * The snCode argument is sent under the shorter key sn, whereas devSn2DevId sends it as
     * snCode.
     */
    override suspend fun getDevInfoBySN(snCode: String): ApiResult {
        return execute(
            path = "/openapi/netcfg/app/getDevInfoBySN",
            bodyParams = mapOf("sn" to snCode)
        )
    }

    /**
     * A constant action entry with the value list is added to the caller's two fields. itemList
     * goes in as a List, and an empty list is sent as is, so its encoding is left to execute.
     */
    override suspend fun getDevConfList(devId: String, itemList: List<String>): ApiResult {
        return execute(
            path = "/openapi/paasProxy/devconf/list",
            bodyParams = mapOf(
                "action" to "list",
                "devId" to devId,
                "itemList" to itemList
            )
        )
    }

    override suspend fun queryAgentConfig(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/netcfg/app/appearanceInfo",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * value is nullable: a null stays in the body map as an entry with a null value instead of
     * being removed, and execute decides how it is written out. Non-null values keep their runtime
     * type.
     */
    override suspend fun uploadDevConfList(devId: String, termId: String, item: String, branch: String, value: Any?): ApiResult {
        return execute(
            path = "/openapi/paasProxy/devconf/upsert",
            bodyParams = mapOf(
                "devId" to devId,
                "termId" to termId,
                "item" to item,
                "branch" to branch,
                "value" to value
            )
        )
    }

    // ==================== 4G/SIM卡管理 ====================

    override suspend fun apply4GWhiteList(deviceId: String): ApiResult {
        // deviceId is sent under the key devId.
        return execute(
            path = "/openapi/dataservice/h5/business/app/devwhite",
            bodyParams = mapOf("devId" to deviceId)
        )
    }

    /**
     * disable is an Int, not a Boolean, and is sent unchanged; queryIisServiceStatus reads the
     * same service using only deviceId.
     */
    override suspend fun updateIisServiceStatus(deviceId: Long, disable: Int): ApiResult {
        return execute(
            path = "/openapi/trade/iis/service/disable",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "disable" to disable
            )
        )
    }

    override suspend fun query4GNetWorkOperator(
        deviceId: String,
        iccId: String,
        mccMnc: String,
        devVersion: String,
        moduleType: String
    ): ApiResult {
        // devVersion is sent under the key swVersion; the other four keys match their parameter
        // names.
        return execute(
            path = "/openapi/dataservice/h5/query/network/info",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "iccId" to iccId,
                "mccMnc" to mccMnc,
                "swVersion" to devVersion,
                "moduleType" to moduleType
            )
        )
    }

    /**
     * The body key is iccId with a capital I, as in query4GNetWorkOperator.
     */
    override suspend fun queryPurchaseUrl(iccId: String): ApiResult {
        return execute(
            path = "openapi/v2/user/device/fourcard/queryPurchaseUrl",
            bodyParams = mapOf("iccId" to iccId)
        )
    }

    override suspend fun getFourCardType(deviceId: Long): ApiResult {
        return execute(
            path = "/openapi/v2/user/device/fourcard/info",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    // ==================== 设备共享 ====================

    override suspend fun listGuest(devId: String): ApiResult {
        // A GET with devId as a query string; unlike genShareQrcode, it sets no Content-Type
        // header.
        return execute(
            path = "/openapi/app/user/device/listGuest",
            method = HttpMethod.GET,
            queryParams = mapOf("devId" to devId)
        )
    }

    /**
     * targetId is sent as guestId, the key that shareGuest and modifyGuestPermission also use.
     */
    override suspend fun cancelShare(devId: String, targetId: String): ApiResult {
        return execute(
            path = "/openapi/app/user/device/deleteShare",
            bodyParams = mapOf(
                "devId" to devId,
                "guestId" to targetId
            )
        )
    }

    /**
     * Adds inviteToken to the two-argument form; both overloads share the deleteShare path.
     */
    override suspend fun cancelShare(devId: String, targetId: String, inviteToken: String): ApiResult {
        return execute(
            path = "/openapi/app/user/device/deleteShare",
            bodyParams = mapOf(
                "devId" to devId,
                "guestId" to targetId,
                "inviteToken" to inviteToken
            )
        )
    }

    override suspend fun shareGuest(
        devId: String,
        guestId: String,
        guestAccessId: String,
        permission: Long,
        ifConfirm: Boolean
    ): ApiResult {
        // ifConfirm goes in the body as a Boolean and permission as a Long, the same permission
        // type used by deviceBind and genShareQrcode.
        return execute(
            path = "/openapi/app/user/device/shareGuest",
            bodyParams = mapOf(
                "devId" to devId,
                "guestId" to guestId,
                "guestAccessId" to guestAccessId,
                "permission" to permission,
                "ifConfirm" to ifConfirm
            )
        )
    }

    /**
     * Both the old and the new name are sent; they are not compared, so equal names still produce
     * a request.
     */
    override suspend fun modifyGuestName(guestId: String, oldName: String, newName: String): ApiResult {
        return execute(
            path = "/openapi/app/user/device/modifyGuestRemark",
            bodyParams = mapOf(
                "guestId" to guestId,
                "oldName" to oldName,
                "newName" to newName
            )
        )
    }

    /**
     * The id key here is deviceId, while the sharing calls around it use devId.
     */
    override suspend fun modifyGuestPermission(deviceId: String, guestId: String, permission: Long): ApiResult {
        return execute(
            path = "/openapi/app/user/device/modifyGuestPermission",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "guestId" to guestId,
                "permission" to permission
            )
        )
    }

    override suspend fun confirmShare(inviteToken: String, remarkName: String): ApiResult {
        return execute(
            path = "/openapi/app/user/device/confirmShare",
            bodyParams = mapOf(
                "inviteToken" to inviteToken,
                "remarkName" to remarkName
            )
        )
    }

    /**
     * accept is nullable, and a null is kept in the map as a null-valued entry, so the key is
     * always present.
     */
    override suspend fun acceptShare(ownerId: String, devId: String, accept: Int?): ApiResult {
        return execute(
            path = "/openapi/app/share/device/acceptShare",
            bodyParams = mapOf(
                "ownerId" to ownerId,
                "devId" to devId,
                "accept" to accept
            )
        )
    }

    /**
     * permission is converted with toString because the query values here are strings; for
     * example, 3L becomes "3". The form Content-Type header is set as in deviceList.
     */
    override suspend fun genShareQrcode(devId: String, permission: Long): ApiResult {
        return execute(
            path = "/openapi/app/user/device/getQrcodeToken",
            method = HttpMethod.GET,
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            queryParams = mapOf(
                "devId" to devId,
                "permission" to permission.toString()
            )
        )
    }

    /**
     * The key qrcodeToken has a lower-case c, while scanQrCodeLogin uses qrCodeToken; each key
     * must stay as written.
     */
    override suspend fun scanShareQrcode(qrcodeToken: String, remarkName: String): ApiResult {
        return execute(
            path = "/openapi/app/user/device/scanShareQrcode",
            bodyParams = mapOf(
                "qrcodeToken" to qrcodeToken,
                "remarkName" to remarkName
            )
        )
    }

    /**
     * Posts to a login path although it sits among the sharing calls; userId is sent together with
     * the token.
     */
    override suspend fun scanQrCodeLogin(qrCodeToken: String, userId: String): ApiResult {
        return execute(
            path = "/openapi/app/user/login/loginScanQrcode",
            bodyParams = mapOf(
                "qrCodeToken" to qrCodeToken,
                "userId" to userId
            )
        )
    }

    // ==================== 录音管理 ====================

    override suspend fun getTalkVoiceList(deviceId: Long, voiceLan: String): ApiResult {
        // voiceLan is passed through as a String with no default or validation.
        return execute(
            path = "/openapi/trade/ics/voice/list",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "voiceLan" to voiceLan
            )
        )
    }

    /**
     * voiceId is sent under the key id.
     */
    override suspend fun selectTalkVoice(deviceId: Long, voiceId: Int): ApiResult {
        return execute(
            path = "/openapi/trade/ics/voice/update",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "id" to voiceId
            )
        )
    }

    override suspend fun deviceTimeZoneQuery(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/timeArea/device/timeQuery",
            bodyParams = mapOf("devId" to deviceId)
        )
    }

    /**
     * The keys are devId, timeZone as an Int and timeArea as a String, the same timeZone and
     * timeArea pair the thirteen-field deviceBind sends.
     */
    override suspend fun deviceTimeZoneSync(deviceId: String, timeZone: Int, timeArea: String): ApiResult {
        return execute(
            path = "/openapi/timeArea/device/timeSyn",
            bodyParams = mapOf(
                "devId" to deviceId,
                "timeZone" to timeZone,
                "timeArea" to timeArea
            )
        )
    }

    override suspend fun queryIisServiceStatus(deviceId: Long): ApiResult {
        return execute(
            path = "/openapi/trade/iis/service/query",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * deviceId goes out under the key devId.
     */
    override suspend fun queryDeviceFrequency(deviceId: String): ApiResult {
        return execute(
            path = "/openapi/v2/user/device/networkLinkAdvise",
            bodyParams = mapOf("devId" to deviceId)
        )
    }

    override suspend fun devicePowerRssi(
        deviceId: String,
        queryType: Int,
        timeType: Int,
        timeValue: Int,
        timeZoneMinute: Int
    ): ApiResult {
        // All five values go in the body unchanged; timeZoneMinute is an Int the caller supplies,
        // and no conversion from hours happens here.
        return execute(
            path = "/openapi/paasProxy/dataquery/power_rssi",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "queryType" to queryType,
                "timeType" to timeType,
                "timeValue" to timeValue,
                "timeZoneMinute" to timeZoneMinute
            )
        )
    }

    override suspend fun ipAddrQuery(): ApiResult {
        // The only call in this class that passes anonymous, set explicitly to false; no body or
        // query parameters are sent.
        return execute(
            path = "/openapi/v2/user/ipAddrQuery",
            anonymous = false
        )
    }
}
