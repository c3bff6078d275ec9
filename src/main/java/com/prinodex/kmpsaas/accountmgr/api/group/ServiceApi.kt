/*
 * Declares the contract a client uses to call a remote account and device service from coroutines.
 * It is grouped by area: device alarm and AI events, recorded and cloud-stored video playback,
 * resource file uploads, value-added service orders and coupons, face records, feedback, and
 * preset camera positions. Every operation is a suspend function that returns a nullable
 * ApiResult. Callers must therefore run inside a coroutine and handle a null result as well as
 * whatever an ApiResult carries. The interface holds no state and sets no call order of its own,
 * so any sequencing between calls rests with implementations and callers.
 */
package com.prinodex.kmpsaas.accountmgr.api.group

import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import java.io.File
import java.io.IOException
import kotlinx.serialization.json.JsonArray

interface ServiceApi {

    /**
     * 获取事件列表
     * @param devId  设备id
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param almTypeMasks 事件类型掩码
     * @param pagedSize 每页数量
     * @param pagedAlmId 分页起点
     * @param validCloudStorage 是否有有效期云存储信息
     * @param serviceId 服务id
     * @param faceOpt 人脸筛选参数
     */
    suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>,
        pagedSize: Int,
        pagedAlmId: String,
        validCloudStorage: Boolean,
        serviceId: String,
        detail: Int,
        faceOpt: Int
    ): ApiResult?

    suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>,
        pagedSize: Int,
        pagedAlmId: String,
        validCloudStorage: Boolean,
        serviceId: String,
        detail: Int
    ): ApiResult?

    suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>,
        pagedSize: Int,
        pagedAlmId: String,
        validCloudStorage: Boolean,
        serviceId: String
    ): ApiResult?

    suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>,
        pagedSize: Int,
        pagedAlmId: String,
        validCloudStorage: Boolean
    ): ApiResult?

    suspend fun getEventListWithDeviceId(
        devId: String, startTime: Long, endTime: Long, almTypeMask: Int,
        pagedSize: Int, pagedAlmId: String, serviceId: String
    ): ApiResult?

    suspend fun getEventListWithDeviceId(
        devId: String, startTime: Long, endTime: Long, almTypeMask: Int,
        pagedSize: Int, pagedAlmId: String
    ): ApiResult?

    suspend fun getEventListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        almTypeMask: Int,
        pagedSize: Int
    ): ApiResult?

    suspend fun getFullEventListWithDeviceId(
        devId: String, startTime: Long, endTime: Long, almTypeMasks: List<Int>,
    ): ApiResult?

    suspend fun getFullEventListWithDeviceId(
        accessId: String, devId: String, startTime: Long, endTime: Long, almTypeMasks: List<Int>,
    ): ApiResult?

    suspend fun deleteEventsWithStartTime(
        devId: String, startTimeList: List<Long>, serviceId: String
    ): ApiResult?

    suspend fun deleteEventsWithStartTime(
        devId: String,
        startTimeList: List<Long>
    ): ApiResult?

    suspend fun deleteEventsWithDeviceId(
        devId: String, list: List<String>, serviceId: String
    ): ApiResult?

    suspend fun deleteEventsWithDeviceId(
        devId: String,
        list: List<String>
    ): ApiResult?

    suspend fun queryEventInfo(
        devId: String,
        alarmId: String
    ): ApiResult?

    suspend fun deleteVideoFilesWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long
    ): ApiResult?

    suspend fun getVideoDateListWithDeviceId(
        devId: String,
        timeZone: Int,
        serviceId: String
    ): ApiResult?

    suspend fun getVideoDateListWithDeviceId(
        devId: String,
        timeZone: Int
    ): ApiResult?

    suspend fun getVideoDateListWithDeviceIdV2(
        devId: String, timeZone: Int, serviceId: String
    ): ApiResult?

    suspend fun getCloudEventExistDateList(
        devId: String,
        timeZone: Int,
        serviceId: String
    ): ApiResult?

    suspend fun getCloudEventExistDateList(
        devId: String,
        timeZone: Int
    ): ApiResult?

    suspend fun getCloudEventExistDateListV2(
        devId: String, timeZone: Int, serviceId: String
    ): ApiResult?

    suspend fun queryProductPlan(type: Int): ApiResult?

    suspend fun getVideoEventListWithDeviceId(
        accessId: String, devId: String, startTime: Long, endTime: Long
    ): ApiResult?

    suspend fun getVideoEventListWithDeviceId(
        tid: String,
        startTime: Long,
        endTime: Long
    ): ApiResult?

    suspend fun getVideoPlayUrl(
        devId: String, terminalId: String, hlsPort: Int,
        startTime: Long, endTime: Long, serviceId: String
    ): ApiResult?

    suspend fun getVideoPlayUrl(
        devId: String, terminalId: String, hlsPort: Int,
        startTime: Long, endTime: Long
    ): ApiResult?

    suspend fun getVideoSpeedPlayUrl(
        devId: String, startTime: Long, endTime: Long, speed: Int, serviceId: String
    ): ApiResult?

    suspend fun getVideoPlayAddressWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        serviceId: String,
        port: Int
    ): ApiResult?

    suspend fun getVideoPlayAddressWithDeviceId(
        devId: String, startTime: Long, endTime: Long, serviceId: String
    ): ApiResult?

    suspend fun getVideoPlayAddressWithDeviceId(
        devId: String,
        terminalId: String,
        hlsPort: Int,
        startTime: Long,
        endTime: Long
    ): ApiResult?

    suspend fun getVideoPlayListV2WithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        serviceId: String
    ): ApiResult?

    suspend fun getVideoPlayListV2WithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long
    ): ApiResult?

    suspend fun getVideoPlayListWithDeviceId(
        devId: String,
        startTime: Long,
        endTime: Long,
        serviceId: String
    ): ApiResult?

    suspend fun getVideoPlayListWithDeviceId(
        devId: String, startTime: Long, endTime: Long
    ): ApiResult?


    /* =============================================== Alarm ======================================= */
    suspend fun getAlbumEventList(
        accessId: String,
        devId: String,
        startTime: Long,
        endTime: Long,
        pageSize: Int,
        pageAlmId: String
    ): ApiResult?

    suspend fun clearCloudVideo(accessId: String, devId: String): ApiResult?

    suspend fun eventClear(accessId: String, devId: String): ApiResult?

    suspend fun eventClear(accessId: String, devId: String, serviceId: Long): ApiResult?

    suspend fun addAlbumEvent(accessId: String, devId: String, alarmIds: List<String>): ApiResult?

    suspend fun delAlbumEvent(
        accessId: String, devId: String, arrays: List<String>
    ): ApiResult?

    /* =========================Save Files=============================*/
    suspend fun queryImgDownloadUrl(
        accessId: String,
        devId: String,
        fileType: String,
        expire: Int
    ): ApiResult?

    suspend fun getNewestEvent(
        isLast: Boolean,
        deviceIds: List<Long>
    ): ApiResult?


    /* ************************************************************ Device Manager ************************************************  */
    suspend fun playBackEntrance(
        deviceId: String
    ): ApiResult?

    /* ************************************************************ COS Upload Path ************************************************  */
    suspend fun getUploadPath(
        anonymous: Boolean,
        resType: Int,
        filename: String,
        uuid: String,
        tags: List<String>
    ): ApiResult?

    suspend fun getCosCredential(
        devId: String,
        usage: Int
    ): ApiResult?

    suspend fun reportResFileInfo(
        anonymous: Boolean,
        resType: Int,
        url: String,
        crc32: Long,
        size: Int,
        token: String,
        keyWord: String,
        desc: String,
        expireTime: Int
    ): ApiResult?

    suspend fun queryFileResList(
        pageSize: Int,
        curPage: Int,
        resTypes: List<Int>,
        bySys: Int,
        keyWord: String
    ): ApiResult?

    suspend fun deleteFileResList(resIds: List<String>): ApiResult?

    suspend fun modifyResFileInfo(resId: String, desc: String): ApiResult?

    /* ************************************************************ DPS MANAGE API ************************************************  */

    suspend fun listHotValue(countryCode: String
    ): ApiResult?

    suspend fun vasList(countryCode: String, serviceType: String): ApiResult?

    suspend fun vasServiceList(devId: String): ApiResult?

    suspend fun vasOrderGenerate(
        packageNo: String, devId: String, timezone: Int?, couponCode: String
    ): ApiResult?

    suspend fun vasOrderResult(orderId: String): ApiResult?

    suspend fun vasOrderList(
        devId: String, orderStatus: Int?
    ): ApiResult?

    suspend fun vasOrderQuery(orderId: String): ApiResult?

    suspend fun vasOrderOverview(
        devId: String
    ): ApiResult?

    suspend fun vasPaymentGenerate(
        orderId: String, payType: String
    ): ApiResult?

    suspend fun vasServiceOutline(
        devId: String
    ): ApiResult?

    suspend fun subscriptionPackage(
        deviceId: String, iccid: String, mccmnc: String, timeZone: String
    ): ApiResult?

    /**
     * IOT VOUCHER USE
     */

    suspend fun couponAvailableList(packageNo: String): ApiResult?

    suspend fun couponPopAssignedCouponList(couponIds: String): ApiResult?

    suspend fun couponPopPromotion(promotionId: String): ApiResult?

    suspend fun couponPopReceive(couponIds: String): ApiResult?

    suspend fun couponVoucherExchange(
        voucherCode: String,
        devId: String,
        timezone: Int?
    ): ApiResult?

    suspend fun couponVoucherPackInfo(voucherCode: String): ApiResult?

    suspend fun couponOwnerList(): ApiResult?

    /* ************************************************************ Face API ************************************************************ */

    suspend fun getDeviceFaceList(
        accessId: String,
        devId: String,
        pageSize: Long,
        pageFaceId: Long
    ): ApiResult?

    suspend fun updateFaceInfo(
        accessId: String,
        devId: String,
        faceId: Long,
        remarkName: String,
        iconUrl: String
    ): ApiResult?

    suspend fun mergeFaceInfo(
        accessId: String,
        devId: String,
        srcFaceId: Long,
        dstFaceId: Long
    ): ApiResult?

    suspend fun delFaceInfo(
        accessId: String,
        devId: String,
        faceId: Long
    ): ApiResult?

    /* ************************************************************ Account API ************************************************************ */

    suspend fun loginShoppingMall(): ApiResult?

    suspend fun logoutShoppingMall(): ApiResult?

    /* ********************************************************** CloudStorage ******************************************************* */

    // 上报AI误报
    suspend fun aimisreportv2(
        deviceId: Long,
        alarmId: String,
        misreportTags: List<String>,
        devProductType: String,
        devVersion: String,
        otherReport: String,
        userDesiredSummary: String
    ): ApiResult?

    suspend fun cloudStorageDownload(
        devId: String,
        timeZone: Int?,
        dateTime: Long,
    ): ApiResult?

    suspend fun cloudStoragePlayback(
        devId: String,
        timeZone: Int?,
        startTime: Long,
        endTime: Long,
    ): ApiResult?

    suspend fun cloudStorageSpeedPlay(
        devId: String,
        startTime: Long,
        speed: Int?
    ): ApiResult?

    suspend fun cloudStorageList(
        orderId: String, timeZone: Int?
    ): ApiResult?

    suspend fun cloudStorageCreate(
        cid: Int?,
        tid: String,
        pkgId: String,
        type: Int?,
        startTime: Int,
        endTime: Int,
        storageLen: Int
    ): ApiResult?

    suspend fun delAIEvent(
        devId: Long,
        list: List<String>,
    ): ApiResult?


    suspend fun getAICompleteEventList(
        devId: Long,
        startTime: Long,
        endTime: Long,
        almLabelMasks: List<String>,
        allowNonCloud: Boolean
    ): ApiResult?

    suspend fun getAIEventInfo(
        devId: Long,
        alarmId: String
    ): ApiResult?

    suspend fun getAIEventList(
        devId: Long,
        startTime: Long,
        endTime: Long,
        pageSize: Int,
        pageAlmId: String,
        almLabelMasks: List<String>,
        validCloudStorage: Boolean
    ): ApiResult?


    suspend fun getCloudStatus(tid: String, chnNum: Int): ApiResult?

    suspend fun getCloudStatus(tid: String): ApiResult?

    suspend fun removeCloudStorageList(
        accessId: String, devId: String, jsonArray: JsonArray
    ): ApiResult?

    // 上传日志
    @Throws(IOException::class)
    suspend fun uploadLog(logfile: File): ApiResult?

    /* ************************************************************ Feedback API ************************************************************** */
    suspend fun uploadFeedbackInfo(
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
    ): ApiResult?

    suspend fun uploadFeedbackInfo(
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
        picResId: List<String>
    ): ApiResult?

    suspend fun updateProductPlan(type: Int, status: Int): ApiResult?

    suspend fun downloadFile(url: String, headers: Map<String, String>? = null): ApiResult?

    suspend fun iesSupportList(model: String): ApiResult?

    suspend fun iesSupportBlockReport(model: String, width: Int, height: Int, cost: Int): ApiResult?

    suspend fun iesSupportReport(model: String, width: Int, height: Int, status: Int): ApiResult?

    suspend fun uploadVisitLog(params: Map<String, Any>): ApiResult?

    suspend fun getVisitLogList(params: Map<String, Any>): ApiResult?

    suspend fun queryBirdsSoundsList(deviceId: String): ApiResult?

    suspend fun queryBirdRecAlarm(deviceId: String, alarmId: String): ApiResult?

    suspend fun queryBirdRecImage(deviceId: String, imageUrl: String): ApiResult?

    suspend fun iesTrial(deviceId: Long): ApiResult?

    suspend fun proFloatList(deviceIdList: MutableList<Long>): ApiResult?

    suspend fun prePositionList(devId: String, camId: String): ApiResult?

    suspend fun prePositionModify(
        positionIds: List<Int>,
        positionName: String,
        devId: String,
        region: String,
        bucketName: String,
        imgName: String,
        camId: String
    ): ApiResult?

    suspend fun prePositionAdd(
        devId: String,
        positionName: String,
        region: String,
        bucketName: String,
        imgName: String,
        camId: String
    ): ApiResult?

    suspend fun prePositionDelete(
        positionIds: List<Int>,
        devId: String,
        camId: String
    ): ApiResult?

    suspend fun eventAlarmDelete(
        eventIds: String
    ): ApiResult?

    suspend fun eventAlarmList(
        devId: String,
        startTime: Long,
        endTime: Long,
        lastId: Int?,
        pageSize: Int?,
    ): ApiResult?

    suspend fun tradePaymentNotice(
        orderId: String,
        tradeNo: String,
        result: Int,
        msg: String,
        payType: Int
    ): ApiResult?
}
