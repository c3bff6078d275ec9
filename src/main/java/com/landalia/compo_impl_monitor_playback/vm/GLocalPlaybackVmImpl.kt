/*
 * Implements the playback view-model for a single device. It asks the device which days hold
 * recordings and pages through that device's SD-card record files. It also pages through cloud
 * event lists, from the VAS service for SaaS-cloud devices or from the G+ cloud API otherwise, and
 * turns those events into hour-grouped list items and timeline segments. An event is kept only if
 * it falls inside a file that searchPlaybackRecord has stored in mPlaybackListMap or
 * mPlaybackRecordFileList, so events handled before those are filled are discarded. loadEvent
 * fills saasEventList or gEventList and posts loadAlarmEndEvent when paging stops. The matching
 * transform then rebuilds itemEntities on an IO coroutine and publishes it, and transformJob makes
 * each transform wait for the previous one before it starts.
 */
package com.landalia.compo_impl_monitor_playback.vm

import app.http.HttpMethods
import app.http2.SubscriberCallback
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.byte_utils.ByteUtils
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile
import com.landalia.compo_impl_monitor_playback.entity.PlaybackVideoData
import com.landalia.compo_impl_monitor_playback.entity.RecordFileEntity
import com.landalia.compo_impl_monitor_playback.utils.CloudEventUtils
import com.landalia.compo_impl_monitor_playback.vas.VasHttpSend
import com.landalia.g_saas.entity.GPlaybackFileData
import com.landalia.g_saas.entity.GPlaybackRecordDateData
import com.landalia.g_saas.entity.GwMessage
import com.landalia.g_saas.kits.GPlaybackKits
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.p2p.utils.rxjava.IGwResultListener
import com.landalia.t_saas.bean.http.IotEventInfo
import com.cydara.entity.CloudEventListResult
import com.cydara.entity.VasBaseResult
import event.EventItem
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds this device's event and record-file state between calls. Results reach callers through
 * LiveData fields inherited from APlaybackVm, except for the two listener-based searches, which
 * also report to their listeners.
 */
class GLocalPlaybackVmImpl : APlaybackVm() {

    /**
     * Alarms from the SaaS path that fell inside a recorded file. loadSaasEvent fills it page by
     * page, and transformSaasEventToLocalEventEntity sorts it in place before reading it.
     */
    var saasEventList = mutableListOf<IotEventInfo.Info.AlarmInfo>()
    /**
     * G+ cloud events that passed the fileType, record-range and type-2 checks in loadGEvent.
     * transformGEventToLocalEventEntity sorts this list in place and reads it.
     */
    private val gEventList = mutableListOf<CloudEventListResult.ListBean>()
    /**
     * Output of the latest transform: each hour's title item followed by that hour's EventInfo
     * items. This same list instance is posted to localAlarmEntityEvent and then scanned by
     * parseRulerEventData.
     */
    private val itemEntities = ArrayList<EventItem>()

    /**
     * 回放录像文件实体类
     */
    private val playbackRecordFileList = ArrayList<LocalPlaybackFile>()

    /**
     * The most recent transform coroutine. Each new transform cancels and joins it before touching
     * itemEntities, and clearEventEntity waits for it before clearing the source lists.
     */
    private var transformJob: Job? = null

    /**
     * runBlocking blocks the calling thread until the running transform has fully stopped. The job
     * reference is dropped only afterwards, so the next transform finds no predecessor to wait on.
     */
    override fun clearEventEntity() {
        // The pending transform job is cancelled and awaited before the lists it reads are cleared.
        transformJob?.let { job -> runBlocking { job.cancelAndJoin() } }
        gEventList.clear()
        saasEventList.clear()
        transformJob = null
    }

    /**
     * Resets the accumulator that searchPlaybackRecord appends to; without this, a new search
     * would add its files after the previous ones.
     */
    override fun clearDayPlaybackList() {
        playbackRecordFileList.clear()
    }


