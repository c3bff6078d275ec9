/*
 * Turns each ServiceApi call into one request and hands it to execute, inherited from BaseApiImpl,
 * returning whatever ApiResult? that call yields. Most methods only pick an endpoint path,
 * sometimes an HTTP method and headers, and pack their arguments into either a body map or a query
 * map. uploadLog is the exception: it builds a multipart byte body and an AccountRequest itself,
 * with an id from RequestIdManager, before calling execute. Many names are overloaded, and
 * overloads that share a path differ only in which keys they add, so the overload a caller picks
 * decides the exact body sent. The class adds no fields of its own; client, factory, parser and
 * logger live in the base class.
 */
package com.prinodex.kmpsaas.accountmgr.core.impl.group

import com.prinodex.kmpbase.network.HttpMethod
import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import com.prinodex.kmpsaas.accountmgr.api.group.ServiceApi
import com.prinodex.kmpsaas.accountmgr.core.factory.RequestFactory
import com.prinodex.kmpsaas.accountmgr.core.impl.BaseApiImpl
import com.prinodex.kmpsaas.accountmgr.platform.file.readFileBytes
import com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
import com.prinodex.kmpsaas.accountmgr.platform.network.AccountRequest
import com.prinodex.kmpsaas.accountmgr.platform.network.Client
import com.prinodex.kmpsaas.accountmgr.util.RequestIdManager
import com.prinodex.kmpsaas.accountmgr.util.RequestUUID
import com.prinodex.kmpsaas.accountmgr.util.parser.Parser
import java.io.File
import kotlin.random.Random
import kotlinx.serialization.json.JsonArray

/**
 * Forwards the client, request factory, parser and logger to BaseApiImpl unchanged. The methods
 * below reach them only through inherited members: execute, saasHeaders, buildStringQuery and
 * requestFactory.
 */
