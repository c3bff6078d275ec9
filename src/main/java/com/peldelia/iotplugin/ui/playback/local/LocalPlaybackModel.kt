/*
 * Builds the local playback timeline for a device. For a start/end window it fetches the local
 * recording file list, then a full event list, then a page of cloud events, and merges them into
 * one LocalPlaybackEntity. startLoadPlaybackInfo starts the chain, and each step starts the next
 * from its success callback. Local files and full events are cached in playbackMap and
 * cloudFullMap under the key from TimeTools.getTimeLength10ToZero(startTime). isRequest blocks
 * overlapping runs and nextPageAlarmId carries the paging cursor between runs. Merging runs on an
 * IO thread with RxJava, and results are handed back on the main thread.
 */
package com.peldelia.iotplugin.ui.playback.local

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.google.gson.reflect.TypeToken
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.entity.CloudFullEventEntity
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.FullEventInfoEntity
import com.peldelia.iotplugin.entity.LocalPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackDateList
import com.peldelia.iotplugin.entity.PlaybackFileList
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.entity.PlaybackNode
import com.peldelia.iotplugin.entity.PlaybackVideoEntity
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.playback.PlaybackManager
import com.peldelia.iotplugin.ui.playback.cloud.CloudPlaybackCache
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * @description: 本地录像viewModel
 */
class LocalPlaybackModel : ViewModel() {

    companion object {
        const val TAG = "LocalPlaybackModel"
        const val PAGE_SIZE = 10000
        const val BE_GEING_REQUEST = -1000
        /**
         * Flag values used by the isShowTime check in localPlaybackEventDataCombination. An
         * event's t masked by one tested bit is found here only when that bit is set, because a
         * zero result never matches.
         */
        private val alarmTypeArrays = arrayOf(
            1L,
            2L,
            4L,
            32L,
            16L,
            2097152L,
            16777216L,
            8388608L,
            1048576L,
            64L,
            128L)
    }

    private val playbackManager by lazy { PlaybackManager() }
    private val vasManger by lazy { P2PProxyService.getVasService() }

    /**
     * Local recording file lists keyed by TimeTools.getTimeLength10ToZero(startTime). An entry is
     * written only when the local list request succeeds with non-null data, and all entries are
     * emptied by a forced refresh.
     */
    private val playbackMap = HashMap<Long, PlaybackFileList>()
    /**
     * Full event lists under the same key, stored by loadFullCouldData on success. A stored null
     * still counts as missing in startLoadPlaybackInfo, so that list is fetched again on the next
     * call.
     */
    private val cloudFullMap = HashMap<Long, CloudFullEventEntity?>()
    /**
     * Latest local-list subscriber, kept so removeObserver can detach its LiveData from the owner.
     */
    private var vMSubscriber: HttpVMSubscriber<PlaybackFileList>? = null

    /**
     * Blocks a second startLoadPlaybackInfo while a chain runs. It stays true across the paging
     * recursion and is reset only where the chain ends or by removeObserver.
     */
    private var isRequest = false

    /**
     * 获取是否有云存储
     * @param isEnable (Boolean) -> Unit
     */
    fun getCloudStorageEnable(owner: LifecycleOwner, isEnable: (Boolean) -> Unit) {
        // A fresh StateLiveData per call. The callback gets true only when the loaded value is
        // exactly 0; any other value gives false.
        val data = StateLiveData<Int>()
        data.observe(owner, object : StateObserver<Int>() {
            override fun onDataChange(data: Int) {
                super.onDataChange(data)
                RaltaraLogUtils.i(TAG, "getCloudStorageEnable: data $data")
                isEnable(data == 0)
            }
        })
        DeviceReadModel.INSTANCE.loadUploadVideo(data)
    }

    /**
     * 加载设备已存储的回放日期
     * @param owner
     * @param observer HttpResultObserver<PlaybackDateList>
     */
    fun loadExistPlaybackDate(owner: LifecycleOwner, observer: HttpResultObserver<PlaybackDateList>, startTime: Long, endTime: Long) {
        // Each call makes its own subscriber, observed for the owner's lifecycle. Unlike the
        // file-list subscriber it is not kept, so removeObserver does not detach it.
        val subscriber = HttpVMSubscriber(PlaybackDateList::class.java)
        subscriber.getMutableLiveData().observe(owner, observer.getObserver())
        playbackManager.loadLocalPlaybackTimeInfo(startTime, endTime, subscriber)
    }