    /**
     * 获取某一段时间内存在录像的日期
     * @param searchDays 搜索天数
     * @param listener 回调接口
     */
    override fun getHaveRecordDateList(
        deviceId: String,
        searchDays: Int,
        year: Int,
        month: Int,
        day: Int,
        listener: IRecordDateListener
    ) {
        RaltaraLogUtils.i(TAG, "getHaveRecordDateList")
        // Without a local device record there is no password or address to query with, and the
        // listener is never called.
        val contactW = DeviceUtils.getDeviceById(deviceId)
        if (contactW == null) {
            RaltaraLogUtils.e(TAG, "device is null")
            return
        }
        // The device password and its IP address converted to an int go with the request; the
        // reply is handled in onNext or onError below.
        GPlaybackKits.getHaveRecordDays(
            deviceId,
            contactW.password,
            searchDays,
            year,
            month,
            day,
            NetAddressUtils.ipToIntValue(contactW.ipadressAddress),
            true,
            object :
                IGwResultListener<GwMessage<GPlaybackRecordDateData>> {
                override fun onNext(receiveData: GwMessage<GPlaybackRecordDateData>?): Boolean {
                    RaltaraLogUtils.i(TAG, "getHaveRecordDateList receiveData:$receiveData ")
                    val timeList = mutableListOf<Long>()
                    val recordDateDataInt = receiveData?.msgData
                    // A null or empty msgData skips parsing and still reports an empty list as
                    // success.
                    if (!recordDateDataInt.isNullOrEmpty()) {
                        // A null or empty msgData reports an empty list as success, while a missing
                        // bytesValue returns without calling the listener.
                        val dateBit = recordDateDataInt[0].bytesValue ?: return true
                        // Parsing needs at least four bytes and a non-zero byte at index 3;
                        // otherwise an empty list is reported as success.
                        if (dateBit.size > 3) {
                            if (dateBit[3].toInt() != 0) {
                                //表示存在数据，SDK默认返回每天的数据就行
                                for (day in 4..dateBit.lastIndex) {
                                    if ((day - 3) % 4 == 0) {
                                        // A zero in the last byte of a group skips that group, so
                                        // no timestamp is produced for it.
                                        if (dateBit[day].toInt() != 0) {
                                            // The year is rebuilt through ByteUtils by joining the
                                            // binary string of the group's second byte in front of
                                            // that of its first byte plus 0x100, then converting
                                            // back to decimal.
                                            val dateBinary =
                                                ByteUtils.decimalToBinary(0x100 + dateBit[day - 3])
                                            val yearBinary =
                                                ByteUtils.decimalToBinary(dateBit[day - 2].toInt())
                                            val year =
                                                ByteUtils.binaryToDecimal(yearBinary + dateBinary)
                                            // Calendar.getInstance() starts at the current moment
                                            // and set changes only year, month and day, so each
                                            // stored millisecond value carries the current time of
                                            // day. The month byte is reduced by one because
                                            // Calendar months count from zero.
                                            val recordTime = Calendar.getInstance()
                                            recordTime.set(
                                                year,
                                                dateBit[day - 1] - 1,
                                                dateBit[day].toInt()
                                            )
                                            timeList.add(recordTime.timeInMillis)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    listener.onResult(timeList, true)
                    return true
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    RaltaraLogUtils.e(
                        TAG,
                        "getHaveRecordDateList onError errorCode:$errorCode errorMsg:$errorMsg"
                    )
                    // A failure is reported as an empty list with false, which callers can tell
                    // apart from an empty success.
                    listener.onResult(emptyList(), false)
                }
            }
        )
    }

    /**
     * 获取录像天数列表
     * @return 用于recyclerView的Data数据
     */
    override fun getScrollDateList(): List<Date?> {
        // With MAX_SCROLL_DAYS = 90 the loop adds 89 dates in 24-hour steps, from 88 days ago up
        // to now. Two nulls follow, giving 91 entries that are appended to mDaysList rather than
        // replacing it.
        val nowTime = System.currentTimeMillis()
        // 最近的日期，结尾补两个空白块
        var startTime = nowTime - (MAX_SCROLL_DAYS - 2) * 86400000L
        for (i in 0 until MAX_SCROLL_DAYS - 1) {
            val date = Date(startTime)
            mDaysList.add(date)
            startTime += 3600000L * 24
        }
        mDaysList.add(null)
        mDaysList.add(null)
        return mDaysList
    }

    /**
     * Does nothing for this playback source.
     */
    override fun deleteCardPlaybackEvent(eventInfo: EventInfo) {

    }

    /**
     * 判断加载日期是否在设备的存储天数内
     */
    private fun canLoadEventDay(devId: String, loadVideoTime: Long): Boolean {
        // Compares whole days: both times are cut to their day start, and the day is rejected only
        // when its distance from today exceeds picDays days. With picDays = 7, a day 7 days back
        // passes and one 8 days back fails. If device info is unavailable, any day is allowed.
        val devListApi =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        val contact = devListApi?.obtainDevInfoWithDevId(devId)
        if (contact != null) {
            val todayStartTime = GwTimeUtils.getTodayStart(System.currentTimeMillis())
            RaltaraLogUtils.i(TAG, "contact cloudExpire load storageDuration day:$loadVideoTime")
            val storageTime = contact.picDays * (3600 * 24 * 1000L)
            val todayStorageStartTime = GwTimeUtils.getTodayStart(loadVideoTime)
            val overTime = (todayStartTime - todayStorageStartTime) > storageTime
            if (overTime) {
                return false
            }
        }
        return true
    }

    /**
     * 加载事件
     */
    override fun loadEvent(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        validCloudStorage: Boolean,
        isSDCardEvent: Boolean
    ) {
        // An unknown device id produces no request and no end signal.
        val device = DeviceUtils.getDeviceById(deviceId)
        if (device != null) {
            // Devices with gSupportSaasCloud use the paged VAS event list and signal the end with
            // 1. All others use the G+ cloud API and signal with 0, including when the day is
            // outside the storage window.
            if (device.gSupportSaasCloud) { // 申请了云存储
                if (canLoadEventDay(deviceId, startTime)) {
                    val devVasServerCompoApi =
                        GwCompoMediator.getInstance()
                            .getCompoApi(IDevPayServerApi::class.java)
                    // activated is true only when the pay-server component reports ACTIVATED, and
                    // a missing component counts as not activated. The value is passed into
                    // loadSaasEvent's isSDCardEvent parameter, which forwards it to the request.
                    val activated =
                        IDevPayServerApi.ServerType.ACTIVATED == devVasServerCompoApi?.devVasServerStatus(
                            deviceId
                        )
                    val devListApi =
                        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    val contact = devListApi?.obtainDevInfoWithDevId(deviceId)
                    // Cloud storage counts as valid only when device info exists and isCloudExpire
                    // is false.
                    val cloudStorageValid = contact != null && !contact.isCloudExpire
                    loadSaasEvent(deviceId, startTime, endTime, activated, null, cloudStorageValid)
                } else {
                    // A day outside the storage window clears earlier results before signalling
                    // the end, so a following transform produces an empty list.
                    saasEventList.clear()
                    loadAlarmEndEvent.postValue(1)
                }
            } else {
                if (canLoadEventDay(deviceId, startTime)) {
                    loadGEvent(deviceId, startTime, endTime, 0)
                } else {
                    gEventList.clear()
                    loadAlarmEndEvent.postValue(0)
                }
            }
        }
    }

    /**
     * Looks only at files stored under the alarm's own yyyy-MM-dd key, which searchPlaybackRecord
     * fills. alarmTime is in milliseconds and both file bounds are inclusive. With no entry for
     * that day, any event is rejected.
     */
    private fun eventInRecord(alarmTime: Long): Boolean {
        val playbackDateStr = GwTimeUtils.dateFormatTime(alarmTime, "yyyy-MM-dd")
        val fileEntities: MutableList<LocalPlaybackFile>? =
            mPlaybackListMap[playbackDateStr]
        if (fileEntities != null) {
            for (file in fileEntities) {
                if (alarmTime >= file.startTime && alarmTime <= file.endTime) {
                    return true
                }
            }
        }
        return false
    }



    /**
     * 加载saas云 事件
     * lastAlarmId 上个加载事件的id
     */
    private fun loadSaasEvent(
        devId: String,
        start: Long,
        end: Long,
        isSDCardEvent: Boolean,
        lastAlarmId: String?,
        validCloudStorage: Boolean
    ) {
        // A null cursor marks the first page, so the accumulated list is reset only then; later
        // pages append to it.
        if (lastAlarmId == null) {
            saasEventList.clear()
        }
        // Times are sent in seconds, with up to 50 alarms requested per page.
        VasHttpSend.getInstance().getEventList(
            devId,
            start / 1000,
            end / 1000,
            isSDCardEvent,
            50,
            lastAlarmId,
            validCloudStorage,
            object : SubscriberCallback<IotEventInfo?> {
                override fun onStart() {

                }

                override fun onNext(vasBaseResult: IotEventInfo?) {
                    RaltaraLogUtils.longLog(TAG, "loadSaasEvent:$vasBaseResult")
                    if (vasBaseResult != null) {
                        val vasBaseVO = vasBaseResult.info
                        if (vasBaseVO != null) {
                            val alarmList = vasBaseVO.alarmInfoList
                            if (alarmList != null) {
                                for (mAlarm in alarmList) {
                                    // The image URL is joined to the page's prefix before
                                    // filtering, so kept alarms carry the full address. startTime
                                    // is in seconds and is converted to milliseconds for
                                    // eventInRecord.
                                    mAlarm.imgUrl = vasBaseVO.imgUrlPrefix + mAlarm.imgUrl
                                    if (eventInRecord(mAlarm.startTime * 1000L)) {
                                        saasEventList.add(mAlarm)
                                    }
                                }
                                // Paging continues with the alarmId of the page's last alarm,
                                // whether or not it was kept, until pageEnd arrives, and only then
                                // is 1 posted. A reply with a null info or null alarm list posts
                                // nothing.
                                if (vasBaseVO.pageEnd) {
                                    loadAlarmEndEvent.postValue(1)
                                } else {
                                    val list = vasBaseVO.alarmInfoList
                                    loadSaasEvent(
                                        devId, start, end,
                                        isSDCardEvent,
                                        list[list.size - 1].alarmId,
                                        validCloudStorage
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onError(errorCode: String?, throwable: Throwable?) {
                    RaltaraLogUtils.e(
                        TAG,
                        "loadSaasEvent error,errorCode:" + errorCode + ",errorMsg:" + (throwable?.message ?: "null")
                    )
                    // An error ends loading with the same value a normal finish posts.
                    loadAlarmEndEvent.postValue(1)
                }

            })
    }

    /**
     * 加载G+ 事件
     */
    private fun loadGEvent(
        devId: String,
        start: Long,
        end: Long,
        lastAlarmId: Long
    ) {
        // The cursor value 0 marks the first page and resets gEventList; later pages append to it.
        if (lastAlarmId == DEFAULT_LAST_ALARM_ID) {
            gEventList.clear()
        }
        val devListApi =
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        // Device info is read once, before the request, and reused for every event on the page.
        val contact = devListApi?.obtainDevInfoWithDevId(devId)
        // Times are sent in seconds with a page size of 500. On a full page, the last item's
        // alarmId, parsed as a Long, becomes the next cursor.
        HttpMethods.getInstance()
            .getCloudEvents(
                devId, start / 1000, end / 1000,
                lastAlarmId, 500, object : SubscriberCallback<VasBaseResult<CloudEventListResult?>?> {
                    override fun onStart() {

                    }

                    override fun onError(errorCode: String?, throwable: Throwable?) {
                        RaltaraLogUtils.e(
                            TAG,
                            "loadGEvent error,errorCode:" + errorCode + ",errorMsg:" + (throwable?.message ?: "null")
                        )
                        loadAlarmEndEvent.postValue(0)
                    }

                    override fun onNext(vasBaseResult: VasBaseResult<CloudEventListResult?>?) {
                        // Any null reply, an error_code other than "0", or a missing list ends
                        // loading with 0. After this guard, the nested null and error checks below
                        // always pass.
                        if (vasBaseResult == null || "0" != vasBaseResult.error_code || vasBaseResult.data?.list == null) {
                            loadAlarmEndEvent.postValue(0)
                            return
                        }
                        if (vasBaseResult != null) {
                            if ("0" == vasBaseResult.error_code) {
                                val cloudEventListResultVo = vasBaseResult.data
                                if (cloudEventListResultVo != null && cloudEventListResultVo.list != null) {
                                    for (bean in cloudEventListResultVo.list) {
                                        // Image suffixes are made absolute with the page's prefix
                                        // before filtering.
                                        bean.imgurlSuffix =
                                            cloudEventListResultVo.imgurlPrefix + bean.imgurlSuffix
                                        // For cloud-expired or 4G devices any fileType is
                                        // considered; otherwise only fileType "1". In both
                                        // branches the event must fall inside a recorded file and
                                        // map to G event type 2 to be kept.
                                        if ((contact != null && contact.isCloudExpire) || (contact != null && contact.isSupport4G)) {
                                            if (eventInRecord(strToLong(bean.startTime) * 1000L)) {
                                                val eventType: Int = strToInt(bean.eventType)
                                                val type: Int = CloudEventUtils.getGDevEventType(eventType)
                                                if (type == 2) {
                                                    gEventList.add(bean)
                                                }
                                            }
                                        } else if (ALARM_TYPE_VIDEO_G_EVENT == bean.fileType) {
                                            if (eventInRecord(strToLong(bean.startTime) * 1000L)) {
                                                val eventType: Int = strToInt(bean.eventType)
                                                val type: Int = CloudEventUtils.getGDevEventType(eventType)
                                                if (type == 2) {
                                                    gEventList.add(bean)
                                                }
                                            }
                                        }
                                    }
                                    // A page shorter than 500 is taken as the last. A page of
                                    // exactly 500 triggers another request, which ends loading if
                                    // it returns fewer.
                                    if (cloudEventListResultVo.list.size < 500) {
                                        loadAlarmEndEvent.postValue(0)
                                    } else {
                                        loadGEvent(
                                            devId, start, end,
                                            strToLong(cloudEventListResultVo.list[cloudEventListResultVo.list.size - 1].alarmId)
                                        )
                                    }
                                }
                            }
                        }
                    }
                })
    }

    /**
     * 按小时对事件分组，转换为本地事件列表
     */
    override fun transformGEventToLocalEventEntity(eventTypes: ArrayList<Int>) {
        // The previous job is captured before being replaced. The new coroutine cancels and joins
        // it first, so itemEntities is not cleared until the earlier transform has stopped.
        val previousJob = transformJob
        transformJob = MainScope().launch(Dispatchers.IO) {
            previousJob?.cancelAndJoin()
            itemEntities.clear()
            if (gEventList.isNotEmpty()) {
                // Keys are hour-start timestamps in seconds, sorted in descending order, so the
                // newest hour comes first in the output.
                val hourEventInfos =
                    TreeMap<Int, MutableList<EventItem>>(object : Comparator<Int> {
                        // 降序排序，时间大的排在上面
                        override fun compare(o1: Int, o2: Int): Int {
                            return o2.compareTo(o1)
                        }
                    })
                if (gEventList.size > 1) {
                    // Sorting by alarmTime descending means events inside each hour group keep
                    // that order.
                    gEventList.sortByDescending { it.alarmTime }
                }
                for (index in gEventList.indices) {
                    // ensureActive lets a newer transform or clearEventEntity stop this loop
                    // between events instead of waiting for all of them.
                    ensureActive()
                    val vo = gEventList[index]
                    val eventTime: Long = strToLong(vo.alarmTime)
                    var endTime: Long = strToLong(vo.endTime)
                    // An alarm at 14:37:05 local time formats to the "… 14:00" string and parses
                    // back to the 14:00 timestamp in seconds, so all alarms in one local hour
                    // share a key.
                    val hourStr: String =
                        GwTimeUtils.dateFormatTime(eventTime * 1000L, "yyyy-MM-dd HH") + ":00"
                    val hour: Int = (GwTimeUtils.dateToStamp(hourStr, "yyyy-MM-dd HH:mm") / 1000).toInt()
                    val eventInfo = EventInfo()
                    eventInfo.imgUrl = vo.imgurlSuffix
                    eventInfo.startTime = eventTime
                    // For fileType "1", a usable endTime is kept. An endTime equal to the start
                    // with a positive duration becomes start + duration, and any other endTime at
                    // or before the start becomes start + 180. For example, start 1000, end 1000,
                    // duration 25 gives 1025, while end 900 gives 1180. Other file types always
                    // get start + 180.
                    if (ALARM_TYPE_VIDEO_G_EVENT == vo.fileType) {
                        if (endTime <= eventTime) {
                            endTime = if (endTime == eventTime && vo.duration > 0) eventTime + vo.duration else eventTime + 180
                        }
                    } else {
                        endTime = eventTime + 180
                    }
                    eventInfo.endTime = endTime

                    val eventType: Int = strToInt(vo.eventType)
                    val type: Int = CloudEventUtils.getGDevEventType(eventType)
                    eventInfo.alarmTypes.add(type)
                    eventInfo.duration = vo.duration
                    // Provisional value; it is recomputed from the event's position within its
                    // hour group if the event passes the filters.
                    eventInfo.spanIndex = index % 3
                    eventInfo.isSDCardPlayBack = true
                    // A group list is stored for every hour seen, even when none of its events
                    // pass. Empty groups are skipped when the output is built.
                    val eventInfos: MutableList<EventItem> = if (hourEventInfos.containsKey(hour)) {
                        hourEventInfos[hour]!!
                    } else {
                        mutableListOf()
                    }
                    // An event is kept only if one of its types is among the selected eventTypes
                    // and its start lies inside a loaded record file.
                    if (eventTypeCanAdd(eventInfo.alarmTypes, eventTypes)
                        && eventTimeCanAdd(eventInfo.startTime)
                    ) {
                        eventInfos.add(eventInfo)
                        // indexOf finds the item just appended, so spanIndex becomes its position
                        // mod 3. For example, the fourth kept event of an hour gets 0.
                        val indexInGroup = eventInfos.indexOf(eventInfo)
                        eventInfo.spanIndex = indexInGroup % 3
                        eventInfos[indexInGroup] = eventInfo
                    }
                    hourEventInfos[hour] = eventInfos
                }
                // Each non-empty hour contributes an EventTitle labelled "yyyy-MM-dd HH:00",
                // followed by its events.
                for ((hour, value) in hourEventInfos) {
                    if (value.isNotEmpty()) {
                        val hourTile = EventTitle()
                        hourTile.title =
                            GwTimeUtils.dateFormatTime(hour * 1000L, "yyyy-MM-dd HH") + ":00"
                        itemEntities.add(hourTile)
                        itemEntities.addAll(value)
                    }
                }
            }
            // Posted even when gEventList is empty, so the UI receives an empty list. The event
            // ruler segments are then derived from this same itemEntities.
            localAlarmEntityEvent.postValue(itemEntities)
            parseRulerEventData()
        }
    }

    /**
     * 事件时间是否能添加
     */
    private fun eventTimeCanAdd(startTime: Long): Boolean {
        // startTime is in seconds and file bounds are in milliseconds, hence the * 1000, and both
        // ends are inclusive. A start of 100 s matches a file spanning 90000..120000 ms. With no
        // files loaded, any event is rejected.
        if (mPlaybackRecordFileList.isNotEmpty()) {
            for (file in mPlaybackRecordFileList) {
                if (startTime * 1000 in file.startTime..file.endTime) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * 事件类型是否存在
     */
    private fun eventTypeCanAdd(alarmTypes: List<Int>, selectedAlarmTypes: List<Int>): Boolean {
        // Returns true when the two lists share at least one value. An empty selection, or an
        // event with no types, yields false.
        for (selectedAlarmType in selectedAlarmTypes) {
            for (alarmType in alarmTypes) {
                if (alarmType == selectedAlarmType) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 按小时对事件分组，转换为本地事件列表
     */
    override fun transformSaasEventToLocalEventEntity(deviceId: String, eventTypes: ArrayList<Int>) {
        // Uses the same cancel-then-join chaining as the G+ transform, so only one transform at a
        // time clears and fills itemEntities.
        val previousJob = transformJob
        transformJob = MainScope().launch(Dispatchers.IO) {
            previousJob?.cancelAndJoin()
            itemEntities.clear()
            if (saasEventList.isNotEmpty()) {
                val hourEventInfos =
                    TreeMap<Int, MutableList<EventItem>>(object : Comparator<Int> {
                        // 降序排序，时间大的排在上面
                        override fun compare(o1: Int, o2: Int): Int {
                            return o2.compareTo(o1)
                        }
                    })
                // Sorts in place by AlarmInfo's natural order, then indexes a snapshot copy rather
                // than saasEventList itself.
                saasEventList.sort()
                val eventInfoTemp = mutableListOf<IotEventInfo.Info.AlarmInfo>()
                eventInfoTemp.addAll(saasEventList)
                for (index in eventInfoTemp.indices) {
                    ensureActive()
                    val vo: IotEventInfo.Info.AlarmInfo = eventInfoTemp[index]
                    // Start and end times are used as delivered, in seconds, with none of the
                    // end-time fallback the G+ path applies.
                    val eventTime: Long = vo.startTime
                    val hourStr: String =
                        GwTimeUtils.dateFormatTime(eventTime * 1000L, "yyyy-MM-dd HH") + ":00"
                    val hour: Int = (GwTimeUtils.dateToStamp(hourStr, "yyyy-MM-dd HH:mm") / 1000).toInt()
                    val eventInfo = EventInfo()
                    eventInfo.imgUrl = vo.imgUrl
                    eventInfo.startTime = vo.startTime
                    eventInfo.endTime = vo.endTime
                    val alarmTypes: MutableList<Int> = eventInfo.alarmTypes
                    // Types come from the device-list component, which maps this device's server
                    // labels to local types. If the component is missing, the event has no types
                    // and eventTypeCanAdd drops it.
                    val devListApi =
                        GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    val list: List<Int> =
                        devListApi?.serverEventTypeToLocalTypes(deviceId, true, vo.labels) ?: mutableListOf()
                    alarmTypes.addAll(list)
                    eventInfo.duration = vo.duration
                    eventInfo.isSDCardPlayBack = true
                    eventInfo.spanIndex = index % 3
                    val eventInfos: MutableList<EventItem> = if (hourEventInfos.containsKey(hour)) {
                        hourEventInfos[hour]!!
                    } else {
                        mutableListOf()
                    }
                    if (eventTypeCanAdd(eventInfo.alarmTypes, eventTypes)
                        && eventTimeCanAdd(eventInfo.startTime)
                    ) {
                        eventInfos.add(eventInfo)
                        val indexInGroup = eventInfos.indexOf(eventInfo)
                        eventInfo.spanIndex = indexInGroup % 3
                        eventInfos[indexInGroup] = eventInfo
                    }
                    hourEventInfos[hour] = eventInfos
                }
                for ((hour, value) in hourEventInfos) {
                    if (value.isNotEmpty()) {
                        val hourTile = EventTitle()
                        hourTile.title =
                            GwTimeUtils.dateFormatTime(hour * 1000L, "yyyy-MM-dd HH") + ":00"
                        itemEntities.add(hourTile)
                        itemEntities.addAll(value)
                    }
                }
            }
            // Posted even when saasEventList is empty; the ruler event segments follow from the
            // same itemEntities.
            localAlarmEntityEvent.postValue(itemEntities)
            parseRulerEventData()
        }
    }

    private fun getLoadErrorTime(loadStartTime: Long): LoadedTime? {
        // Returns the first loaded-time entry whose startTime equals the request start exactly, or
        // null when none does.
        for (loadedTime in mLoadedTimeList) {
            if (loadedTime.startTime == loadStartTime) {
                return loadedTime
            }
        }
        return null
    }

    /**
     * 搜索录像信息
     */
    override fun searchPlaybackRecord(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        listener: IPlaybackResultListener
    ) {
        // The base implementation runs before the device check, so it runs even for an unknown
        // device id.
        super.searchPlaybackRecord(deviceId, startTime, endTime, listener)
        RaltaraLogUtils.i(
            TAG,
            "searchPlaybackRecord (deviceId = $deviceId, startTime = $startTime, endTime = $endTime)"
        )
        // An unknown device returns without notifying the listener.
        val contact = DeviceUtils.getDeviceById(deviceId)
        if (contact == null) {
            RaltaraLogUtils.e(TAG, "device is null")
            return
        }
        val startDate = Date(startTime)
        val endDate = Date(endTime)
        RaltaraLogUtils.i(TAG, "searchPlaybackRecord startDate:$startDate, endDate$endDate")
        // The range is passed as Date objects, so startTime and endTime are in milliseconds.
        GPlaybackKits.getPlaybackFileList(
            deviceId,
            contact.password,
            startDate,
            endDate,
            NetAddressUtils.ipToIntValue(contact.ipadressAddress),
            object :
                IGwResultListener<GwMessage<GPlaybackFileData>> {

                override fun onStart() {
                    super.onStart()
                    // 2 is posted when the request starts, and 1 on each reply or error.
                    loadDialogState.postValue(2)
                }

                // Entry count of the latest reply. It lives on this listener object and is read in
                // onComplete to decide whether to request another page.
                var playbackFileSize = 0
                override fun onNext(receiveData: GwMessage<GPlaybackFileData>?): Boolean {
                    RaltaraLogUtils.i(TAG, "receiveData：$receiveData")
                    loadDialogState.postValue(1)
                    if (receiveData?.msgData?.isNotEmpty() == true) {
                        val message = receiveData.msgData?.get(0)
                        // A reply whose option1 equals 82 sets mSDCardStatus to 2 and is not
                        // parsed for files.
                        if (message?.option1 == 82) {
                            mSDCardStatus.postValue(2)
                            return true
                        }
                        // A trailing separator leaves an empty last part that is not counted:
                        // "a|b|" splits into three parts and counts as 2. A null fileList gives
                        // -1, which ends paging.
                        val fileList = message?.fileList?.split("|") ?: ArrayList<String>()
                        playbackFileSize = if (fileList.isNotEmpty()) {
                            val lastFileName = fileList.last()
                            if (!TextUtils.isEmpty(lastFileName)) {
                                fileList.size
                            } else {
                                fileList.size - 1
                            }
                        } else {
                            fileList.size - 1
                        }
                        for (recordFile in fileList) {
                            // Parts shorter than six characters are skipped. Every other part is
                            // parsed by RecordFileEntity and appended to playbackRecordFileList.
                            if (!TextUtils.isEmpty(recordFile) && recordFile.length >= 6) {
                                val recordFileEntity = RecordFileEntity(recordFile)
                                playbackRecordFileList.add(
                                    LocalPlaybackFile(
                                        recordFileEntity.fileName,
                                        recordFileEntity.startTime,
                                        recordFileEntity.endTime,
                                        recordFileEntity.recordType
                                    )
                                )
                            }
                        }
                        RaltaraLogUtils.i(
                            TAG,
                            "searchPlaybackRecord (size = " + fileList.size + " )"
                        )
                    } else {
                        RaltaraLogUtils.i(TAG, "searchPlaybackRecord empty reply")
                    }
                    return true
                }

                override fun onComplete() {
                    super.onComplete()
                    RaltaraLogUtils.i(TAG, "onComplete: playbackFileSize = $playbackFileSize")
                    // 一次性搜索最大是64个，当达到64个时，以最后一个文件的开始时间作为结束时间再次搜索
                    if (playbackFileSize >= 64) {
                        // The new end time is the start of the last file collected so far.
                        // playbackRecordFileList keeps growing across these recursive calls, and
                        // onSuccess fires only once the final page has arrived.
                        val lastFileEndTime = playbackRecordFileList.last().startTime
                        RaltaraLogUtils.i(TAG, "lastFileEndTime = $lastFileEndTime")
                        searchPlaybackRecord(deviceId, startTime, lastFileEndTime, listener)
                    } else {
                        // Final page: the collected files are appended to mPlaybackRecordFileList,
                        // which the event filters and both ruler builders read.
                        mPlaybackRecordFileList.addAll(playbackRecordFileList)
                        if (playbackRecordFileList.isNotEmpty()) {
                            val firstFile = playbackRecordFileList[0]
                            val lastFile = playbackRecordFileList[playbackRecordFileList.size - 1]
                            val firstFileStartTime = firstFile.startTime
                            val lastFileEndTime = lastFile.endTime
                            RaltaraLogUtils.i(
                                TAG,
                                "loadDate:" + GwTimeUtils.dateFormatTime(startTime, "yyyy-MM-dd")
                                    .toString() + ",playbackRecordFileList size:" + playbackRecordFileList.size
                            )
                            val firstFileDateStr = GwTimeUtils.dateFormatTime(
                                firstFileStartTime,
                                "yyyy-MM-dd"
                            )
                            // 录像文件可能跨天，这里将列表同时记录在首尾两天上
                            val lastFileDateStr = GwTimeUtils.dateFormatTime(
                                lastFileEndTime,
                                "yyyy-MM-dd"
                            )
                            // One copy is stored under the first file's day and, when the last
                            // file ends on another day, under that day too. For example, files
                            // running from 23:10 to 00:20 put the same list under both day keys.
                            val tempFileEntities: ArrayList<LocalPlaybackFile> =
                                ArrayList(playbackRecordFileList)
                            mPlaybackListMap[firstFileDateStr] = tempFileEntities
                            if (firstFileDateStr != lastFileDateStr) {
                                mPlaybackListMap[lastFileDateStr] = tempFileEntities
                            }
                        }
                        // parseRulerData runs on its own coroutine, so the listener can be called
                        // before the ruler LiveData is updated.
                        parseRulerData()
                        listener.onSuccess(playbackRecordFileList)
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    loadDialogState.postValue(1)
                    // A null errorMsg is passed on as an empty string.
                    listener.onFailure(errorCode, errorMsg ?: "")
                    // The mLoadedTimeList entry whose start equals this request's start is removed
                    // after the failure.
                    val loadErrorTime: LoadedTime? = getLoadErrorTime(startTime)
                    if (loadErrorTime != null) {
                        mLoadedTimeList.remove(loadErrorTime)
                    }
                }
            })
    }


    /**
     * 解析录像进度轴数据
     */
    private fun parseRulerData() {
        // Rebuilds the whole recording ruler from mPlaybackRecordFileList on an IO coroutine. The
        // value from getTzSec is added to both bounds of each segment.
        MainScope().launch(Dispatchers.IO) {
            mRulerVideoDataList.clear()
            val currentDateTimeLong: Int = GwTimeUtils.getTzSec()
            for (i in mPlaybackRecordFileList.indices) {
                val recordFile: LocalPlaybackFile = mPlaybackRecordFileList[i]
                var startTime = currentDateTimeLong + recordFile.startTime
                if (i >= 1) {
                    val lastFile: LocalPlaybackFile = mPlaybackRecordFileList[i - 1]
                    // A file starting within 1500 of the previous file's end, on either side, is
                    // drawn from that end so the two segments join. For example, a previous end of
                    // 10000 and a next start of 11200 differ by 1200, so the segment starts at
                    // 10000.
                    if (abs(recordFile.startTime - lastFile.endTime) <= 1500) {
                        startTime = currentDateTimeLong + lastFile.endTime
                    }
                }
                RaltaraLogUtils.i(TAG, "node recordType:" + recordFile.recordType)
                // A recordType of "A" gives segment type 1; anything else gives type 2.
                val playbackRuler: PlaybackVideoData =
                    if ("A" == recordFile.recordType) {
                        //报警录像
                        PlaybackVideoData(
                            startTime,
                            currentDateTimeLong + recordFile.endTime,
                            1
                        )
                    } else {
                        //其他录像
                        PlaybackVideoData(
                            startTime,
                            currentDateTimeLong + recordFile.endTime,
                            2
                        )
                    }
                mRulerVideoDataList.add(playbackRuler)
            }
            // The same list instance is cleared and refilled on each call, then posted.
            mRulerLiveData.postValue(mRulerVideoDataList)
        }
    }

    /**
     * 解析事件进度轴数据
     */
    private fun parseRulerEventData() {
        // The zone offset is read on the calling thread before the coroutine starts.
        val timeZone: Int = GwTimeUtils.getTzSec()
        MainScope().launch(Dispatchers.IO) {
            mRulerEventVideoDataList.clear()
            // Every file is intersected with every EventInfo, and title items are skipped. With no
            // files or no items, an empty list is posted.
            if (mPlaybackRecordFileList.isNotEmpty() && itemEntities.isNotEmpty()) {
                for (recordFile in mPlaybackRecordFileList) {
                    for (eventItem in itemEntities) {
                        if (eventItem is EventInfo) {
                            val eventInfo: EventInfo = eventItem
                            // Event times are in seconds and are scaled to match the milliseconds
                            // of the file bounds.
                            val startTime = eventInfo.startTime * 1000
                            val endTime = eventInfo.endTime * 1000
                            // Non-overlapping pairs are skipped. The branches below add exactly
                            // the overlap: it starts at the later of the two starts and ends at
                            // the earlier of the two ends. For a file 1000..5000 and an event
                            // 4000..7000, the segment is 4000..5000. An event spanning two files
                            // yields one segment per file.
                            if (startTime > recordFile.endTime || endTime < recordFile.startTime) continue
                            if (recordFile.startTime <= startTime) {
                                if (endTime - recordFile.endTime >= 0) {
                                    mRulerEventVideoDataList.add(
                                        PlaybackVideoData(
                                            timeZone + startTime,
                                            timeZone + recordFile.endTime,
                                            1
                                        )
                                    )
                                } else if (endTime < recordFile.endTime) {
                                    mRulerEventVideoDataList.add(
                                        PlaybackVideoData(
                                            timeZone + startTime,
                                            timeZone + endTime,
                                            1
                                        )
                                    )
                                }
                            } else {
                                if (endTime <= recordFile.endTime) {
                                    mRulerEventVideoDataList.add(
                                        PlaybackVideoData(
                                            timeZone + recordFile.startTime,
                                            timeZone + endTime,
                                            1
                                        )
                                    )
                                } else if (endTime - recordFile.endTime > 0) {
                                    mRulerEventVideoDataList.add(
                                        PlaybackVideoData(
                                            timeZone + recordFile.startTime,
                                            timeZone + recordFile.endTime,
                                            1
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            mRulerEventLiveData.postValue(mRulerEventVideoDataList)
        }
    }

    companion object {
        private const val TAG = "GLocalPlaybackVmImpl"

        // 录像列表界面滑动显示 只加载最近 90 天的
        const val MAX_SCROLL_DAYS = 90

        private const val LOAD_VIEW_LOADING = 0
        private const val LOAD_VIEW_FOULT = 1
        const val LOAD_VIEW_NO_SDCARD = 2
        private const val LOAD_VIEW_NOVIDEO = 3

        private const val NO_PERMISSION = 4
        private const val PWD_ERROR = 5

        /**
         * Cursor value for the first G+ page; loadGEvent clears gEventList when it receives it.
         */
        private const val DEFAULT_LAST_ALARM_ID = 0L
        /**
         * The fileType string that loadGEvent and transformGEventToLocalEventEntity compare
         * against to choose the video-event branch.
         */
        private const val ALARM_TYPE_VIDEO_G_EVENT = "1"
        private const val ALARM_TYPE_MOTION = 32768
    }
}
