/*
 * Serves as the shared base for cloud and memory-card playback screens: subclasses drive the
 * player and load each day's recording files into playbackFileMap, while this class fetches that
 * day's alarm events from the server page by page. Once every page is in or a request fails,
 * verifyEventInPlayback clips the events against the day's recordings and writes timeline segments
 * to rulerEventMap and list entries to rvEventMap. It then posts the "yyyy-MM-dd" day key on
 * loadEventSuccessLD. All three maps share that day key, so a day's recordings must be loaded
 * before its events are verified. Heavy matching runs on IO coroutines over copied lists, and
 * results are written back on the main thread.
 */
package com.landalia.compo_impl_monitor_playback.vm

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_backstage_task.api.IBackstageTaskApi
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_api_account.api.sp.AccountRaltaraSPApi
import com.landalia.compo_api_album.ImageSeeApi
import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile
import com.landalia.compo_impl_monitor_playback.entity.PlaybackVideoData
import com.landalia.compo_impl_monitor_playback.player.PlaybackPlayerStatus
import com.landalia.global.constants.HelpIssueType
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.http.IotEventInfo
import com.landalia.t_saas.bean.http.IotEventInfo.Info
import com.landalia.t_saas.bean.http.isBreakEvent
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import event.EventItem
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class VPlaybackVM : APlaybackVm(), DefaultLifecycleObserver {

    /**
     * Each value doubles as the log tag and as the switch that picks the cloud or card path in
     * event clipping, spanIndex and issue page type.
     */
    enum class VMType(val value: String) {
        V_CLOUD("VCloudPlaybackVM"),
        V_SDCARD("VSdcardPlaybackVM")
    }

    companion object {
        /**
         * Page size sent to getAIEventList. Paging continues with the last alarm id of the
         * previous page until the server reports pageEnd or returns an empty page.
         */
        const val MAX_LOAD_EVENT_PAGE_SIZE = 50
    }

    abstract val vmType: VMType

    abstract val videoSREnable: Boolean
    val playerStatusLD: MutableLiveData<Map<PlaybackPlayerStatus, Int>> = MutableLiveData()
    /**
     * Carries the "yyyy-MM-dd" key of a day whose event data is ready. It is posted by the early
     * return in loadEvent, by deleteCardPlaybackEvent and at the end of verifyEventInPlayback.
     */
    val loadEventSuccessLD = MutableLiveData<String>()
    val eventLoadFromCacheLD = MutableLiveData<String>()
    var loadDatesLD: MutableLiveData<List<Long>> = MutableLiveData()
    var startPlayLD: MutableLiveData<Long> = MutableLiveData()
    var loadPlaybackLD: MutableLiveData<Map<String, List<LocalPlaybackFile>>> =
        MutableLiveData()
    var playPtsLD: MutableLiveData<Long> = MutableLiveData()
    /**
     * Set to true by getNearlyPlaybackFile when no file could be chosen, and to false when a play
     * position was posted.
     */
    var dayNotHaveFileLD: MutableLiveData<Boolean> = MutableLiveData(false)

    var showHelpWindowLD = MutableLiveData<Boolean>()

    var deviceId = ""

    /**
     * Computed once on first access, so a time zone change while the view model lives is not
     * picked up. It is added to event start and end times when ruler segments are built.
     */
    val timeZoneStamp: Long by lazy { GwTimeUtils.getTzSec().toLong() }

    override fun getScrollDateList(): List<Date> = listOf()

    /**
     * Timeline segments per "yyyy-MM-dd" day. verifyEventInPlayback replaces a day's whole list.
     */
    val rulerEventMap: MutableMap<String, MutableList<PlaybackVideoData>> = LinkedHashMap()

    /**
     * Alarm events per "yyyy-MM-dd" day. While pages are loading it holds the growing raw list,
     * and after verification it holds the filtered list.
     */
    val rvEventMap: MutableMap<String, MutableList<IotEventInfo.Info.AlarmInfo>> = LinkedHashMap()
    /**
     * Recording files per "yyyy-MM-dd" day. This class reads it, sorts a day's list in place in
     * getFirstLoadPlayTime, removes single files and drops whole days on refresh.
     */
    val playbackFileMap: MutableMap<String, MutableList<LocalPlaybackFile>> = LinkedHashMap()
    var playbackDates: MutableList<Long> = arrayListOf()

    /**
     * A missing day yields a fresh empty list that is not stored in the map.
     */
    fun getRulerEventByDate(date: String): List<PlaybackVideoData> = rulerEventMap[date] ?: arrayListOf()
    fun getRvEventByDate(date: String): List<IotEventInfo.Info.AlarmInfo> = rvEventMap[date] ?: arrayListOf()

    fun obtainDayNotHaveFileLD(): MutableLiveData<Boolean> = dayNotHaveFileLD

    fun obtainEventLoadFromCacheLD(): MutableLiveData<String> = eventLoadFromCacheLD

    fun obtainLoadDatesLD(): MutableLiveData<List<Long>> = loadDatesLD

    fun obtainLoadEventSuccessLD(): MutableLiveData<String> = loadEventSuccessLD

    fun obtainLoadPlaybackLD(): MutableLiveData<Map<String, List<LocalPlaybackFile>>> = loadPlaybackLD

    fun obtainPlayPtsLD(): MutableLiveData<Long> = playPtsLD

    fun obtainPlayerStatusLD(): MutableLiveData<Map<PlaybackPlayerStatus, Int>> = playerStatusLD

    fun obtainShowHelpWindowLD(): MutableLiveData<Boolean> = showHelpWindowLD

    fun obtainStartPlayLD(): MutableLiveData<Long> = startPlayLD

    abstract fun initPlayer(
        context: Context? = null,
        playerInitCallback: (Boolean) -> Unit,
        addViewCallback: (View) -> Unit,
        removeViewCallback: (Int, View) -> Unit
    )

    /**
     * 获取年月有录像的日期
     * @param month: "yyyy-MM"
     */
    abstract fun loadPlaybackDates(
        deviceId: String,
        month: String,
        loadNextPrevious: Boolean = true,
        reTryCount: Int = 0
    )

    /**
     * dateSelectLoad calls this with the start and end of one day and startPlay set to true.
     */
    abstract fun loadPlayback(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        startPlay: Boolean = false,
        firstLoad: Boolean = false,
        startPlayTime: Long = 0L
    )

    /**
     * Is true from the moment an issue window is shown until its close callback runs.
     * recyclerViewScrollIdleShowIssueWindow shows the window again only while this is true.
     */
    private var showHelpWindow: Boolean = false

    abstract fun pausePlay()
    abstract fun resumePlay()
    abstract fun isPlaying(): Boolean

    abstract val playRate: Float

    abstract fun setPlayRate(playRate: Float, callback: (Boolean) -> Unit)

    abstract suspend fun setVideoSREnable(videoSREnable: Boolean): Boolean

    abstract fun mute(mute: Boolean)
    abstract fun recordClick(resultCallback: (Boolean, String?) -> Unit, progressCallback: (Long, Boolean) -> Unit)
    abstract fun isRecording(): Boolean
    abstract fun snapShot(videoView: View, callback: (Boolean, String?) -> Unit)

    abstract fun scrollToPosition(
        time: Long,
        findOtherDayFile: Boolean = true,
        loadEvent: Boolean = false
    )

    /**
     * 获取event
     */
    override fun loadEvent(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        validCloudStorage: Boolean,
        isSDCardEvent: Boolean
    ) {
        // Card events older than the allowed day window are not requested. The day gets an empty
        // event list and is reported as loaded at once.
        if (isSDCardEvent && loadEventEmpty(startTime)) {
            val loadDate = GwTimeUtils.formatTime(startTime, "yyyy-MM-dd")
            RaltaraLogUtils.i(vmType.value, "loadDate can not load event:$loadDate")
            rvEventMap[loadDate] = arrayListOf()
            loadEventSuccessLD.postValue(loadDate)
            return
        }
        // Every other request goes through the paged server load with no cursor, so the first page
        // is fetched.
        loadSaasEvent(deviceId, startTime, endTime, validCloudStorage, null)
    }

    open fun goToAlbum(deviceId: String, path: String?, isVideo: Boolean) {
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // A missing plugin API counts the same as a true app flag, so the image viewer opens.
        // Otherwise the plugin's own album opens.
        if (pluginApi?.isPrinodexApp ?: true) {
            GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)
                ?.startImageSeeActivity(deviceId, path, isVideo)
        } else {
            GwCompoMediator.getInstance()
                .getCompoApi(IPluginApi::class.java)?.openAlbum(deviceId)
        }
    }

    override fun deleteCardPlaybackEvent(eventInfo: EventInfo) {
        val loadDate = GwTimeUtils.formatTime(eventInfo.startTime, "yyyy-MM-dd")
        // Nothing happens when the day's files were never loaded or when no file shares the
        // event's start time.
        val playbackList = playbackFileMap[loadDate] ?: return
        val index = playbackList.indexOfFirst { it.startTime == eventInfo.startTime }
        if (index != -1) {
            // Only the first file with a matching start time is removed. Posting the day key makes
            // observers redraw that day.
            playbackList.removeAt(index)
            loadEventSuccessLD.postValue(loadDate)
        }
    }

    private fun addTimeSegment(
        playbackTimeStamp: Long,
        endTime: Long,
        alarmInfo: Info.AlarmInfo,
        targetList: MutableList<Info.AlarmInfo>
    ) {
        // This guard drops both empty and reversed ranges. verifyEventInPlayback relies on it to
        // discard recording files that do not overlap an event.
        if (playbackTimeStamp >= endTime) {
            return
        }
        // The event is copied with the clipped bounds, so the stored original keeps its own times
        // and label list.
        val newAlarmInfo = Info.AlarmInfo().apply {
            alarmId = alarmInfo.alarmId
            startTime = playbackTimeStamp
            this.endTime = endTime
            imgUrl = alarmInfo.imgUrl
            labels = alarmInfo.labels.toList()
        }
        targetList.add(newAlarmInfo)
    }

    /**
     * Stays null until changeCacheAIDisplayable is first called. Callers can tell "never set"
     * apart from false.
     */
    private var _cacheAIDisplayable: Boolean? = null
    fun changeCacheAIDisplayable(aiDisplayable: Boolean) {
        _cacheAIDisplayable = aiDisplayable
    }

    val cacheAIDisplayable get() = _cacheAIDisplayable

    /**
     * Takes the hour-keyed map built by transformEventToEventInfo and flattens it into one list: a
     * title item holding the hour key, then that hour's events, with hours ordered newest first.
     */
    fun getEventEntities(eventInfoListMap: Map<String, List<EventInfo>>): List<EventItem> {
        val eventItemList = mutableListOf<EventItem>()
        if (eventInfoListMap.isNotEmpty()) {
            val entries: ArrayList<Map.Entry<String, List<EventInfo>>> =
                ArrayList(
                    eventInfoListMap.entries
                )

            // 按时间从晚到早排序
            entries.sortWith(Comparator { entry1: Map.Entry<String, List<EventInfo>>, entry2: Map.Entry<String, List<EventInfo>> ->
                (GwTimeUtils.dateToStamp(entry2.key, "yyyy-MM-dd HH:mm") - GwTimeUtils.dateToStamp(
                    entry1.key, "yyyy-MM-dd HH:mm"
                )).toInt()
            })

            // 构建EventItem列表
            for ((key, value) in entries) {
                // Blank keys and hours with no events produce neither a title nor items.
                if (TextUtils.isEmpty(key) || value.isEmpty()) {
                    continue
                }
                val eventTitle = EventTitle()
                eventTitle.title = key
                eventItemList.add(eventTitle)
                eventItemList.addAll(value)
            }
        }
        return eventItemList
    }

    override fun clearDayPlaybackList() {

    }

    override fun clearEventEntity() {

    }

    /**
     * Groups alarm events into one bucket per clock hour, keeping only events whose local types
     * overlap eventTypes. Times become seconds and each event gets a grid column index. The map
     * returned is unordered, and getEventEntities restores the order.
     */
    fun transformEventToEventInfo(
        deviceId: String,
        allEventList: List<Info.AlarmInfo>,
        eventTypes: List<Int>
    ): Map<String, List<EventInfo>> {
        RaltaraLogUtils.i(vmType.value, "getEventEntity,eventTypes:$eventTypes")
        // A HashMap loses the descending order of tempMap, which is why getEventEntities sorts the
        // keys again.
        val eventMap = java.util.HashMap<String, List<EventInfo>>()
        // 逆序
        val tempMap: MutableMap<Int, MutableList<EventInfo>> =
            TreeMap(java.util.Comparator { a: Int?, b: Int? -> b?.compareTo(a!!)!! })
        // Sorts the caller's list in place using AlarmInfo's own ordering, so each hour bucket
        // fills in that order.
        Collections.sort(allEventList)

        // The hour key is the start time cut to the top of its hour, in seconds. For example, a
        // start at 14:37:12 becomes the seconds value of 14:00 that day.
        allEventList.forEach { value ->
            val day =
                (GwTimeUtils.dateToStamp(
                    GwTimeUtils.dateFormatTime(value.startTime, "yyyy-MM-dd HH") + ":00",
                    "yyyy-MM-dd HH:mm"
                )
                        / 1000).toInt()
            // 事件
            val eventInfo = EventInfo()
            eventInfo.isVideo = value.hasVideo()
            eventInfo.imgUrl = value.imgUrl
            // Server times were turned into milliseconds by loadSaasEvent, and EventInfo takes
            // them back in seconds.
            eventInfo.startTime = value.startTime / 1000
            eventInfo.endTime = value.endTime / 1000
            eventInfo.alarmTypes.addAll(
                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                    ?.serverEventTypeToLocalTypes(deviceId, true, value.labels) ?: emptyList()
            )
            eventInfo.duration = 0
            eventInfo.isSDCardPlayBack = vmType == VMType.V_SDCARD
            eventInfo.evtCfg = value.evtCfg

            // tempMap sorts keys newest hour first through its reversed comparator. Buckets are
            // reused across events of the same hour.
            val eventInfos = tempMap[day] ?: arrayListOf()

            if (containsEventType(eventInfo.alarmTypes, eventTypes)) {
                eventInfos.add(eventInfo)
                val index = eventInfos.indexOf(eventInfo)
                // The column index is the event's position in its hour bucket, with 4 columns for
                // card playback and 3 for cloud. For example, the fifth card event in an hour gets
                // index 4 % 4 = 0.
                eventInfo.spanIndex = if (vmType == VMType.V_SDCARD) index % 4 else index % 3
                eventInfos[index] = eventInfo
            }

            // A bucket can be stored empty when no event matched the filter, and the output loop
            // below skips it.
            tempMap[day] = eventInfos
        }

        // key -> yyyy-MM-dd HH
        for ((key, value) in tempMap.entries) {
            if (value.isNotEmpty()) {
                eventMap[GwTimeUtils.dateFormatTime(key * 1000L, "yyyy-MM-dd HH") + ":00"] =
                    value
            }
        }
        return eventMap
    }

    override fun transformGEventToLocalEventEntity(eventTypes: ArrayList<Int>) {
    }

    override fun transformSaasEventToLocalEventEntity(deviceId: String, eventTypes: ArrayList<Int>) {
    }

    /**
     * Returns true when at least one of the event's local types is among the requested types. An
     * empty list on either side gives false.
     */
    private fun containsEventType(alarmTypeList: List<Int>, eventTypes: List<Int>): Boolean {
        val containsEventTypes: MutableList<Int> = java.util.ArrayList()
        alarmTypeList.forEach { alarmType: Int ->
            if (eventTypes.contains(alarmType)) {
                containsEventTypes.add(alarmType)
            }
        }
        return containsEventTypes.isNotEmpty()
    }

    /**
     * Matches each alarm event of the day against each recording file of the day, removes
     * duplicate pieces, builds ruler segments and filters the event list. It ends by posting the
     * day key, but it returns without posting when the day has no file list or no event list.
     */
    fun verifyEventInPlayback(loadDate: String) {
        // The sorted copy leaves the stored file list untouched.
        val playbackList = playbackFileMap[loadDate]?.sortedBy { it.startTime } ?: return
        val alarmInfoList = rvEventMap[loadDate] ?: return
        MainScope().launch(Dispatchers.IO) {
            val eventList: MutableList<Info.AlarmInfo> = CopyOnWriteArrayList()
            // Both lists are copied before the loops because the maps' lists can change on other
            // threads while this coroutine runs.
            ArrayList(alarmInfoList).forEach { alarmInfo ->
                ArrayList(playbackList).forEach { localFile ->
                    val startTime = alarmInfo.startTime
                    val endTime = alarmInfo.endTime
                    val localPlaybackStartTime = localFile.startTime
                    val localPlaybackEndTime = localFile.endTime
                    when (vmType) {
                        VMType.V_CLOUD -> {
                            // Cloud keeps only events with video and break events. The piece runs
                            // from the event start to the file end, and is dropped when the event
                            // starts at or after that end.
                            if (alarmInfo.hasVideo() || isBreakEvent(alarmInfo)) {
                                addTimeSegment(startTime, localPlaybackEndTime, alarmInfo, eventList)
                            }
                        }

                        VMType.V_SDCARD -> {
                            // Card events are clipped to the overlap with the file. For a file
                            // from 10:00 to 10:10, an event from 09:58 to 10:02 gives 10:00–10:02,
                            // and an event from 10:08 to 10:12 gives 10:08–10:10. An event from
                            // 11:00 to 11:05 gives 11:00–10:10, which addTimeSegment discards.
                            if (localPlaybackStartTime <= startTime) {
                                when {
                                    endTime >= localPlaybackEndTime -> {
                                        addTimeSegment(
                                            startTime,
                                            localPlaybackEndTime,
                                            alarmInfo,
                                            eventList
                                        )
                                    }

                                    endTime < localPlaybackEndTime -> {
                                        addTimeSegment(startTime, endTime, alarmInfo, eventList)
                                    }

                                    else -> {
                                        RaltaraLogUtils.i(vmType.value, "verifyEventInPlayback")
                                    }
                                }
                            } else if (endTime <= localPlaybackEndTime) {
                                // The event starts before the file and ends inside it, so the
                                // piece begins at the file start.
                                addTimeSegment(localPlaybackStartTime, endTime, alarmInfo, eventList)
                            } else {
                                addTimeSegment(
                                    localPlaybackStartTime,
                                    localPlaybackEndTime,
                                    alarmInfo,
                                    eventList
                                )
                            }
                        }
                    }
                }
            }

            // 过滤重复数据
            val validAlarmInfoList: MutableList<Info.AlarmInfo> = ArrayList()
            // One event can overlap several files, or be matched more than once with the same
            // bounds. The key of alarm id plus start plus end keeps only the first copy of each
            // piece.
            val validEventId = java.util.HashSet<String>()
            eventList.forEach { alarmInfo ->
                val key = "${alarmInfo.alarmId}-${alarmInfo.startTime}-${alarmInfo.endTime}"
                if (validEventId.add(key)) {
                    validAlarmInfoList.add(alarmInfo)
                }
            }
            // 打标签&生成录像时间轴数据
            val playbackVideoList = mutableListOf<PlaybackVideoData>()
            // Break events never appear on the cloud timeline, but they stay in the cloud event
            // list below.
            validAlarmInfoList.forEach { alarmInfo ->
                if (vmType == VMType.V_CLOUD && isBreakEvent(alarmInfo)) {
                    // 断网告警录像时间轴不显示
                } else {
                    // Each local type of an event adds its own segment, so one event with several
                    // labels draws several segments over the same range. No segments are added
                    // when the device list API is missing.
                    GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                        ?.serverEventTypeToLocalTypes(deviceId, true, alarmInfo.labels)
                        ?.forEach { eventType ->
                            playbackVideoList.add(
                                PlaybackVideoData(
                                    alarmInfo.startTime + timeZoneStamp,
                                    alarmInfo.endTime + timeZoneStamp,
                                    getTimeBarType(eventType)
                                )
                            )
                        }
                }
            }

            // tf云录像过滤告警盒子
            val localValidEventIds = eventList.map { it.alarmId }.toSet()
            // The cloud list keeps every fetched event. The card list keeps only events that
            // produced at least one clipped piece, that is, events that overlap a recording.
            val finalRvEventList = if (vmType == VMType.V_CLOUD) {
                alarmInfoList
            } else {
                alarmInfoList.filter {
                    localValidEventIds.contains(it.alarmId)
                }
            }
            RaltaraLogUtils.d(
                vmType.value,
                "rvEvent size: ${finalRvEventList.size}, ruler eventSize:${playbackVideoList.size} for date $loadDate"
            )
            // The maps are written on the main thread so UI readers see the day's ruler and event
            // lists replaced together.
            launch(Dispatchers.Main) {
                rulerEventMap[loadDate] = playbackVideoList
                rvEventMap[loadDate] = finalRvEventList.toMutableList()
                loadEventSuccessLD.postValue(loadDate)
            }
        }
    }

    // 告警类型转换为时间轴片段类型
    private fun getTimeBarType(alarmType: Int): Int {
        // Turns a local alarm type into a segment type for the timeline. Unlisted types fall back
        // to 1.
        return when (alarmType) {
            63 -> 3
            40 -> 8
            104 -> 5
            103 -> 6
            105 -> 7
            61 -> 4
            106 -> 9
            107 -> 10
            108 -> 11
            110 -> 14
            111 -> 15
            112 -> 13
            else -> 1
        }
    }

    /**
     * Returns the localized weekday name for a millisecond timestamp, using the device's default
     * calendar and time zone.
     */
    override fun getWeek(timeStamp: Long): String? {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timeStamp)
        // Calendar numbers days from Sunday as 1 to Saturday as 7, so subtracting 1 gives indexes
        // 0 to 6 into the array below.
        var dayOfWeek = calendar[Calendar.DAY_OF_WEEK] - 1
        if (dayOfWeek < 0) {
            dayOfWeek = 0
        }
        val weekDay: Array<String?> = arrayOf(
            AppEnv.APP.getString(R_2.string.AA2431),
            AppEnv.APP.getString(R_2.string.AA2425),
            AppEnv.APP.getString(R_2.string.AA2426),
            AppEnv.APP.getString(R_2.string.AA2427),
            AppEnv.APP.getString(R_2.string.AA2428),
            AppEnv.APP.getString(R_2.string.AA2429),
            AppEnv.APP.getString(R_2.string.AA2430)
        )
        return weekDay[dayOfWeek]
    }

    /**
     * Called when list scrolling stops. The window is shown again only if it was shown earlier and
     * has not yet been closed.
     */
    fun recyclerViewScrollIdleShowIssueWindow(activity: Activity, issueType: HelpIssueType) {
        RaltaraLogUtils.i(vmType.value, "recyclerViewScrollIdleShowIssueWindow, showHelpWindow:$showHelpWindow")
        if (showHelpWindow) {
            showIssueWindow(activity, issueType)
        }
    }

    /**
     * The flag is set before the window is requested, and the window's close callback clears it.
     * When the task API is missing, the flag stays true.
     */
    fun showIssueWindow(activity: Activity, issueType: HelpIssueType) {
        showHelpWindow = true
        GwCompoMediator.getInstance().getCompoApi(IBackstageTaskApi::class.java)
            ?.createOrShowErrorIssueWindow(activity, issueType, deviceId, true) {
                showHelpWindow = false
            }
    }

    /**
     * Forwards to the task API, and does nothing when that API is missing.
     */
    fun showOrHideCustomServerWindow(show: Boolean) {
        if (show) {
            GwCompoMediator.getInstance()
                .getCompoApi(IBackstageTaskApi::class.java)?.showCustomServerWindow()
        } else {
            GwCompoMediator.getInstance()
                .getCompoApi(IBackstageTaskApi::class.java)?.hideCustomServerWindow()
        }
    }

    /**
     * Passes true to the task API call, and does nothing when that API is missing.
     */
    fun dismissIssueWindow() {
        GwCompoMediator.getInstance()
            .getCompoApi(IBackstageTaskApi::class.java)?.dismissOrHideErrorIssueWindow(true)
    }

    /**
     * Turns "yyyy-MM" into the first and last millisecond of that month in the default time zone.
     * Text without exactly one dash, or with parts that are not numbers, gives (0, 0).
     */
    fun getCurrentMonthRange(monthYear: String): Pair<Long, Long> {
        val stringData = monthYear.split("-")
        if (stringData.size != 2) {
            return Pair(0, 0)
        }
        val year = stringData[0].toIntOrNull() ?: return Pair(0, 0)
        val month = stringData[1].toIntOrNull() ?: return Pair(0, 0)
        // 获取月份的第一天
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        // Calendar months start at 0, so month 2 is stored as 1.
        calendar.set(Calendar.MONTH, month - 1) // 月份从0开始
        calendar.set(Calendar.DAY_OF_MONTH, 1) // 第一天
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val firstDay = calendar.timeInMillis

        // 获取月份的最后一天
        calendar.add(Calendar.MONTH, 1) // 进入下一个月份
        // Stepping one month ahead from day 1 and then back one day lands on the last day of the
        // month. For month 2 of a leap year this is day 29.
        calendar.add(Calendar.DAY_OF_MONTH, -1) // 减去一天，得到该月的最后一天
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val lastDay = calendar.timeInMillis
        return Pair(firstDay, lastDay)
    }

    /**
     * Only checks whether the day key is present, so a day stored with an empty file list still
     * counts as loaded.
     */
    fun dayHaveLoadPlayback(dateTimeStamp: Long): Boolean {
        val key = GwTimeUtils.formatTime(dateTimeStamp, "yyyy-MM-dd")
        return playbackFileMap.containsKey(key)
    }

    /**
     * The day chosen in the date strip: its recordings load (from the cache when the day is
     * loaded already) and play.
     */
    fun dateSelectLoad(time: Long) {
        loadPlayback(deviceId, GwTimeUtils.getTodayStart(time), GwTimeUtils.getTodayEnd(time), startPlay = true)
    }

    /**
     * Pull to refresh: the day's recordings and events are dropped and asked for again.
     */
    fun dateSelectLoadRefresh(time: Long) {
        val loadDate = GwTimeUtils.formatTime(time, "yyyy-MM-dd")
        // Removing the day's event list as well makes the next loadSaasEvent start from a new
        // empty list instead of adding to the old one.
        playbackFileMap.remove(loadDate)
        rvEventMap.remove(loadDate)
        dateSelectLoad(time)
    }

    /**
     * Tells whether startTime lies outside the window of days for which card events can be
     * fetched. The account's setting is used only for a known 4G device whose cloud service has
     * expired and when the setting is positive. Otherwise the device's picDays applies, or 3 when
     * the device is unknown.
     */
    private fun loadEventEmpty(startTime: Long) : Boolean {
        var cloudPlaybackDays =
            GwCompoMediator.getInstance()
                .getCompoApi(AccountRaltaraSPApi::class.java)?.getSDPlaybackEventDays() ?: 0
        val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(deviceId)
        RaltaraLogUtils.i(vmType.value, "loadEventEmpty, cloudPlaybackDays:$cloudPlaybackDays, picDays:${contact?.picDays}, loadStartTime:$startTime")
        if (contact == null || DeviceUtils.is4GDevice(contact).not() || contact.isCloudExpire.not() || cloudPlaybackDays <= 0) {
            cloudPlaybackDays = contact?.picDays ?: 3
        }
        // Compares whole days. With a window of 3 days the limit is 2 × 86,400,000 ms: a day two
        // days back gives exactly that value and still loads, while a day three days back gives
        // 259,200,000 and counts as empty.
        return (GwTimeUtils.getTodayStart(System.currentTimeMillis()) - GwTimeUtils.getTodayStart(startTime)) > (cloudPlaybackDays - 1) * 24 * 3600 * 1000L
    }

    /**
     * Fetches one page of the day's events and calls itself with the last alarm id as the cursor
     * until the last page. Every page is added to one shared list that is stored under the day
     * key.
     */
    private fun loadSaasEvent(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        validCloudStorage: Boolean,
        lastAlarmId: String?
    ) {
        val loadDate = GwTimeUtils.formatTime(startTime, "yyyy-MM-dd")
        // New pages are added to whatever list the map already holds for this day. The recursive
        // calls find the list stored by the previous page and keep adding to it.
        val finalEventList: MutableList<Info.AlarmInfo> = rvEventMap[loadDate] ?: ArrayList()
        RaltaraLogUtils.i(vmType.value, "loadSaasEvent startTime:$startTime, endTime:$endTime, lastAlarmId:$lastAlarmId")
        // The server takes seconds and the device id as a number. When the account or HTTP service
        // is missing, nothing is requested and no result is ever posted.
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService?.getAIEventList(
            deviceId.strToLong(),
            startTime / 1000,
            endTime / 1000,
            MAX_LOAD_EVENT_PAGE_SIZE,
            lastAlarmId,
            arrayOf<String>(),
            validCloudStorage,
            object : SubscriberListener {
                override fun onStart() {

                }

                override fun onSuccess(result: JsonObject) {
                    RaltaraLogUtils.longLog(vmType.value, "loadSaasEvent response:$result")
                    var eventList: List<Info.AlarmInfo>
                    var pageEnd: Boolean = true
                    val iotEventInfo = GsonKit.jsonToEntity(result.toString(), IotEventInfo::class.java)
                    pageEnd = iotEventInfo?.info?.pageEnd ?: true
                    eventList = iotEventInfo?.info?.alarmInfoList ?: emptyList()
                    eventList.forEach { eventInfo ->
                        eventInfo.startTime *= 1000
                        eventInfo.endTime *= 1000
                    }

                    finalEventList.addAll(eventList)

                    rvEventMap[loadDate] = finalEventList

                    // The day is verified once the server reports the last page, or when a page
                    // comes back empty, so paging cannot loop on empty results.
                    if (pageEnd) {
                        verifyEventInPlayback(loadDate)
                    } else if (eventList.isNotEmpty()) {
                        loadSaasEvent(deviceId, startTime, endTime, validCloudStorage, eventList[eventList.size - 1].alarmId)
                    } else {
                        verifyEventInPlayback(loadDate)
                    }
                }

                override fun onFail(error: Throwable) {
                    // On failure the pages gathered so far are kept and verified, so the screen
                    // still gets a result for the day.
                    rvEventMap[loadDate] = finalEventList
                    verifyEventInPlayback(loadDate)
                }
            })
    }

    /**
     * Picks where to start playing on the day of startPlayTime, or of now when it is 0. It returns
     * startPlayTime when a file covers it. Otherwise it returns the point 60 s of recording before
     * the day's end, or the first file's start when less than 60 s is recorded. It returns null
     * when the day has no files.
     */
    fun getFirstLoadPlayTime(startPlayTime: Long): Long? {
        val loadDateTimeStamp = if (startPlayTime == 0L) { System.currentTimeMillis() } else { startPlayTime }
        val day = GwTimeUtils.dateFormatTime(loadDateTimeStamp, "yyyy-MM-dd")
        val getLocalFileList = playbackFileMap[day] ?: return null
        if (getLocalFileList.isEmpty()) return null
        if (getLocalFileList.size > 1) {
            // Sorting happens in place, so the day's list in playbackFileMap stays ordered by
            // start time afterwards.
            getLocalFileList.sortBy { it.startTime }
        }
        val verifyTime = verifyHaveFile(startPlayTime, getLocalFileList)
        RaltaraLogUtils.i(vmType.value, "verifyTime:$verifyTime")
        if (verifyTime != null) {
            return verifyTime
        }
        var duration = 0L
        var playTime = 0L
        // Walks the files backward, adding up their lengths. Example: the last file runs
        // 10:00:00–10:00:40 and the one before runs 9:59:00–9:59:50. After the last file the total
        // is 40 s. After the earlier one it is 90 s, so playTime = 9:59:50 − 60 s + 40 s =
        // 9:59:30, which leaves 20 s plus 40 s of playback.
        for (i in getLocalFileList.size - 1 downTo 0) {
            val startTime = getLocalFileList[i].startTime
            val endTime = getLocalFileList[i].endTime
            val lastDuration = duration
            duration += endTime - startTime
            if (duration >= 60 * 1000L) {
                playTime = endTime - 60 * 1000L + lastDuration
                break
            }
        }
        RaltaraLogUtils.i(vmType.value, "playTime:$playTime, firstPlayTime:${getLocalFileList[0].startTime}")
        // A playTime of 0 means the files add up to less than 60 s, so playback starts at the
        // beginning of the first file.
        return if (playTime == 0L) {
            getLocalFileList[0].startTime
        } else {
            playTime
        }
    }

    /**
     * Returns startPlayTime when any file covers it, with both ends included. A startPlayTime of 0
     * always gives null.
     */
    private fun verifyHaveFile(startPlayTime: Long, getLocalFileList: List<LocalPlaybackFile>) : Long? {
        if (startPlayTime == 0L) return null
        val findPlayback = getLocalFileList.find {
            startPlayTime <= it.endTime && it.startTime <= startPlayTime
        }
        return if (findPlayback != null) {
            startPlayTime
        } else {
            null
        }
    }

    /**
     * Picks the file to play near scrollEndTime and posts the play position on startPlayLD, or
     * posts true on dayNotHaveFileLD when there is none.
     */
    fun getNearlyPlaybackFile(scrollEndTime: Long, findOtherDayFile: Boolean) {
        // 如果有文件，加载视频
        // 如果没有文件，获取最近的一个文件
        RaltaraLogUtils.i(vmType.value, "getNearlyPlaybackFile:scrollEndTime:$scrollEndTime")
        MainScope().launch(Dispatchers.IO) {
            // 播放文件
            val ruleMap =  playbackFileMap.mapValues {
                it.value.toList()
            }
            // 当前天
            val currentDayStr = GwTimeUtils.formatTime(scrollEndTime, "yyyy-MM-dd")
            var selectFile: LocalPlaybackFile? = null
            if (ruleMap.containsKey(currentDayStr)) {
                // 当前天
                selectFile = ruleMap[currentDayStr]?.find { scrollEndTime in it.startTime..it.endTime }
                // When no file on the day covers the time, the file with the nearest start or end
                // is chosen. The search of other days therefore runs only when the day has no
                // entry or an empty list.
                if (selectFile == null) {
                    // 当前天距离最近的文件
                    selectFile = ruleMap[currentDayStr]
                        ?.minByOrNull {
                            minOf(Math.abs(it.startTime - scrollEndTime), Math.abs(it.endTime - scrollEndTime))
                        }
                }
            }

            // Across all loaded days, the candidates are the last file that ends before the time
            // and the first file that starts after it.
            if (selectFile == null && findOtherDayFile) {
                // 循环变成一维数组
                val dateFileList = ruleMap.flatMap {
                    it.value
                }.sortedBy { it.startTime }
                val futureFile: LocalPlaybackFile? = dateFileList.firstOrNull { it.startTime > scrollEndTime }
                val prevFile: LocalPlaybackFile? = dateFileList.lastOrNull { it.endTime < scrollEndTime }

                if (prevFile != null || futureFile != null) {
                    selectFile = if (prevFile == null) {
                        futureFile
                    } else if (futureFile == null) {
                        prevFile
                    } else {
                        // The closer of the two wins, and a tie goes to the later file. For
                        // example, at 12:00 a file ending 11:50 is 10 min away and one starting
                        // 12:05 is 5 min away, so the later file is chosen.
                        if (scrollEndTime - prevFile.endTime < futureFile.startTime - scrollEndTime) {
                            prevFile
                        } else {
                            futureFile
                        }
                    }
                }
            }

            RaltaraLogUtils.i(vmType.value, "selectFile:$selectFile")
            launch(Dispatchers.Main) {
                if (selectFile != null) {
                    // Play from the scrolled time when the chosen file covers it. Otherwise play
                    // from the chosen file's start.
                    if (scrollEndTime in selectFile.startTime..selectFile.endTime) {
                        startPlayLD.postValue(scrollEndTime)
                    } else {
                        startPlayLD.postValue(selectFile.startTime)
                    }
                    dayNotHaveFileLD.postValue(false)
                } else {
                    dayNotHaveFileLD.postValue(true)
                }
            }
        }
    }

    abstract fun swapVideoView(firstVideoViewId: Int, secondVideoViewId: Int)

    fun go2IssueWeb() {
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        // Outside the Prinodex app the plugin's helper page is shown. Inside it, a device id is
        // required to build the issue URL, which carries the current time in seconds.
        if (!inPrinodexApp(pluginApi)) {
            pluginApi?.openHelperPage()
        } else if (deviceId.isNotEmpty()) {
            val helpIssueType = if (vmType == VMType.V_SDCARD) {
                HelpIssueType.ISSUE_CARD_PLAYBACK.value
            } else {
                HelpIssueType.ISSUE_CLOUD_PLAYBACK.value
            }
            val webServerUrl = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl
            val url = webServerUrl?.getIssueUrl(helpIssueType, deviceId, System.currentTimeMillis() / 1000)
            // Nothing opens when the debug API or its web server URL is missing.
            if (url != null) {
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                    ?.startWebActivity(AppEnv.APP, url, deviceId)
            }
        }
    }

    /**
     * The lifecycle callbacks only forward to the default implementations.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