    fun removeObserver(owner: LifecycleOwner) {
        RaltaraLogUtils.i(TAG, "removeObserver")
        // Clearing the flag here lets the next startLoadPlaybackInfo run even if the current chain
        // never reports back.
        isRequest = false
        vMSubscriber?.getMutableLiveData()?.removeObservers(owner)
    }

    private fun loadPlaybackInfo(owner: LifecycleOwner, resultObserver: HttpResultObserver<PlaybackFileList>, startTime: Long, endTime: Long) {
        RaltaraLogUtils.i(TAG, "loadPlaybackInfo")
        // Replaces any earlier subscriber reference, so only the newest one can later be detached
        // by removeObserver.
        vMSubscriber = HttpVMSubscriber(PlaybackFileList::class.java).also {
            it.getMutableLiveData()?.observe(owner, resultObserver.getObserver())
        }
        vMSubscriber?.let {
            playbackManager.loadLocalPlaybackInfo(startTime, endTime, it)
        }
    }

    /**
     * Paging cursor for cloud events. Null requests the first page, each merge sets it from the
     * last item of the raw cloud response, and forced refresh or forced filter refresh resets it.
     */
    private var nextPageAlarmId: String? = null


    /**
     *  判断事件时间段与录像时间段是否重叠
     *  参数：fullSt：事件开始时间，fullEt：事件结束时间，videoSt：本地录像开始时间，videoEt：本地录像结束时间
     */
    private fun inInRange(fullSt: Long, fullEt: Long, videoSt: Long, videoEt: Long): Boolean {
        // Overlap test in which touching ends do not count. It is true when the video start or end
        // falls in [fullSt+1, fullEt), or when the event lies inside the video. Event 100..200
        // with video 150..300 gives true; event 100..150 with video 150..300 gives false.
        return (fullSt + 1 <= videoSt && videoSt < fullEt) || (fullSt + 1 <= videoEt && videoEt < fullEt) ||
               (fullSt >= videoSt && fullEt <= videoEt)
    }

    private fun createFullTimeEntity(startTime: Long, endTime: Long, eventTime: Long = 0L): FullEventInfoEntity {
        return FullEventInfoEntity().apply {
            this.s = startTime
            this.e = endTime
            this.t = eventTime
        }
    }

    /**
     * Widens a zero-length event by one so that addFullTimeEntity, which drops spans with start >=
     * end, still keeps it. Start 100 with end 100 gives end 101.
     */
    private fun normalizedEventEnd(startTime: Long, endTime: Long): Long {
        return if (startTime == endTime) endTime + 1 else endTime
    }

    private fun addFullTimeEntity(array: ArrayList<FullEventInfoEntity>, startTime: Long, endTime: Long, eventTime: Long = 0L) {
        // Empty or inverted spans are dropped silently, so zero-length gap segments never appear.
        if (startTime < endTime) {
            array.add(createFullTimeEntity(startTime, endTime, eventTime))
        }
    }

