/*
 * Gathers the playback and alarm-event queries for a device and sends each one to the account HTTP
 * service, the VAS service or the SDK's local playback file manager. Most calls take the device
 * id, and sometimes the access id, from DeviceInfoCache; a few take them from the caller. Results
 * go back through the subscriber or callback passed in. The two local SDK queries repackage their
 * lists into the same BasicEntity JSON envelope that HTTP responses use, so callers handle both
 * sources the same way. The class holds no state except the lazily fetched VAS service, and when
 * accountHttpService is null the `?.` calls do nothing, so the subscriber then gets no callback at
 * all.
 */
package com.peldelia.iotplugin.ui.playback

import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.httpviap2p.HttpResultAdapter
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.iotvideo.player.playback.PlaybackFileMgr
import com.landalia.iotvideo.player.playback.PlaybackListCfg
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.peldelia.iotplugin.account.GwAccountManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.CloudFullEventEntity
import com.peldelia.iotplugin.entity.CloudPlayM3u8Entity
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.CloudSpeedPlayM3u8Info
import com.peldelia.iotplugin.entity.DeviceCloudStorageEntity
import com.peldelia.iotplugin.entity.PlaybackDateList
import com.peldelia.iotplugin.entity.PlaybackFileList
import com.peldelia.iotplugin.entity.PlaybackInfoSingleEntity
import com.peldelia.iotplugin.entity.PlaybackNode
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.viewmodel.HttpRequestState
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber

import java.util.TimeZone

class PlaybackManager {

    companion object {
        const val TAG = "PlaybackManager"
    }

    /**
     * Fetched on the first call that needs it (ailist, getAlbumPlay or getCloudStatus), then
     * reused for the life of this manager.
     */
    private val mVasService by lazy { P2PProxyService.getVasService() }