internal class ServiceApiImpl(
    client: Client,
    requestFactory: RequestFactory,
    parser: Parser,
    logger: Logger,
) : BaseApiImpl(client, requestFactory, parser, logger), ServiceApi {
    override suspend fun downloadFile(url: String, headers: Map<String, String>?): ApiResult? {
        return ApiResult.Failure(
            message = "downloadFile is not supported by the current KMP ApiResult pipeline.",
        )
    }

    /**
     * Sends the contents of logfile as a single multipart/form-data part. The whole file is read
     * into one array and then copied into a second array that also holds the framing, so peak
     * memory is about twice the file size. The part is always labelled logfile.txt with type
     * text/plain, whatever the file's real name or content.
     */
    override suspend fun uploadLog(logfile: File): ApiResult? {
        // encodeToByteArray encodes as UTF-8, so the ASCII header and boundary text become one
        // byte per character.
        fun toBytes(text: String): ByteArray = text.encodeToByteArray()

        // Wraps the raw log bytes in a single-part multipart/form-data body.
        val content = readFileBytes(logfile)
        // The random Int makes the boundary differ between calls. A negative value only adds a
        // hyphen, which boundaries allow. The fixed prefix is 25 characters and an Int prints in
        // at most 11, so the boundary stays within the 70-character limit that multipart sets.
        val boundary = "----AccountMgrKmpBoundary${Random.nextInt()}"
        // This header, the opening delimiter and the closing delimiter must all use the same
        // boundary text. If one is changed without the others, the receiver cannot find where the
        // part starts or ends.
        val contentType = "multipart/form-data; boundary=$boundary"
        // Part header in order: the opening delimiter, Content-Disposition naming the form field
        // logfile, then Content-Type. The doubled CRLF at the end is the empty line that closes
        // the headers, and the file bytes must follow it directly.
        val prefix = toBytes(
            "--$boundary\r\n" +
                "Content-Disposition: form-data; name=\"logfile\"; filename=\"logfile.txt\"\r\n" +
                "Content-Type: text/plain\r\n\r\n",
        )
        // The leading CRLF ends the file content and belongs to the delimiter, not to the data.
        // The trailing two hyphens mark this as the closing delimiter, so no further parts follow.
        val suffix = toBytes("\r\n--$boundary--\r\n")
        // The array is sized exactly for the three pieces. For example, a 150-byte prefix, a
        // 1000-byte log and a 40-byte suffix give a 1190-byte body.
        val body = ByteArray(prefix.size + content.size + suffix.size)
        prefix.copyInto(body, destinationOffset = 0)
        // The offsets chain: the content starts where the prefix ends, and the suffix starts where
        // the content ends. With the numbers above, the content fills bytes 150 to 1149 and the
        // suffix starts at 1150, leaving no gap and no overlap.
        content.copyInto(body, destinationOffset = prefix.size)
        suffix.copyInto(body, destinationOffset = prefix.size + content.size)
        // One id is drawn from RequestIdManager for this request and attached as requestUuid.
        val uuid: RequestUUID = RequestIdManager.nextId()
        // Unlike the other methods, this one builds the AccountRequest itself, which lets it set
        // bodyBytes directly and supply its own multipart Content-Type. The base URL comes from
        // the shared request factory, and POST is stated explicitly here rather than left to a
        // default.
        val request = AccountRequest(
            baseUrl = requestFactory.baseUrl,
            path = "/openapi/app/user/uploadLog",
            method = HttpMethod.POST,
            requestUuid = uuid,
            headers = mapOf(
                "Content-Type" to contentType,
                "Accept" to "application/json",
            ),
            bodyBytes = body,
        )
        // Hands the finished request to the execute overload that takes an AccountRequest and
        // returns its result unchanged.
        return execute(request)
    }

    /**
     * eventIds goes in the body as one string, so joining several ids is the caller's job. No
     * method is given, so execute's default applies.
     */
    override suspend fun eventAlarmDelete(eventIds: String): ApiResult? {
        return execute(
            path = "/openapi/app/eventAlarm/delete",
            bodyParams = mapOf("eventIds" to eventIds)
        )
    }

    /**
     * GET call whose arguments travel in the query string. buildStringQuery accepts the Long times
     * and the nullable lastId and pageSize as they are, so the caller converts nothing.
     */
    override suspend fun eventAlarmList(
        devId: String,
        startTime: Long,
        endTime: Long,
        lastId: Int?,
        pageSize: Int?,
    ): ApiResult? {
        return execute(
            path = "/openapi/app/eventAlarm/list",
            method = HttpMethod.GET,
            queryParams = buildStringQuery(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "lastId" to lastId,
                "pageSize" to pageSize,
            ),
        )
    }

    /**
     * Sends only deviceId in a body map, with no extra headers, unlike the playback calls that add
     * saasHeaders().
     */
    override suspend fun playBackEntrance(deviceId: String): ApiResult? {
        return execute(
            path = "openapi/trade/order/entrance",
            bodyParams = mapOf("deviceId" to deviceId)
        )
    }

    /**
     * The Boolean isLast and the List<Long> go into the body without conversion. saasHeaders()
     * supplies the extra headers.
     */
    override suspend fun getNewestEvent(
        isLast: Boolean,
        deviceIds: List<Long>
    ): ApiResult? {
        return execute(
            path = "openapi/playback/event/last",
            headers = saasHeaders(),
            bodyParams = mapOf("isLast" to isLast, "deviceIds" to deviceIds)
        )
    }

    /**
     * All six string arguments go into the body under keys equal to their parameter names. region,
     * bucketName and imgName are sent exactly as given.
     */
    override suspend fun prePositionAdd(
        devId: String,
        positionName: String,
        region: String,
        bucketName: String,
        imgName: String,
        camId: String
    ): ApiResult? {
        return execute(
            path = "openapi/app/user/device/preset/addPosition",
            bodyParams = mapOf(
                "devId" to devId,
                "positionName" to positionName,
                "region" to region,
                "bucketName" to bucketName,
                "imgName" to imgName,
                "camId" to camId
            )
        )
    }

    /**
     * positionIds is a List<Int>, so one call can remove several presets. devId and camId go with
     * it in the same body.
     */
    override suspend fun prePositionDelete(
        positionIds: List<Int>,
        devId: String,
        camId: String
    ): ApiResult? {
        return execute(
            path = "openapi/app/user/device/preset/deletePosition",
            bodyParams = mapOf(
                "positionIds" to positionIds,
                "devId" to devId,
                "camId" to camId
            )
        )
    }

    /**
     * Reads the preset list through a body map rather than a query string, since no method is
     * given and execute's default applies.
     */
    override suspend fun prePositionList(devId: String, camId: String): ApiResult? {
        return execute(
            path = "openapi/app/user/device/preset/listPosition",
            bodyParams = mapOf("devId" to devId, "camId" to camId)
        )
    }

    /**
     * Sends the same keys as prePositionAdd plus positionIds. Here positionIds is a list, so the
     * new name and image location are sent for every listed id at once.
     */
    override suspend fun prePositionModify(
        positionIds: List<Int>,
        positionName: String,
        devId: String,
        region: String,
        bucketName: String,
        imgName: String,
        camId: String
    ): ApiResult? {
        return execute(
            path = "openapi/app/user/device/preset/modifyPosition",
            bodyParams = mapOf(
                "positionIds" to positionIds,
                "positionName" to positionName,
                "devId" to devId,
                "region" to region,
                "bucketName" to bucketName,
                "imgName" to imgName,
                "camId" to camId
            )
        )
    }

    /**
     * timeZone is a String here, not the Int that other calls use. No saasHeaders() are added.
     */
    override suspend fun subscriptionPackage(
        deviceId: String,
        iccid: String,
        mccmnc: String,
        timeZone: String
    ): ApiResult? {
        return execute(
            path = "/openapi/dataservice/h5/business/change/subscriptionPackage",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "iccid" to iccid,
                "mccmnc" to mccmnc,
                "timeZone" to timeZone
            )
        )
    }

    /**
     * result and payType stay Int in the body, while orderId, tradeNo and msg are strings. No
     * extra headers are added.
     */
    override suspend fun tradePaymentNotice(
        orderId: String,
        tradeNo: String,
        result: Int,
        msg: String,
        payType: Int
    ): ApiResult? {
        return execute(
            path = "/openapi/trade/pay/appNotify",
            bodyParams = mapOf(
                "orderId" to orderId,
                "tradeNo" to tradeNo,
                "result" to result,
                "msg" to msg,
                "payType" to payType
            )
        )
    }

    /**
     * Storing the headers in a local changes nothing about ordering: saasHeaders() runs before
     * execute either way. almLabelMasks goes in as a list and validCloudStorage as a Boolean.
     */
    override suspend fun getAIEventList(
        devId: Long,
        startTime: Long,
        endTime: Long,
        pageSize: Int,
        pageAlmId: String,
        almLabelMasks: List<String>,
        validCloudStorage: Boolean
    ): ApiResult? {
        val saasHeader = saasHeaders()
        return execute(
            path = "/openapi/vpaasPlayback/vas/aievent/list",
            headers = saasHeader,
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "pageSize" to pageSize,
                "pageAlmId" to pageAlmId,
                "almLabelMasks" to almLabelMasks,
                "validCloudStorage" to validCloudStorage
            )
        )
    }

    /**
     * Fetches one AI event by devId and alarmId. devId is a Long here, while the album and face
     * calls take it as a String.
     */
    override suspend fun getAIEventInfo(devId: Long, alarmId: String): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aievent/query",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "alarmId" to alarmId
            )
        )
    }

    /**
     * list carries the string ids to remove. devId is again a Long, matching getAIEventInfo.
     */
    override suspend fun delAIEvent(devId: Long, list: List<String>): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aievent/remove",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "list" to list
            )
        )
    }

    /**
     * This body has no pageSize or pageAlmId keys, unlike getAIEventList. allowNonCloud is sent as
     * a Boolean in their place.
     */
    override suspend fun getAICompleteEventList(
        devId: Long,
        startTime: Long,
        endTime: Long,
        almLabelMasks: List<String>,
        allowNonCloud: Boolean
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aievent/completelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almLabelMasks" to almLabelMasks,
                "allowNonCloud" to allowNonCloud
            )
        )
    }

    /**
     * alarmIds is a list, so several events can be added in one call. accessId and devId go with
     * it.
     */
    override suspend fun addAlbumEvent(
        accessId: String,
        devId: String,
        alarmIds: List<String>
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/album/add",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "alarmIds" to alarmIds
            )
        )
    }

    /**
     * The ids go under the key arrays, matching the parameter name, not under the alarmIds key
     * that addAlbumEvent uses.
     */
    override suspend fun delAlbumEvent(
        accessId: String,
        devId: String,
        arrays: List<String>
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/album/remove",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "arrays" to arrays
            )
        )
    }

    /**
     * Uses the same paging keys as getAIEventList, pageSize and pageAlmId, but has no label masks
     * or cloud-storage flag.
     */
    override suspend fun getAlbumEventList(
        accessId: String,
        devId: String,
        startTime: Long,
        endTime: Long,
        pageSize: Int,
        pageAlmId: String
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/album/list",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "pageSize" to pageSize,
                "pageAlmId" to pageAlmId
            )
        )
    }

    /**
     * GET with a query string. buildStringQuery receives the Long pageSize and pageFaceId
     * unconverted, whereas GET methods that build their query with mapOf call toString()
     * themselves.
     */
    override suspend fun getDeviceFaceList(
        accessId: String,
        devId: String,
        pageSize: Long,
        pageFaceId: Long
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aiface/list",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = buildStringQuery(
                "accessId" to accessId,
                "devId" to devId,
                "pageSize" to pageSize,
                "pageFaceId" to pageFaceId,
            ),
        )
    }

    /**
     * faceId is sent as a Long alongside the string accessId and devId.
     */
    override suspend fun delFaceInfo(accessId: String, devId: String, faceId: Long): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aiface/remove",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "faceId" to faceId
            )
        )
    }

    /**
     * remarkName and iconUrl are both non-null Strings and both always go into the body together.
     */
    override suspend fun updateFaceInfo(
        accessId: String,
        devId: String,
        faceId: Long,
        remarkName: String,
        iconUrl: String
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aiface/edit",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "faceId" to faceId,
                "remarkName" to remarkName,
                "iconUrl" to iconUrl
            )
        )
    }

    /**
     * srcFaceId and dstFaceId are separate keys. Swapping the arguments swaps which face is sent
     * as source and which as destination.
     */
    override suspend fun mergeFaceInfo(
        accessId: String,
        devId: String,
        srcFaceId: Long,
        dstFaceId: Long
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aiface/merge",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "srcFaceId" to srcFaceId,
                "dstFaceId" to dstFaceId
            )
        )
    }

    /**
     * Only accessId and devId are sent. Nothing in the body narrows the request to a time range or
     * a list of items.
     */
    override suspend fun clearCloudVideo(accessId: String, devId: String): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/removeall",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId
            )
        )
    }

    /**
     * jsonArray.toString() turns the array into its JSON text. The list key therefore carries one
     * string value, not a nested list as in deleteEventsWithDeviceId.
     */
    override suspend fun removeCloudStorageList(accessId: String, devId: String, jsonArray: JsonArray): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/removelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "list" to jsonArray.toString()
            )
        )
    }

    override suspend fun queryImgDownloadUrl(
        accessId: String,
        devId: String,
        fileType: String,
        expire: Int
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/aievent/query",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "alarmId" to fileType,
                "imgOpt" to expire
            )
        )
    }

    /**
     * The range is given by two Long times. No serviceId or accessId is sent.
     */
    override suspend fun deleteVideoFilesWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/remove",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    /**
     * serviceId is a Long here, while the other serviceId-taking calls in this class use a String.
     * The two-argument overload of this name sends no serviceId at all.
     */
    override suspend fun eventClear(accessId: String, devId: String, serviceId: Long): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/clear",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "serviceId" to serviceId
            )
        )
    }

    /**
     * timeZone is an Int, and no serviceId is sent.
     */
    override suspend fun getCloudEventExistDateList(devId: String, timeZone: Int): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/datelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "timeZone" to timeZone
            )
        )
    }

    /**
     * Same path as getCloudEventExistDateList, with serviceId added as a String. The body it
     * builds is identical to that of the three-argument getCloudEventExistDateList overload.
     */
    override suspend fun getCloudEventExistDateListV2(
        devId: String,
        timeZone: Int,
        serviceId: String
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/datelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "timeZone" to timeZone,
                "serviceId" to serviceId
            )
        )
    }

    /**
     * list holds the string ids of the events to delete. The overload that adds serviceId uses the
     * same path.
     */
    override suspend fun deleteEventsWithDeviceId(devId: String, list: List<String>): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/remove",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "list" to list
            )
        )
    }

    /**
     * Identifies events by their Long start times instead of by ids, on a separate removebytime
     * path.
     */
    override suspend fun deleteEventsWithStartTime(
        devId: String,
        startTimeList: List<Long>
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/removebytime",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTimeList" to startTimeList
            )
        )
    }

    /**
     * Sends a single Int almTypeMask together with pagedSize and pagedAlmId. Later overloads of
     * this name switch to the almTypeMasks list.
     */
    override suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMask: Int,
        pagedSize: Int,
        pagedAlmId: String
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/list",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almTypeMask" to almTypeMask,
                "pagedSize" to pagedSize,
                "pagedAlmId" to pagedAlmId
            )
        )
    }

    /**
     * Uses the completelistv2 path with an almTypeMasks list and accessId. The five-argument
     * overload leaves accessId out.
     */
    override suspend fun getFullEventListWithDeviceId(
        accessId: String,
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/completelistv2",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almTypeMasks" to almTypeMasks
            )
        )
    }

    /**
     * timeZone is an Int. The two serviceId overloads of this date-list call send the same keys
     * plus serviceId.
     */
    override suspend fun getVideoDateListWithDeviceId(devId: String, timeZone: Int): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/datelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "timeZone" to timeZone
            )
        )
    }

    /**
     * Builds the same body as the three-argument getVideoDateListWithDeviceId overload, on the
     * same path.
     */
    override suspend fun getVideoDateListWithDeviceIdV2(
        devId: String,
        timeZone: Int,
        serviceId: String
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/datelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "timeZone" to timeZone,
                "serviceId" to serviceId
            )
        )
    }

    /**
     * Sends tid in place of devId. The four-argument overload of this name sends accessId and
     * devId instead.
     */
    override suspend fun getVideoEventListWithDeviceId(
        tid: String,
        startTime: Long,
        endTime: Long
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/completelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "tid" to tid,
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    /**
     * This variant sends terminalId and hlsPort. The other overloads on the same play path send
     * serviceId, and one of them adds port.
     */
    override suspend fun getVideoPlayAddressWithDeviceId(
        devId: String,
        terminalId: String,
        hlsPort: Int,
        startTime: Long,
        endTime: Long
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/play",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "terminalId" to terminalId,
                "hlsPort" to hlsPort,
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    /**
     * Adds the Int speed and a String serviceId to the usual devId and time range.
     */
    override suspend fun getVideoSpeedPlayUrl(
        devId: String,
        startTime: Long,
        endTime: Long,
        speed: Int,
        serviceId: String
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/speedplayback/play",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "speed" to speed,
                "serviceId" to serviceId
            )
        )
    }

    /**
     * Has the same argument set as the terminalId/hlsPort overload of
     * getVideoPlayAddressWithDeviceId, but targets playv2.
     */
    override suspend fun getVideoPlayUrl(
        devId: String,
        terminalId: String,
        hlsPort: Int,
        startTime: Long,
        endTime: Long
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/playv2",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "terminalId" to terminalId,
                "hlsPort" to hlsPort,
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    /**
     * listv2 without serviceId. The overload with serviceId shares this path.
     */
    override suspend fun getVideoPlayListV2WithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/listv2",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    /**
     * The plain list path. The serviceId overload of this name adds only that one key.
     */
    override suspend fun getVideoPlayListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/list",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime
            )
        )
    }

    /**
     * Unlike the other GET calls, this one sends a fixed form-urlencoded Content-Type header
     * instead of saasHeaders(). usage is converted with toString() because every value in this
     * query map is a String.
     */
    override suspend fun getCosCredential(devId: String, usage: Int): ApiResult? {
        return execute(
            path = "/openapi/app/user/getCosCredential",
            method = HttpMethod.GET,
            headers = mapOf("Content-Type" to "application/x-www-form-urlencoded"),
            queryParams = mapOf("devId" to devId, "usage" to usage.toString())
        )
    }

    /**
     * cid and type are nullable and go into the body as they are, so a null reaches execute as a
     * null map value. startTime and endTime are Int here, not Long.
     */
    override suspend fun cloudStorageCreate(
        cid: Int?,
        tid: String,
        pkgId: String,
        type: Int?,
        startTime: Int,
        endTime: Int,
        storageLen: Int
    ): ApiResult? {
        return execute(
            path = "/openapi/app/package/create",
            bodyParams = mapOf(
                "cid" to cid,
                "tid" to tid,
                "pkgId" to pkgId,
                "type" to type,
                "startTime" to startTime,
                "endTime" to endTime,
                "storageLen" to storageLen
            )
        )
    }

    /**
     * The nullable timeZone and the Long dateTime are both handed to buildStringQuery without
     * conversion.
     */
    override suspend fun cloudStorageDownload(
        devId: String,
        timeZone: Int?,
        dateTime: Long,
    ): ApiResult? {
        return execute(
            path = "/openapi/app/cloudstoage/download",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = buildStringQuery(
                "devId" to devId,
                "timeZone" to timeZone,
                "dateTime" to dateTime,
            ),
        )
    }

    /**
     * orderId is required, and timeZone may be null. Both go through buildStringQuery.
     */
    override suspend fun cloudStorageList(orderId: String, timeZone: Int?): ApiResult? {
        return execute(
            path = "/openapi/app/cloudstoage/list",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = buildStringQuery(
                "orderId" to orderId,
                "timeZone" to timeZone,
            ),
        )
    }

    /**
     * uid is always sent as 0. A caller cannot set it through this method.
     */
    override suspend fun cloudStoragePlayback(
        devId: String,
        timeZone: Int?,
        startTime: Long,
        endTime: Long,
    ): ApiResult? {
        return execute(
            path = "/openapi/app/cloudstorage/playback",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = buildStringQuery(
                "devId" to devId,
                "uid" to 0,
                "timeZone" to timeZone,
                "startTime" to startTime,
                "endTime" to endTime,
            ),
        )
    }

    /**
     * speed is nullable and, like timeZone elsewhere, is passed to buildStringQuery unconverted.
     */
    override suspend fun cloudStorageSpeedPlay(
        devId: String,
        startTime: Long,
        speed: Int?,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/openapi/app/cloudstoage/speedPlay",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = buildStringQuery(
                "devId" to devId,
                "startTime" to startTime,
                "speed" to speed,
            ),
        )
    }

    /**
     * chnNum is converted with toString() because this query uses mapOf rather than
     * buildStringQuery. The one-argument overload leaves chnNum out.
     */
    override suspend fun getCloudStatus(tid: String, chnNum: Int): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/cloudstorage/describe",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "tid" to tid,
                "chnNum" to chnNum.toString()
            )
        )
    }

    /**
     * resTypes is a List<Int>. No saasHeaders() are added for these resource-file calls.
     */
    override suspend fun queryFileResList(
        pageSize: Int,
        curPage: Int,
        resTypes: List<Int>,
        bySys: Int,
        keyWord: String
    ): ApiResult? {
        return execute(
            path = "/openapi/paasProxy/resfile/queryres",
            bodyParams = mapOf(
                "pageSize" to pageSize,
                "curPage" to curPage,
                "resTypes" to resTypes,
                "bySys" to bySys,
                "keyWord" to keyWord
            )
        )
    }

    /**
     * The body keys differ from the parameter names: filename goes under fileName, uuid under
     * termTag, and tags under flags. anonymous is passed to execute only, not put in the body.
     */
    override suspend fun getUploadPath(
        anonymous: Boolean,
        resType: Int,
        filename: String,
        uuid: String,
        tags: List<String>
    ): ApiResult? {
        return execute(
            path = "/openapi/paasProxy/resfile/getuploadpath",
            anonymous = anonymous,
            bodyParams = mapOf(
                "resType" to resType,
                "fileName" to filename,
                "termTag" to uuid,
                "flags" to tags
            )
        )
    }

    /**
     * anonymous again goes only to execute. crc32 is a Long and size an Int, and both are placed
     * in the body unconverted.
     */
    override suspend fun reportResFileInfo(
        anonymous: Boolean,
        resType: Int,
        url: String,
        crc32: Long,
        size: Int,
        token: String,
        keyWord: String,
        desc: String,
        expireTime: Int
    ): ApiResult? {
        return execute(
            path = "/openapi/paasProxy/resfile/reportresinfo",
            anonymous = anonymous,
            bodyParams = mapOf(
                "resType" to resType,
                "url" to url,
                "crc32" to crc32,
                "size" to size,
                "token" to token,
                "keyWord" to keyWord,
                "desc" to desc,
                "expireTime" to expireTime
            )
        )
    }

    /**
     * Only resId and the new desc are sent.
     */
    override suspend fun modifyResFileInfo(resId: String, desc: String): ApiResult? {
        return execute(
            path = "/openapi/paasProxy/resfile/modifydesc",
            bodyParams = mapOf(
                "resId" to resId,
                "desc" to desc
            )
        )
    }

    /**
     * resIds is a list, so several resources can be removed in one call.
     */
    override suspend fun deleteFileResList(resIds: List<String>): ApiResult? {
        return execute(
            path = "/openapi/paasProxy/resfile/remove",
            bodyParams = mapOf(
                "resIds" to resIds
            )
        )
    }

    /**
     * The caller's map becomes the body unchanged. Key names and value types are entirely the
     * caller's responsibility.
     */
    override suspend fun getVisitLogList(params: Map<String, Any>): ApiResult? {
        return execute(
            path = "/openapi/visitlog/list",
            bodyParams = params
        )
    }

    /**
     * Like getVisitLogList, the caller's map is passed through untouched as the body.
     */
    override suspend fun uploadVisitLog(params: Map<String, Any>): ApiResult? {
        return execute(
            path = "/openapi/visitlog/upload",
            bodyParams = params
        )
    }

    /**
     * anonymous is used twice: it is given to execute and also written into the body under its own
     * key. picResId is a list of resource id strings.
     */
    override suspend fun uploadFeedbackInfo(
        anonymous: Boolean,
        deviceId: Long,
        questionType: Int,
        frequency: Int,
        occurrTime: Long,
        description: String,
        contactWay: String,
        appVersion: String,
        appOs: String,
        pluginVersion: String,
        devVersion: String,
        logResId: String,
        picResId: List<String>,
    ): ApiResult? {
        return execute(
            path = "/app/feedback/commit",
            anonymous = anonymous,
            bodyParams = mapOf(
                "anonymous" to anonymous,
                "deviceId" to deviceId,
                "questionType" to questionType,
                "frequency" to frequency,
                "occurrTime" to occurrTime,
                "description" to description,
                "contactWay" to contactWay,
                "appVersion" to appVersion,
                "appOs" to appOs,
                "pluginVersion" to pluginVersion,
                "devVersion" to devVersion,
                "logResId" to logResId,
                "picResId" to picResId,
            )
        )
    }

    /**
     * Builds the same body as the thirteen-argument overload, plus thirdFeedbackId, on the same
     * commit path.
     */
    override suspend fun uploadFeedbackInfo(
        anonymous: Boolean,
        deviceId: Long,
        questionType: Int,
        frequency: Int,
        occurrTime: Long,
        description: String,
        contactWay: String,
        appVersion: String,
        appOs: String,
        pluginVersion: String,
        devVersion: String,
        logResId: String,
        picResId: List<String>,
        thirdFeedbackId: String
    ): ApiResult? {
        return execute(
            path = "/app/feedback/commit",
            anonymous = anonymous,
            bodyParams = mapOf(
                "anonymous" to anonymous,
                "deviceId" to deviceId,
                "questionType" to questionType,
                "frequency" to frequency,
                "occurrTime" to occurrTime,
                "description" to description,
                "contactWay" to contactWay,
                "appVersion" to appVersion,
                "appOs" to appOs,
                "pluginVersion" to pluginVersion,
                "devVersion" to devVersion,
                "logResId" to logResId,
                "picResId" to picResId,
                "thirdFeedbackId" to thirdFeedbackId
            )
        )
    }

    /**
     * deviceId is sent under the key devId. This is a GET whose query map holds only strings.
     */
    override suspend fun queryBirdRecAlarm(deviceId: String, alarmId: String): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/birdrec/alarm",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "devId" to deviceId,
                "alarmId" to alarmId
            )
        )
    }

    /**
     * A body lookup by devId and alarmId on the event/query path, with saasHeaders().
     */
    override suspend fun queryEventInfo(devId: String, alarmId: String): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/query",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "alarmId" to alarmId
            )
        )
    }

    /**
     * deviceId goes under devId and imageUrl under image_url, the only snake_case key in this
     * class.
     */
    override suspend fun queryBirdRecImage(deviceId: String, imageUrl: String): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/birdrec/image",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to deviceId,
                "image_url" to imageUrl
            )
        )
    }

    /**
     * This overload keeps the single Int almTypeMask and adds a String serviceId. The headers are
     * placed in a local first, which changes nothing.
     */
    override suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMask: Int,
        pagedSize: Int,
        pagedAlmId: String,
        serviceId: String,
    ): ApiResult? {
        val saasHeader = saasHeaders()
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/list",
            headers = saasHeader,
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almTypeMask" to almTypeMask,
                "pagedSize" to pagedSize,
                "pagedAlmId" to pagedAlmId,
                "serviceId" to serviceId,
            ),
        )
    }

    /**
     * Sends serviceId and port, but no terminalId. The five-argument overload on this path leaves
     * port out as well.
     */
    override suspend fun getVideoPlayAddressWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        serviceId: String,
        port: Int,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/play",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "serviceId" to serviceId,
                "port" to port,
            ),
        )
    }

    /**
     * Switches to the almTypeMasks list and adds validCloudStorage, but has no serviceId.
     */
    override suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>,
        pagedSize: Int,
        pagedAlmId: String,
        validCloudStorage: Boolean,
    ): ApiResult? {
        val saasHeader = saasHeaders()
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/list",
            headers = saasHeader,
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almTypeMasks" to almTypeMasks,
                "pagedSize" to pagedSize,
                "pagedAlmId" to pagedAlmId,
                "validCloudStorage" to validCloudStorage,
            ),
        )
    }

    /**
     * Same as the previous overload plus serviceId. Each overload on this path is a strict
     * superset of the one before it.
     */
    override suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>,
        pagedSize: Int,
        pagedAlmId: String,
        validCloudStorage: Boolean,
        serviceId: String,
    ): ApiResult? {
        val saasHeader = saasHeaders()
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/list",
            headers = saasHeader,
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almTypeMasks" to almTypeMasks,
                "pagedSize" to pagedSize,
                "pagedAlmId" to pagedAlmId,
                "validCloudStorage" to validCloudStorage,
                "serviceId" to serviceId,
            ),
        )
    }

    override suspend fun getVideoPlayListV2WithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        serviceId: String,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/listv2",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "serviceId" to serviceId,
            ),
        )
    }

    /**
     * Adds an Int detail on top of the serviceId overload.
     */
    override suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>,
        pagedSize: Int,
        pagedAlmId: String,
        validCloudStorage: Boolean,
        serviceId: String,
        detail: Int,
    ): ApiResult? {
        val saasHeader = saasHeaders()
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/list",
            headers = saasHeader,
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almTypeMasks" to almTypeMasks,
                "pagedSize" to pagedSize,
                "pagedAlmId" to pagedAlmId,
                "validCloudStorage" to validCloudStorage,
                "serviceId" to serviceId,
                "detail" to detail,
            ),
        )
    }

    /**
     * Adds faceOpt. This overload sends the widest set of keys on the event/list path.
     */
    override suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>,
        pagedSize: Int,
        pagedAlmId: String,
        validCloudStorage: Boolean,
        serviceId: String,
        detail: Int,
        faceOpt: Int,
    ): ApiResult? {
        val saasHeader = saasHeaders()
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/list",
            headers = saasHeader,
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almTypeMasks" to almTypeMasks,
                "pagedSize" to pagedSize,
                "pagedAlmId" to pagedAlmId,
                "validCloudStorage" to validCloudStorage,
                "serviceId" to serviceId,
                "detail" to detail,
                "faceOpt" to faceOpt,
            ),
        )
    }

    /**
     * packageNo goes in the query string, and saasHeaders() are attached.
     */
    override suspend fun couponAvailableList(packageNo: String): ApiResult? {
        return execute(
            path = "/openapi/app/coupon/avaliable/list",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "packageNo" to packageNo,
            )
        )
    }

    /**
     * A GET with only a path: no saasHeaders() and no query, unlike the other coupon calls.
     */
    override suspend fun couponOwnerList(): ApiResult? {
        return execute(
            path = "/openapi/app/coupon/ownerList",
            method = HttpMethod.GET,
        )
    }

    /**
     * couponIds is one string sent as a single query value, so the caller must join multiple ids
     * itself.
     */
    override suspend fun couponPopAssignedCouponList(couponIds: String): ApiResult? {
        return execute(
            path = "/openapi/app/coupon/popAsignedPouponList",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "couponIds" to couponIds,
            )
        )
    }

    /**
     * promotionId is the only query value.
     */
    override suspend fun couponPopPromotion(promotionId: String): ApiResult? {
        return execute(
            path = "/openapi/app/coupon/popPromotion",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "promotionId" to promotionId,
            )
        )
    }

    /**
     * Uses GET with the ids in the query string rather than a body, even though it acts on
     * coupons.
     */
    override suspend fun couponPopReceive(couponIds: String): ApiResult? {
        return execute(
            path = "/openapi/app/coupon/receive",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "couponIds" to couponIds,
            )
        )
    }

    /**
     * timezone is nullable and goes into the body as is. The other two values are required
     * strings.
     */
    override suspend fun couponVoucherExchange(
        voucherCode: String,
        devId: String,
        timezone: Int?,
    ): ApiResult? {
        return execute(
            path = "/openapi/app/coupon/voucher/exchange",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "voucherCode" to voucherCode,
                "devId" to devId,
                "timezone" to timezone,
            )
        )
    }

    /**
     * Reads a voucher's package by voucherCode through the query string.
     */
    override suspend fun couponVoucherPackInfo(voucherCode: String): ApiResult? {
        return execute(
            path = "/openapi/app/coupon/voucher/packInfo",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "voucherCode" to voucherCode,
            )
        )
    }

    /**
     * The Long deviceId is the only body key.
     */
    override suspend fun iesTrial(deviceId: Long): ApiResult? {
        return execute(
            path = "/openapi/v2/user/ies/trial",
            bodyParams = mapOf(
                "deviceId" to deviceId,
            )
        )
    }

    /**
     * The single report is wrapped in a one-element list under the key list, so the body carries
     * an array even for one entry. iesSupportBlockReport sends similar fields flat.
     */
    override suspend fun iesSupportReport(
        model: String,
        width: Int,
        height: Int,
        status: Int,
    ): ApiResult? {
        return execute(
            path = "/openapi/v2/user/ies/support/report",
            bodyParams = mapOf(
                "list" to listOf(
                    mapOf(
                        "model" to model,
                        "width" to width,
                        "height" to height,
                        "status" to status,
                    ),
                ),
            )
        )
    }

    /**
     * model, width, height and cost go into the body flat, with no wrapping list.
     */
    override suspend fun iesSupportBlockReport(
        model: String,
        width: Int,
        height: Int,
        cost: Int,
    ): ApiResult? {
        return execute(
            path = "/openapi/v2/user/ies/support/block/report",
            bodyParams = mapOf(
                "model" to model,
                "width" to width,
                "height" to height,
                "cost" to cost,
            )
        )
    }

    /**
     * model is the only body key.
     */
    override suspend fun iesSupportList(model: String): ApiResult? {
        return execute(
            path = "/openapi/v2/user/ies/support/list",
            bodyParams = mapOf(
                "model" to model,
            )
        )
    }

    /**
     * deviceId goes under the key devId.
     */
    override suspend fun queryBirdsSoundsList(deviceId: String): ApiResult? {
        return execute(
            path = "/openapi/paasProxy/cloudapi/resSrv/user/birds/sounds/list",
            bodyParams = mapOf(
                "devId" to deviceId,
            )
        )
    }

    /**
     * Sends type alone. updateProductPlan sends the same type plus a status.
     */
    override suspend fun queryProductPlan(type: Int): ApiResult? {
        return execute(
            path = "/openapi/v2/user/device/switchQuery",
            bodyParams = mapOf(
                "type" to type,
            )
        )
    }

    /**
     * type and status are both Int and both required.
     */
    override suspend fun updateProductPlan(type: Int, status: Int): ApiResult? {
        return execute(
            path = "/openapi/v2/user/device/switchUpdate",
            bodyParams = mapOf(
                "type" to type,
                "status" to status,
            )
        )
    }

    /**
     * misreportTags is a list. The other values, including the Long deviceId, are placed in the
     * body unconverted.
     */
    override suspend fun aimisreportv2(
        deviceId: Long,
        alarmId: String,
        misreportTags: List<String>,
        devProductType: String,
        devVersion: String,
        otherReport: String,
        userDesiredSummary: String,
    ): ApiResult? {
        return execute(
            path = "/app/feedback/aimisreportv2",
            bodyParams = mapOf(
                "deviceId" to deviceId,
                "alarmId" to alarmId,
                "misreportTags" to misreportTags,
                "devProductType" to devProductType,
                "devVersion" to devVersion,
                "otherReport" to otherReport,
                "userDesiredSummary" to userDesiredSummary,
            )
        )
    }

    /**
     * The map holds the caller's MutableList itself, not a copy. Changes the caller makes to it
     * while this call is suspended may show up in what is sent.
     */
    override suspend fun proFloatList(deviceIdList: MutableList<Long>): ApiResult? {
        return execute(
            path = "openapi/promotion/floatWindow/list",
            bodyParams = mapOf(
                "deviceIdList" to deviceIdList,
            )
        )
    }

    /**
     * countryCode is the only query value.
     */
    override suspend fun listHotValue(countryCode: String): ApiResult? {
        return execute(
            path = "/openapi/app/vas/package/listHotValue",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "countryCode" to countryCode,
            )
        )
    }

    /**
     * No arguments: only the path reaches execute, so the method, headers and body all come from
     * execute's defaults.
     */
    override suspend fun loginShoppingMall(): ApiResult? {
        return execute(
            path = "/openapi/mall/login",
        )
    }

    /**
     * Mirrors loginShoppingMall: only a path, with everything else left to execute's defaults.
     */
    override suspend fun logoutShoppingMall(): ApiResult? {
        return execute(
            path = "/openapi/mall/logout",
        )
    }

    /**
     * Both query values are required strings.
     */
    override suspend fun vasList(countryCode: String, serviceType: String): ApiResult? {
        return execute(
            path = "/openapi/app/vas/package/list",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "countryCode" to countryCode,
                "serviceType" to serviceType,
            )
        )
    }

    /**
     * timezone is nullable, while couponCode is a required string.
     */
    override suspend fun vasOrderGenerate(
        packageNo: String,
        devId: String,
        timezone: Int?,
        couponCode: String,
    ): ApiResult? {
        return execute(
            path = "/openapi/app/vas/order/generate",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "packageNo" to packageNo,
                "devId" to devId,
                "timezone" to timezone,
                "couponCode" to couponCode,
            )
        )
    }

    /**
     * orderStatus may be null and is passed to buildStringQuery alongside devId.
     */
    override suspend fun vasOrderList(devId: String, orderStatus: Int?): ApiResult? {
        return execute(
            path = "/openapi/app/vas/order/list",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = buildStringQuery(
                "devId" to devId,
                "orderStatus" to orderStatus,
            ),
        )
    }

    /**
     * devId is the only query value.
     */
    override suspend fun vasOrderOverview(devId: String): ApiResult? {
        return execute(
            path = "/openapi/app/vas/order/overview",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "devId" to devId,
            )
        )
    }

    /**
     * orderId is the only query value, with saasHeaders() attached.
     */
    override suspend fun vasOrderQuery(orderId: String): ApiResult? {
        return execute(
            path = "/openapi/app/vas/order/Field",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "orderId" to orderId,
            )
        )
    }

    /**
     * Uses GET with orderId in the query, unlike vasPaymentGenerate, which sends a body.
     */
    override suspend fun vasOrderResult(orderId: String): ApiResult? {
        return execute(
            path = "/openapi/app/vas/payment/result",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "orderId" to orderId,
            )
        )
    }

    /**
     * orderId and payType are both strings in the body.
     */
    override suspend fun vasPaymentGenerate(orderId: String, payType: String): ApiResult? {
        return execute(
            path = "/openapi/app/vas/payment/generate",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "orderId" to orderId,
                "payType" to payType,
            )
        )
    }

    /**
     * devId is the only query value.
     */
    override suspend fun vasServiceList(devId: String): ApiResult? {
        return execute(
            path = "/openapi/app/vas/service/list",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "devId" to devId,
            )
        )
    }

    /**
     * Shares the argument and header pattern of vasServiceList, but on a different path.
     */
    override suspend fun vasServiceOutline(devId: String): ApiResult? {
        return execute(
            path = "/openapi/app/vas/service/outline",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "devId" to devId,
            )
        )
    }

    /**
     * Same as the two-argument overload plus a String serviceId.
     */
    override suspend fun deleteEventsWithDeviceId(
        devId: String,
        list: List<String>,
        serviceId: String,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/remove",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "list" to list,
                "serviceId" to serviceId,
            )
        )
    }

    /**
     * Same as the two-argument overload plus a String serviceId.
     */
    override suspend fun deleteEventsWithStartTime(
        devId: String,
        startTimeList: List<Long>,
        serviceId: String,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/removebytime",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTimeList" to startTimeList,
                "serviceId" to serviceId,
            )
        )
    }

    /**
     * No serviceId is sent, unlike the three-argument overload of eventClear.
     */
    override suspend fun eventClear(accessId: String, devId: String): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/clear",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
            )
        )
    }

    /**
     * Produces the same body as getCloudEventExistDateListV2, on the same path.
     */
    override suspend fun getCloudEventExistDateList(
        devId: String,
        timeZone: Int,
        serviceId: String,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/datelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "timeZone" to timeZone,
                "serviceId" to serviceId,
            )
        )
    }

    /**
     * Leaves out chnNum, which the two-argument overload sends.
     */
    override suspend fun getCloudStatus(tid: String): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/cloudstorage/describe",
            method = HttpMethod.GET,
            headers = saasHeaders(),
            queryParams = mapOf(
                "tid" to tid,
            )
        )
    }

    /**
     * Has no pagedAlmId key, unlike the other overloads on event/list.
     */
    override suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMask: Int,
        pagedSize: Int,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/list",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almTypeMask" to almTypeMask,
                "pagedSize" to pagedSize,
            )
        )
    }

    /**
     * Leaves out accessId, which the five-argument overload sends.
     */
    override suspend fun getFullEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/completelistv2",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "almTypeMasks" to almTypeMasks,
            )
        )
    }

    /**
     * Builds the same body as getVideoDateListWithDeviceIdV2.
     */
    override suspend fun getVideoDateListWithDeviceId(
        devId: String,
        timeZone: Int,
        serviceId: String,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/datelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "timeZone" to timeZone,
                "serviceId" to serviceId,
            )
        )
    }

    /**
     * Sends accessId and devId in place of the tid used by the three-argument overload.
     */
    override suspend fun getVideoEventListWithDeviceId(
        accessId: String,
        devId: String,
        startTime: Long,
        endTime: Long,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/event/completelist",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "accessId" to accessId,
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
            )
        )
    }

    /**
     * Sends serviceId with no port or terminalId.
     */
    override suspend fun getVideoPlayAddressWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        serviceId: String,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/play",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "serviceId" to serviceId,
            )
        )
    }

    /**
     * The plain list path with serviceId added.
     */
    override suspend fun getVideoPlayListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        serviceId: String,
    ): ApiResult? {
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/list",
            headers = saasHeaders(),
            bodyParams = mapOf(
                "devId" to devId,
                "startTime" to startTime,
                "endTime" to endTime,
                "serviceId" to serviceId,
            )
        )
    }

    /**
     * The playv2 body of the five-argument overload plus serviceId. The headers are placed in a
     * local first, which changes nothing.
     */
    override suspend fun getVideoPlayUrl(
        devId: String,
        terminalId: String,
        hlsPort: Int,
        startTime: Long,
        endTime: Long,
        serviceId: String,
    ): ApiResult? {
        val saasHeader = saasHeaders()
        return execute(
            path = "/openapi/vpaasPlayback/vas/playback/playv2",
            headers = saasHeader,
            bodyParams = mapOf(
                "devId" to devId,
                "terminalId" to terminalId,
                "hlsPort" to hlsPort,
                "startTime" to startTime,
                "endTime" to endTime,
                "serviceId" to serviceId,
            )
        )
    }
}