    /**
     * 按与录像区间重叠的事件，把录像区间切分为事件段和无事件段。
     */
    private fun comparisonCloudEventAndVideoValidResultV2(videoEntity: FullEventInfoEntity, list: List<FullEventInfoEntity>): ArrayList<FullEventInfoEntity> {
        // Gap segments get t = 0 and event segments get the event's t. Overlapping events give
        // overlapping segments, because each event is clipped only to the video and not to earlier
        // events.
        val array = ArrayList<FullEventInfoEntity>()
        val videoStart = videoEntity.s
        val videoEnd = videoEntity.e

        // With no events at all, the whole video becomes one gap segment.
        if (list.size <= 0) {
            array.add(createFullTimeEntity(videoStart, videoEnd))
            return array
        }

        // Only events that overlap the video under inInRange take part.
        val validEventArray = ArrayList<FullEventInfoEntity>()
        list.forEachIndexed { index, fullEventInfoEntity ->
            if (inInRange(list[index].s, list[index].e, videoStart, videoEnd)) {
                validEventArray.add(fullEventInfoEntity)
            }
        }

        if (validEventArray.size == 0) {
            array.add(createFullTimeEntity(videoStart, videoEnd))
            return array
        }

        // Sorts ascending by start. Collections.sort is stable, so events with equal starts keep
        // their list order.
        Collections.sort(validEventArray) { obj1, obj2 ->
            when {
                obj1 == null || obj2 == null -> 0
                obj1.s == obj2.s -> 0
                obj1.s > obj2.s -> 1
                else -> -1
            }
        }

        // coveredEnd is the furthest clipped event end so far, starting at the video start. Trace
        // for video 0..100 with events 10..20 and 50..60: gap 0..10, event 10..20, gap 20..50,
        // event 50..60, then gap 60..100.
        var coveredEnd = videoStart
        validEventArray.forEachIndexed { index, eventInfoEntity ->
            val eventStart = eventInfoEntity.s
            val eventEnd = normalizedEventEnd(eventStart, eventInfoEntity.e)
            // An event spanning the whole video ends the split at once. It adds one full segment
            // carrying its t after any segments already added.
            if (eventStart <= videoStart && eventEnd >= videoEnd) {
                array.add(createFullTimeEntity(videoStart, videoEnd, eventInfoEntity.t))
                return array
            }
            val nextEvent = if (index < validEventArray.size - 1) validEventArray[index + 1] else null

            // Only the first event can open a leading gap; later gaps come from the coveredEnd
            // check below.
            if (eventStart > videoStart && index == 0) {
                addFullTimeEntity(array, videoStart, eventStart.coerceAtMost(videoEnd))
            }

            // Clipping keeps event segments inside the video even when the event starts before it
            // or ends after it.
            val eventCoverStart = eventStart.coerceAtLeast(videoStart)
            val eventCoverEnd = eventEnd.coerceAtMost(videoEnd)
            addFullTimeEntity(array, eventCoverStart, eventCoverEnd, eventInfoEntity.t)
            coveredEnd = coveredEnd.coerceAtLeast(eventCoverEnd)

            // A gap is added only when the next event starts after the furthest covered end so
            // far. The last event is followed by a gap up to the video end.
            if (nextEvent != null) {
                val nextStart = nextEvent.s
                if (coveredEnd < nextStart) {
                    addFullTimeEntity(array, coveredEnd, nextStart.coerceAtMost(videoEnd))
                }
            } else {
                addFullTimeEntity(array, coveredEnd, videoEnd)
            }
        }

        return array
    }

    /**
     *  判断event片段与视频片段的相对位置
     *  参数：eventEntity：event片段，videoEntity：本地视频
     */
    private fun comparisonEventValidResult(eventEntity: FullEventInfoEntity, videoEntity: FullEventInfoEntity): Int {
        if (eventEntity.s <= videoEntity.s && eventEntity.e > videoEntity.s && eventEntity.e <= videoEntity.e) {
            return 1
        } else if (eventEntity.s >= videoEntity.s && eventEntity.e <= videoEntity.e) {
            return 2
        } else if (eventEntity.s < videoEntity.e && eventEntity.e >= videoEntity.e && eventEntity.s >= videoEntity.s) {
            return 3
        } else if (eventEntity.s <= videoEntity.s && eventEntity.e >= videoEntity.e) {
            return 4
        }
        else if (eventEntity.e < videoEntity.s) {
            return -1
        } else if (eventEntity.s > videoEntity.e) {
            return -2
        } else {
            return -3
        }
    }

    /**
     *  判断event片段与视频片段的相对位置--2
     *  参数：eventEntity：event片段，videoEntity：本地视频
     */
    private fun comparisonEventValidResult2(eventEntity: FullEventInfoEntity, videoEntity: FullEventInfoEntity): Int {
        if (eventEntity.s <= videoEntity.s && eventEntity.e > videoEntity.s && eventEntity.e <= videoEntity.e) {
            return 1
        } else if (eventEntity.s >= videoEntity.s && eventEntity.e <= videoEntity.e) {
            return 2
        } else if (eventEntity.s < videoEntity.e && eventEntity.e >= videoEntity.e && eventEntity.s >= videoEntity.s) {
            return 3
        } else if (eventEntity.s <= videoEntity.s && eventEntity.e >= videoEntity.e) {
            return 4
        } else if (eventEntity.s > videoEntity.s && eventEntity.e > videoEntity.e) {
            return 5
        }
        else if (eventEntity.e < videoEntity.s) {
            return -1
        } else if (eventEntity.s > videoEntity.e) {
            return -2
        } else {
            return -3
        }
    }