    /**
     *  ai 事件查询接口
     */
    fun ailist(
        almTypeMasks: List<Long>,
        startTime: Long,
        endTime: Long,
        pagerSize: Int,
        alarmId: String?,
        faceOpt: Int,
        faceId: Long,
        vMSubscriber: HttpVMCallback<CloudPlaybackEntity>
    ) {
        // alarmId is passed through BasicTools.getPrivateMsg before logging, while the times and
        // page size are logged as they are.
        RaltaraLogUtils.i(
            TAG,
            "loadCouldPlaybackInfo :startTime $startTime endTime $endTime pagerSize $pagerSize alarmId ${
                BasicTools.getPrivateMsg(
                    alarmId
                )
            }"
        )
        // Turns the mask list into a Gson JsonArray by serializing it to JSON text and parsing it
        // back, so [1, 4] becomes a JsonArray of two numbers.
        val jsonTypeArray = JsonParser().parse(Gson().toJson(almTypeMasks)).asJsonArray
        // faceOpt and faceId are forwarded unchanged, and the ids come from DeviceInfoCache rather
        // than from the caller.
        mVasService.ailist(
            DeviceInfoCache.accessStrId,
            DeviceInfoCache.deviceId,
            null,
            jsonTypeArray,
            startTime,
            endTime,
            pagerSize,
            alarmId,
            false,
            faceOpt,
            faceId,
            vMSubscriber
        )
    }

    /**
     *  AI告警结果反馈
     */
    fun aiFeedback(params: Map<String, Any?>, vMSubscriber: HttpVMSubscriber<Any>) {
        RaltaraLogUtils.i(TAG, "aiFeedback")
        // params is forwarded as given, and no device id is added here.
        GwAccountManager.accountHttpService?.aimisreport(params, vMSubscriber)
    }

    /**
     *  只加载告警时间点信息
     */
    fun loadCouldPlaybackInfo(
        startTime: Long,
        endTime: Long,
        pagerSize: Int,
        alarmId: String?,
        vMSubscriber: HttpVMSubscriber<CloudPlaybackEntity>
    ) {
        RaltaraLogUtils.i(
            TAG,
            "loadCouldPlaybackInfo :startTime $startTime endTime $endTime pagerSize $pagerSize alarmId ${
                BasicTools.getPrivateMsg(
                    alarmId
                )
            }"
        )
        // The three event-list queries share this call and differ only in the mask list and the
        // boolean after alarmId: false with null masks here, true in loadFaceAlarmEventData, and
        // false with the caller's masks in the overload.
        GwAccountManager.accountHttpService?.getEventListWithDeviceId(
            DeviceInfoCache.deviceId,
            startTime,
            endTime,
            null,
            pagerSize,
            alarmId,
            false, null, 0, 2,
            vMSubscriber
        )
    }

    /**
     *  只加载人脸回放时间点信息
     */
    fun loadFaceAlarmEventData(
        startTime: Long,
        endTime: Long,
        pagerSize: Int,
        alarmId: String?,
        vMSubscriber: HttpVMSubscriber<CloudPlaybackEntity>
    ) {
        RaltaraLogUtils.i(
            TAG,
            "loadCouldPlaybackInfo :startTime $startTime endTime $endTime pagerSize $pagerSize alarmId ${
                BasicTools.getPrivateMsg(
                    alarmId
                )
            }"
        )
        // Same request as loadCouldPlaybackInfo except that the boolean after alarmId is true.
        GwAccountManager.accountHttpService?.getEventListWithDeviceId(
            DeviceInfoCache.deviceId,
            startTime,
            endTime,
            null,
            pagerSize,
            alarmId,
            true, null, 0, 2,
            vMSubscriber
        )
    }

    /**
     *  只加载告警时间点信息
     */
    fun loadCouldPlaybackInfo(
        startTime: Long,
        endTime: Long,
        pagerSize: Int,
        alarmId: String?,
        almTypeMasks: List<Int>?,
        vMSubscriber: HttpVMSubscriber<CloudPlaybackEntity>
    ) {
        RaltaraLogUtils.i(
            TAG,
            "loadCouldPlaybackInfo :startTime $startTime endTime $endTime pagerSize $pagerSize alarmId ${
                BasicTools.getPrivateMsg(
                    alarmId
                )
            }"
        )
        // When almTypeMasks is null, this request is identical to the overload without masks.
        GwAccountManager.accountHttpService?.getEventListWithDeviceId(
            DeviceInfoCache.deviceId,
            startTime,
            endTime,
            almTypeMasks,
            pagerSize,
            alarmId,
            false,
            null,
            0,
            2,
            vMSubscriber
        )
    }

    /**
     *  sdk 回放
     */
    fun loadLocalPlaybackInfo(
        startTime: Long,
        endTime: Long,
        vMSubscriber: HttpVMSubscriber<PlaybackFileList>
    ) {
        RaltaraLogUtils.i(
            TAG,
            "loadPlaybackInfo ：startTime ${TimeTools.getTimeYYYYMMDD(startTime)} endTime ${
                TimeTools.getTimeYYYYMMDD(endTime)
            }"
        )
        // Times are converted to microseconds for the SDK. This config differs from the one in
        // loadLocalPlaybackTimeInfo only in its sixth argument, 10000 here and 100 there.
        val cfg = PlaybackListCfg(
            DeviceInfoCache.deviceId,
            0,
            TimeTools.getTimeToUs(startTime),
            TimeTools.getTimeToUs(endTime),
            0,
            10000,
            null,
            0,
            false,
            0,
            0
        )
        // onStart is sent before the asynchronous SDK query, so the observer sees the start state
        // before the result arrives.
        vMSubscriber.onStart()
        PlaybackFileMgr.getFileList(
            cfg
        ) { page, info ->
            RaltaraLogUtils.i(TAG, "loadLocalPlaybackInfo error:$info page size:${page.items?.size}")
            // Any non-null info counts as failure, and its errorMsg is wrapped in an
            // IllegalArgumentException; the early return makes sure the subscriber gets either
            // onFail or onSuccess, never both.
            if (info != null) {
                vMSubscriber.onFail(IllegalArgumentException(info.errorMsg))
                return@getFileList
            }
            // Each SDK record becomes a PlaybackNode with its start, end and duration in
            // milliseconds. A null items list gives an empty node list, not null.
            val fileList = mutableListOf<PlaybackNode>().apply {
                page.items?.forEach { record ->
                    add(PlaybackNode(record.startTimeMS(), record.endTimeMS(), record.durationMS(), record.type))
                }
            }.let {
                // The page index and total page count are copied over so the caller can tell
                // whether more pages remain.
                PlaybackFileList(page.pageIndex, page.totalPage, it)
            }
            val requestState = HttpRequestState().apply {
                status = HttpRequestState.Status.SUCCESS
            }
            // The list is wrapped in a BasicEntity with code 0 and SUCCESS state, then serialized
            // and parsed back into a JsonObject, so it arrives in the same shape as an HTTP
            // result.
            vMSubscriber.onSuccess(
                BasicEntity<PlaybackFileList>().apply {
                    code = 0
                    data = fileList
                    msg = ""
                    httpRequestState = requestState
                }.let {
                    // The cast assumes that JsonTools.entityToJson produces a JSON object, not an
                    // array or a primitive.
                    JsonParser().parse(JsonTools.entityToJson(it)) as JsonObject
                }
            )
        }
    }

    /**
     *  sdk 回放
     */
    fun loadLocalPlaybackTimeInfo(
        startTime: Long,
        endTime: Long,
        vMSubscriber: HttpVMSubscriber<PlaybackDateList>
    ) {
        val cfg = PlaybackListCfg(
            DeviceInfoCache.deviceId,
            0,
            TimeTools.getTimeToUs(startTime),
            TimeTools.getTimeToUs(endTime),
            0,
            100,
            null,
            0,
            false,
            0,
            0
        )
        vMSubscriber.onStart()
        // Asks the SDK for dates that have recordings, using the same start, end and error
        // handling as loadLocalPlaybackInfo.
        PlaybackFileMgr.getDateList(cfg) { dates, info ->
            RaltaraLogUtils.i(TAG, "loadLocalPlaybackTimeInfo error:$info dates:$dates")
            if (info != null) {
                vMSubscriber.onFail(IllegalArgumentException(info.errorMsg))
                return@getDateList
            }
            // Keeps only each date's dateTimeMS, in the order the SDK returned them.
            val fileList = PlaybackDateList(mutableListOf<Long>().apply {
                dates.forEach { date ->
                    add(date.dateTimeMS)
                }
            })
            val requestState = HttpRequestState().apply {
                status = HttpRequestState.Status.SUCCESS
            }
            vMSubscriber.onSuccess(
                BasicEntity<PlaybackDateList>().apply {
                    code = 0
                    data = fileList
                    msg = ""
                    httpRequestState = requestState
                }.let {
                    // Same JSON envelope as the file-list query, with code 0 and an empty msg.
                    JsonParser().parse(JsonTools.entityToJson(it)) as JsonObject
                }
            )
        }
    }

    /**
     * Unlike the speed-play variant, deviceId comes from the caller rather than the cache. The HLS
     * port is read from the P2P algorithm at the time of each call.
     */
    fun getCloudEventPlayM3u8(
        startTime: Long,
        endTime: Long,
        vMSubscriber: HttpVMSubscriber<CloudPlayM3u8Entity>,
        deviceId: String
    ) {
        RaltaraLogUtils.i(TAG, "getCloudEventPlayM3u8 ：startTime $startTime endTime $endTime")
        GwAccountManager.accountHttpService?.getVideoPlayAddressWithDeviceId(
            deviceId, startTime, endTime, null, IoTVideoInitializer.getP2pAlgorithm().getHLSPort(), vMSubscriber
        )
    }

    /**
     * speedVal is forwarded unchanged, and the device id comes from DeviceInfoCache.
     */
    fun getCloudEventSpeedPlayM3u8(
        startTime: Long,
        endTime: Long,
        speedVal: Int,
        vMSubscriber: HttpVMSubscriber<CloudSpeedPlayM3u8Info>
    ) {
        RaltaraLogUtils.i(TAG, "getCloudEventSpeedPlayM3u8 ：startTime $startTime endTime $endTime")
        GwAccountManager.accountHttpService?.getVideoSpeedPlayUrl(
            DeviceInfoCache.deviceId, startTime, endTime, speedVal, null, vMSubscriber
        )
    }

    /**
     * alarmId selects the album entry, and the HLS port is read from the P2P algorithm, as in
     * getCloudEventPlayM3u8.
     */
    fun getAlbumPlay(vMSubscriber: HttpVMCallback<CloudPlayM3u8Entity>, alarmId: String, deviceId: String) {
        RaltaraLogUtils.i(TAG, "getAlbumPlay ：")
        mVasService.getAlbumPlay(
            DeviceInfoCache.accessStrId,
            deviceId,
            alarmId,
            IoTVideoInitializer.getP2pAlgorithm().getHLSPort(),
            vMSubscriber
        )
    }

    fun getCloudEventExistDateList(vMSubscriber: HttpVMSubscriber<Any>) {
        // The log prints the UTC zone, while the request below uses the device's default zone.
        RaltaraLogUtils.i(TAG, "getVideoDateListWithDeviceId ：timeZone ${TimeZone.getTimeZone("UTC")} ")
        // rawOffset is in milliseconds and leaves out daylight saving. Dividing by 1000 gives
        // seconds, so UTC+8 gives 28800000 / 1000 = 28800.
        val offsetTime = TimeZone.getDefault().rawOffset / 1000
        GwAccountManager.accountHttpService?.getCloudEventExistDateList(
            DeviceInfoCache.deviceId, offsetTime, vMSubscriber
        )
    }

    fun getVideoEventListWithDeviceId(
        startTime: Long,
        endTime: Long,
        allowNonCloud: Boolean,
        vMSubscriber: HttpVMSubscriber<CloudFullEventEntity>
    ) {
        RaltaraLogUtils.i(TAG, "getVideoEventListWithDeviceId ：startTime $startTime endTime $endTime")
        // operType is an empty string and watchedEventIds is empty, so only the time range and
        // allowNonCloud come from the caller.
        GwAccountManager.accountHttpService?.getFullEventListWithDeviceId(
            operType = "",
            deviceId = DeviceInfoCache.deviceId,
            startTime = startTime,
            endTime = endTime,
            watchedEventIds = emptyList(),
            allowNonCloud = allowNonCloud,
            vMSubscriber = object : SubscriberListener {
                // The wrapper passes onStart and onFail through unchanged and only reshapes
                // successful data.
                override fun onFail(e: Throwable) {
                    vMSubscriber.onFail(e)
                }

                override fun onStart() {
                    vMSubscriber.onStart()
                }

                // The raw response is adapted with HttpResultAdapter under the
                // "/vas/event/completelistv2" path before it reaches the caller's subscriber.
                override fun onSuccess(data: JsonObject) {
                    vMSubscriber.onSuccess(
                        HttpResultAdapter.transformVasResult("/vas/event/completelistv2",
                            data)
                    )
                }
            }
        )
    }

    fun getVideoPlayListWithDeviceId(startTime: Long, endTime: Long, vMSubscriber: HttpVMSubscriber<String>) {
        RaltaraLogUtils.i(TAG, "getVideoPlayListWithDeviceId ：startTime $startTime endTime $endTime")
        // Uses the same wrapping pattern as getVideoEventListWithDeviceId, adapting the result
        // under the "/vas/playback/listv2" path.
        GwAccountManager.accountHttpService?.getVideoPlayListV2WithDeviceId(
            DeviceInfoCache.deviceId, startTime, endTime, object : SubscriberListener {
                override fun onFail(e: Throwable) {
                    vMSubscriber.onFail(e)
                }

                override fun onStart() {
                    vMSubscriber.onStart()
                }

                override fun onSuccess(data: JsonObject) {
                    vMSubscriber.onSuccess(HttpResultAdapter.transformVasResult("/vas/playback/listv2", data))
                }
            })
    }

    /**
     * Each call creates a new HttpVMCallback and observes its LiveData under the owner's lifecycle
     * before the request goes out. The listener gets onSuccess on every path it reaches: "" after
     * a failure or a response, and "Success" only when the response body is null.
     */
    fun getCloudStatus(owner: LifecycleOwner, listener: IResultListener<String>, isNotify: Boolean = false) {
        RaltaraLogUtils.e(TAG, "--------------------init cloud info status-------------------")
        val vasVMSubscriber = HttpVMCallback(DeviceCloudStorageEntity::class.java)
        vasVMSubscriber.mutableLiveData.observe(owner, object : HttpResultObserver<DeviceCloudStorageEntity>() {
            override fun onStart() {
            }

            // A failed request still falls back to changeDeviceServiceInfo and reports
            // onSuccess(""), so callers cannot tell a failure from a success through the listener.
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                RaltaraLogUtils.e(
                    TAG,
                    "errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                )
                RaltaraLogUtils.e(
                    TAG,
                    "--------------------init cloud info status end fail-------------------"
                )
                DeviceInfoCache.changeDeviceServiceInfo()
                listener.onSuccess("")
            }

            override fun onSuccess(data: BasicEntity<DeviceCloudStorageEntity>?) {
                RaltaraLogUtils.i(TAG, "getCloudStatus success")
                if (data == null) {
                    RaltaraLogUtils.e(TAG, "getCloudStatus : data is null")
                    listener.onSuccess("Success")
                    return
                }
                // Missing data is replaced with a default DeviceCloudStorageEntity, so a code-0
                // response with no data still stores an entity.
                val cloudStorageEntity = data.data ?: DeviceCloudStorageEntity()
                // Only code 0 stores the cloud storage details, passing isNotify on. Any other
                // code falls back to changeDeviceServiceInfo, as the failure path does.
                if (data.code == 0) {
                    RaltaraLogUtils.i(TAG, "getCloudStatus changeDeviceCloudStorage")
                    DeviceInfoCache.changeDeviceCloudStorage(cloudStorageEntity, isNotify)
                    RaltaraLogUtils.d(TAG, "getCloudStatus success cloudStorageEntity $cloudStorageEntity")
                } else {
                    RaltaraLogUtils.e(TAG, "getCloudStatus : cloud storage is null")
                    DeviceInfoCache.changeDeviceServiceInfo()
                }
                RaltaraLogUtils.e(
                    TAG,
                    "--------------------init cloud info status end success-------------------"
                )
                listener.onSuccess("")
            }
        }.observer)
        // The request is sent after the observer is attached, so its result reaches the observer
        // while the owner is active.
        mVasService.getCloudStatus(DeviceInfoCache.deviceId, vasVMSubscriber)
    }

    /**
     * 根据eventId查询事件详情
     */
    fun queryEventInfo(deviceId: String, alarmId: String, vMSubscriber: HttpVMSubscriber<PlaybackInfoSingleEntity>) {
        RaltaraLogUtils.i(TAG, "queryEventInfo ：")
        // Both deviceId and alarmId come from the caller, not from DeviceInfoCache.
        GwAccountManager.accountHttpService?.queryEventInfo(deviceId, alarmId, vMSubscriber)
    }

    /**
     * 删除告警事件
     */
    fun deleteEventsWithDeviceId(list: List<String>, vMSubscriber: HttpVMSubscriber<Any>) {
        RaltaraLogUtils.i(TAG, "deleteEventsWithDeviceId")
        // The given event ids are deleted for the device in DeviceInfoCache.
        GwAccountManager.accountHttpService?.deleteEventsWithDeviceId(DeviceInfoCache.deviceId, list, vMSubscriber)
    }


    fun removeCloudStorageList(accessId: String, deviceId: String, arrays: JsonArray,
                               vMSubscriber: HttpVMSubscriber<Any>) {
        RaltaraLogUtils.i(TAG, "removeCloudStorageList")
        // Unlike deleteEventsWithDeviceId, the access id and device id come from the caller, and
        // the entries are sent as a prebuilt JsonArray.
        GwAccountManager.accountHttpService?.removeCloudStorageList(accessId, deviceId, arrays,vMSubscriber)
    }

}