    /**
     * Turns local recording nodes into seconds-based spans and splits each one by the events in
     * data. When videos exist and data is non-null, the returned object is data itself, with its
     * list replaced by the split segments in video order.
     */
    private fun disposeFullData(data: CloudFullEventEntity?, videoList: List<PlaybackNode>): CloudFullEventEntity {
        RaltaraLogUtils.i(TAG, "getFullEventInfo getVideoEventListWithDeviceId")
        val newEventArray = ArrayList<FullEventInfoEntity>()
        val videoArray = ArrayList<FullEventInfoEntity>()

        // Each local node becomes a span with times converted by TimeTools.getTimeLength10 and
        // isCanDownload set to false.
        videoList.forEachIndexed { _, playbackVideoEntity ->
            FullEventInfoEntity().apply {
                this.s = TimeTools.getTimeLength10(playbackVideoEntity.startTime)
                this.e = TimeTools.getTimeLength10(playbackVideoEntity.endTime)
                this.isCanDownload = false
                videoArray.add(this)
            }
        }

        // With no local videos, an entity with an empty list is returned and data is left
        // unchanged.
        if (videoArray.isEmpty()) {
            return CloudFullEventEntity().apply {
                this.list = videoArray
            }
        }

        val cloudArray = data?.list ?: arrayListOf()

        // Sorts data's event list in place, ascending by start.
        Collections.sort(cloudArray) { obj1, obj2 ->
            when {
                obj1 == null || obj2 == null -> 0
                obj1.s == obj2.s -> 0
                obj1.s > obj2.s -> 1
                else -> -1
            }
        }

        //对本地录像排序，便于与云事件匹配
        Collections.sort(videoArray) { obj1: FullEventInfoEntity?, obj2: FullEventInfoEntity? ->
            when {
                obj1 == null || obj2 == null -> {
                    0
                }
                obj1.s == obj2.s -> {
                    0
                }
                obj1.s > obj2.s -> {
                    1
                }
                else -> {
                    -1
                }
            }
        }
        // The elapsed time of the splitting loop is only logged.
        val time = System.currentTimeMillis()
        var videoIndex = 0
        while (videoIndex < videoArray.size) {
            // Each video is split against the whole event list, so the cost grows with the number
            // of videos times the number of events.
            val result = comparisonCloudEventAndVideoValidResultV2(videoArray[videoIndex], cloudArray)
            newEventArray.addAll(result)
            videoIndex++
        }
        RaltaraLogUtils.i(TAG, "time-consuming do break....... videoIndex====$videoIndex list.size====${videoArray.size}")
        RaltaraLogUtils.i(TAG, "time-consuming " + (System.currentTimeMillis() - time))

        // Only reached with null data, in which case the plain, unsplit video spans are returned.
        if (data == null) {
            RaltaraLogUtils.i(TAG, "getFullEventInfo getVideoEventListWithDeviceId data is null")
            return CloudFullEventEntity().apply {
                this.list = videoArray
            }
        } else {
            // The split replaces data's own list in place, so any holder of data sees the new
            // list.
            data.list.clear()
            data.list.addAll(newEventArray)
            RaltaraLogUtils.i(TAG, "getFullEventInfo getVideoEventListWithDeviceId data size = data.list ${data.list}" + " newEventArray size ${newEventArray.size}")
            return data
        }
    }

    private fun loadFullCouldData(
        owner: LifecycleOwner,
        almTypeMasks: List<Int>?,
        faceId: Long?,
        startTime: Long,
        endTime: Long,
        resultObserver: HttpResultObserver<LocalPlaybackEntity>
    ) {
        // The full event list is fetched before cloud paging starts. On success it is stored in
        // cloudFullMap and the chain continues with loadCouldData.
        val subscriber = HttpVMSubscriber(CloudFullEventEntity::class.java)
        subscriber.getMutableLiveData().observe(owner, object : HttpResultObserver<CloudFullEventEntity>() {
            override fun onSuccessEntity(data: CloudFullEventEntity?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.longLog(TAG, "loadFullCouldData:${JsonTools.entityToJson(data)}")
                // Stored even when null, under the same key form that playbackMap uses.
                cloudFullMap[TimeTools.getTimeLength10ToZero(startTime)] = data
                loadCouldData(owner, almTypeMasks, faceId, startTime, endTime, resultObserver)
            }

            // Failure ends the chain: the caller's observer gets the error, isRequest is cleared
            // and nothing is stored.
            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                resultObserver.onFailed(errorCode, errorMsg, httpMsg)
                isRequest = false
            }
        }.observer)
        RaltaraLogUtils.i(TAG, "nextPageAlarmId $nextPageAlarmId")
        // Times pass through TimeTools.getTimeLength10. nextPageAlarmId is only logged here and is
        // not sent.
        playbackManager.getVideoEventListWithDeviceId(
            TimeTools.getTimeLength10(startTime),
            TimeTools.getTimeLength10(endTime),
            false,
            subscriber)
    }

    private fun loadCouldData(
        owner: LifecycleOwner,
        almTypeMasks: List<Int>?,
        faceId: Long?,
        startTime: Long,
        endTime: Long,
        resultObserver: HttpResultObserver<LocalPlaybackEntity>
    ) {
        //加载并读取4G缓存
        if (nextPageAlarmId == null && almTypeMasks?.size == 0 && BasicCls.is4GDevice()) {
            // The cache path runs only for the first page, when almTypeMasks is a non-null empty
            // list and the device is 4G; a null list fails the size check. The entries in
            // CloudPlaybackCache under TimeTools.getTimeLength13(startTime) are then used instead
            // of a network request.
            val timeLength13 = TimeTools.getTimeLength13(startTime)
            val map = CloudPlaybackCache.cloudDataMap[timeLength13]
            RaltaraLogUtils.i(TAG, "loadCouldData map size ${map?.size}")
            if (map != null && map.size > 0) {
                var cloudEntity: CloudPlaybackEntity? = null
                // Each cached JSON value is parsed, and the first parsed entity collects the lists
                // of all later ones.
                map.keys.forEachIndexed { _, key ->
                    val playbackJson = map[key]
                    val type = object : TypeToken<CloudPlaybackEntity>() {}.type
                    val tempEntity = JsonTools.jsonToEntityWithType(playbackJson, type) as CloudPlaybackEntity?
                    if (cloudEntity == null) {
                        cloudEntity = tempEntity
                    } else {
                        val list = tempEntity?.list ?: arrayListOf()
                        cloudEntity!!.list.addAll(list)
                    }
                }

                RaltaraLogUtils.i(TAG, "get cloud cache data size ${cloudEntity?.list?.size}")

                if (cloudEntity != null && cloudEntity?.list != null) {
                    // Sorts descending by startTime, unlike the ascending sorts in
                    // disposeFullData.
                    Collections.sort(cloudEntity?.list) { obj1: PlaybackInfoEntity?, obj2: PlaybackInfoEntity? ->
                        when {
                            obj1 == null || obj2 == null -> 0
                            obj1.startTime == obj2.startTime -> 0
                            obj1.startTime < obj2.startTime -> 1
                            else -> -1
                        }
                    }
                    // Returning here means a usable cache makes no cloud request. If parsing
                    // yields no entity, control falls through to the network requests below.
                    localPlaybackEventDataCombination(owner, resultObserver, almTypeMasks, faceId, cloudEntity, startTime, endTime)
                    return
                }
            }
        }

        RaltaraLogUtils.i(TAG, "loadCouldData almTypeMasks size ${almTypeMasks?.size}")
        // Adds the masks into one value: [1, 4] gives [5]. A null or empty list gives an empty
        // list.
        val alarmType = almTypeMasks
            ?.fold<Int, Int?>(null) { acc, n: Int -> if (acc == null) n else acc + n }
            ?.let { listOf(it) } ?: arrayListOf()
        RaltaraLogUtils.i(TAG, "nextPageAlarmId $nextPageAlarmId faceId $faceId")
        // A null faceId, or any value except -2, uses vasManger.ailist with 50 items per page and
        // without alarmType. Only -2 uses loadCouldPlaybackInfo with 20 items per page and the
        // combined alarmType.
        if (faceId == null || faceId != -2L) {
            val vmCallback = HttpVMCallback<CloudPlaybackEntity>(CloudPlaybackEntity::class.java)
            vmCallback.mutableLiveData.observe(owner, object : HttpResultObserver<CloudPlaybackEntity>() {
                override fun onSuccessEntity(data: CloudPlaybackEntity?) {
                    super.onSuccessEntity(data)
                    localPlaybackEventDataCombination(owner, resultObserver, almTypeMasks, faceId, data, startTime, endTime)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    resultObserver.onFailed(errorCode, errorMsg, httpMsg)
                    isRequest = false
                }
            }.getObserver())
            // A null faceId is sent as -1.
            vasManger.ailist(
                DeviceInfoCache.accessStrId,
                DeviceInfoCache.deviceId,
                null,
                null,
                TimeTools.getTimeLength10(startTime),
                TimeTools.getTimeLength10(endTime),
                50,
                nextPageAlarmId,
                true,
                4,
                faceId ?: -1L,
                vmCallback
            )
        } else {
            val subscriber = HttpVMSubscriber(CloudPlaybackEntity::class.java)
            subscriber.getMutableLiveData().observe(owner, object : HttpResultObserver<CloudPlaybackEntity>() {
                override fun onSuccessEntity(data: CloudPlaybackEntity?) {
                    super.onSuccessEntity(data)
                    localPlaybackEventDataCombination(owner, resultObserver, almTypeMasks, faceId, data, startTime, endTime)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    resultObserver.onFailed(errorCode, errorMsg, httpMsg)
                    isRequest = false
                }
            }.observer)
            // The combined alarmType list, which may be empty, is passed with this request.
            playbackManager.loadCouldPlaybackInfo(
                TimeTools.getTimeLength10(startTime),
                TimeTools.getTimeLength10(endTime),
                20,
                nextPageAlarmId,
                alarmType,
                subscriber)
        }
    }


    /**
     * 合并本地录像和云录像数据
     * @param owner LifecycleOwner
     * @param data CloudPlaybackEntity?
     */
    private fun localPlaybackEventDataCombination(owner: LifecycleOwner, resultObserver: HttpResultObserver<LocalPlaybackEntity>, almTypeMasks: List<Int>?, faceId: Long?, data: CloudPlaybackEntity?, startTime: Long, endTime: Long) {
        // Reads cached local files and full events under the same key the load steps wrote to.
        val timeLength10ToZero = TimeTools.getTimeLength10ToZero(startTime)
        val playbackFileList = playbackMap[timeLength10ToZero]
        val cloudFullEventData = cloudFullMap[timeLength10ToZero]
        Observable.create<LocalPlaybackEntity> {
            val playbackVideoList = playbackFileList?.items ?: arrayListOf()
            val timeRuleArrays = ArrayList<PlaybackVideoEntity>()
            // Every local file becomes a timeline span of type 2, with times passed through
            // TimeTools.timeToTimeZonePlus.
            playbackVideoList.forEachIndexed { _, playbackVideoEntity ->
                timeRuleArrays.add(
                    PlaybackVideoEntity(
                        TimeTools.timeToTimeZonePlus(playbackVideoEntity.startTime),
                        TimeTools.timeToTimeZonePlus(playbackVideoEntity.endTime),
                        2
                    )
                )
            }

            // Fills a new entity with the cached events, so the sort and list replacement in
            // disposeFullData act on that entity rather than on the one in cloudFullMap.
            val result: CloudFullEventEntity = CloudFullEventEntity().apply {
                list.clear()
                list.addAll(cloudFullEventData?.list ?: arrayListOf())
            }
            val disposeResult = disposeFullData(result, playbackVideoList)
            val fullList = disposeResult.list
            val tempList = fullList
            tempList.forEachIndexed { _, fullEventInfoEntity ->
                // 命中报警类型时为1，否则为2
                var eventType = 2
                // eventType becomes 1 when t has any of the ten tested bits set, because t masked
                // by a set bit equals that bit, which is in alarmTypeArrays, while a zero result
                // is not. For example, t = 0x30 gives 1 and t = 8 gives 2. Gap segments with t = 0
                // also give 2.
                val isShowTime =
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x1L))||
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x2L))||
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x4L))||
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x20L))||
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x10L))||
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x800000L))||
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x200000L))||
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x100000L))||
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x40L))||
                        (alarmTypeArrays.contains(fullEventInfoEntity.t and 0x1000000L))

                if (isShowTime) {
                    eventType = 1
                }
                // With masks, a segment shows when t contains every bit of at least one mask, so
                // [0x20] shows t = 0x30 but not t = 0x10. Without masks, a faceId of null or -2
                // shows every segment, and any other faceId shows only segments with bit 0x10.
                val showEvent = if ((almTypeMasks?.size ?: 0) > 0) {
                    //事件类型包含任一选中的类型时显示
                    var typeShow = false
                    almTypeMasks?.forEachIndexed { _, almType ->
                        if ((fullEventInfoEntity.t and almType.toLong()) == almType.toLong()) typeShow = true
                    }
                    typeShow
                } else if (faceId == null || faceId == -2L) true
                else (fullEventInfoEntity.t and 0x10L) == 0x10L
                if (showEvent) {
                    timeRuleArrays.add(PlaybackVideoEntity(TimeTools.timeToTimeZonePlus(fullEventInfoEntity.s), TimeTools.timeToTimeZonePlus(fullEventInfoEntity.e), eventType))
                }
            }

            //拼接 播放列表 和 SD卡录像数据
            val localPlaybackEntity = LocalPlaybackEntity()
            // playbackMessage is null when the local list failed or was returned null. The cloud
            // matching below then finds no files.
            localPlaybackEntity.playbackMessage = playbackFileList
            localPlaybackEntity.cloudFull = cloudFullEventData
            localPlaybackEntity.timeRuleArrays.addAll(timeRuleArrays)
            it.onNext(localPlaybackEntity)
        }.subscribeOn(Schedulers.io())
            .flatMap {
                // Second stage: filters the page of cloud events and attaches it to the entity as
                // cloudEvent.
                val newList = ArrayList<PlaybackInfoEntity>()
                val cloudRespList = data?.list ?: arrayListOf()
                if (cloudRespList.size > 0) {
                    // The cursor comes from the last raw item before filtering, so paging moves on
                    // even when every item is dropped.
                    it.nextPageAlarmId = cloudRespList[cloudRespList.size - 1].alarmId
                }
                cloudRespList.forEachIndexed { _, playbackInfoEntity ->
                    if (!playbackInfoEntity.imgThumbUrl.isNullOrEmpty() || !playbackInfoEntity.imgUrlSuffix.isNullOrEmpty() || PluginAppObj.mCustomCloudRecord) {
                        //只保留有图片的云事件，自定义云录像时全部保留
                        newList.add(playbackInfoEntity)
                    }
                }
                RaltaraLogUtils.i(TAG, "localPlaybackEventDataCombination newList.size ${newList.size}")
                val newCloudList = ArrayList<PlaybackInfoEntity>()
                val playbackMap = it.playbackMessage
                val playbackList = playbackMap?.items ?: arrayListOf()

                // For non-4G devices, an event is kept when its start or end lies within [file
                // start, file end) of any local file, with file times converted by
                // TimeTools.getTimeLength10. The break stops at the first match, so each event is
                // added at most once.
                newList.forEachIndexed {_, cloudEventEntity ->
                    for (playbackFileEntity in playbackList) {
                        val startTime = TimeTools.getTimeLength10(playbackFileEntity.startTime)
                        val endTime = TimeTools.getTimeLength10(playbackFileEntity.endTime)
                        if (startTime <= cloudEventEntity.startTime && cloudEventEntity.startTime < endTime || startTime <= cloudEventEntity.endTime && cloudEventEntity.endTime < endTime) {
                            newCloudList.add(cloudEventEntity)
                            break
                        }
                    }
                }

                // data's own list is cleared and refilled. 4G devices get every event that has an
                // image, or every event under a custom cloud record; other devices get only events
                // that match a local file.
                data?.list?.clear()
                if (BasicCls.is4GDevice()){
                    data?.list?.addAll(newList)
                }else{
                    data?.list?.addAll(newCloudList)
                }
                it.cloudEvent = data
                Observable.just(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasicObserver<LocalPlaybackEntity>() {
                override fun onNext(t: LocalPlaybackEntity) {
                    super.onNext(t)
                    nextPageAlarmId = t.nextPageAlarmId
                    RaltaraLogUtils.i(TAG, "localPlaybackEventDataCombination nextPageAlarmId:$nextPageAlarmId result:${t.cloudEvent} ")
                    // When filtering leaves nothing but more pages remain, the next page is
                    // fetched with the same arguments and isRequest stays true. A null cloudEvent
                    // skips this check and goes straight to delivery.
                    if (t.cloudEvent?.list?.isEmpty() == true && nextPageAlarmId != null && !(t.cloudEvent?.pageEnd == true)) {
                        RaltaraLogUtils.i(TAG, "load more cloud data ")
                        loadCouldData(owner, almTypeMasks, faceId, startTime, endTime, resultObserver)
                        return
                    }
                    // The chain ends here, so the flag is cleared before the merged entity is
                    // delivered.
                    isRequest = false
                    resultObserver.onSuccessEntity(t)
                }

                // An error in either stage reports code -1 with the message as httpMsg, and ends
                // the chain.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    val message = e.message
                    resultObserver.onFailed(-1, "", message ?: "")
                    isRequest = false
                }
            })
    }

    /**
     * 加载播放信息
     * @param owner LifecycleOwner
     * @param startTime Long
     * @param endTime Long
     * @param almTypeMasks List<Int>?
     * @param observer HttpResultObserver<LocalPlaybackEntity>
     */
    fun startLoadPlaybackInfo(
        owner: LifecycleOwner,
        observer: HttpResultObserver<LocalPlaybackEntity>,
        startTime: Long,
        endTime: Long,
        almTypeMasks: List<Int>? = null,
        faceId: Long?,
        isForceRefresh: Boolean = false,
        isForceFilterRefresh: Boolean = false
    ) {
        RaltaraLogUtils.i(TAG, "startLoadPlaybackInfo isRequest $isRequest")
        // A call made while a chain is running is dropped without any callback to observer.
        if (isRequest) return
        isRequest = true
        RaltaraLogUtils.i(TAG, "loadData")
        // A forced refresh drops both caches and the cursor, so every step is fetched again. A
        // forced filter refresh only restarts paging.
        if (isForceRefresh) {
            playbackMap.clear()
            cloudFullMap.clear()
            nextPageAlarmId = null
        }

        if (isForceFilterRefresh) {
            nextPageAlarmId = null
        }

        // This key is shared by playbackMap, cloudFullMap and localPlaybackEventDataCombination.
        val keyTime = TimeTools.getTimeLength10ToZero(startTime)
        val playbackFileList = playbackMap[keyTime]
        // When the local list is missing, it is fetched first. The full events are then fetched
        // either way, even if cloudFullMap already holds them.
        if (playbackFileList == null) {
            loadPlaybackInfo(owner, object : HttpResultObserver<PlaybackFileList>() {
                // A failed local list does not stop the chain. The merge then sees no local files,
                // and the list is requested again on the next call.
                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    RaltaraLogUtils.e(TAG, "onFailed errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
                    loadFullCouldData(owner, almTypeMasks, faceId, startTime, endTime, observer)
                }

                override fun onSuccessEntity(data: PlaybackFileList?) {
                    super.onSuccessEntity(data)
                    data?.let {
                        playbackMap[keyTime] = it
                    }
                    loadFullCouldData(owner, almTypeMasks, faceId, startTime, endTime, observer)
                }
            }, startTime, endTime)
        } else {
            //本地录像数据，已经存在，直接获取云录像数据
            val cloudFullEventData = cloudFullMap[keyTime]
            // When both caches hold data, the chain goes straight to cloud paging; otherwise the
            // full events are fetched first.
            if (cloudFullEventData != null) {
                loadCouldData(owner, almTypeMasks, faceId, startTime, endTime, observer)
                return
            }
            loadFullCouldData(owner, almTypeMasks, faceId, startTime, endTime, observer)
        }
    }
}
