/*
 * Collects statistics events in memory and uploads them in batches, either through the uploader
 * passed to initStat or through the platform's report function. Callers push events directly, or
 * pair onEventStart with onEventEnd for duration events. Each push is queued on a single-lane
 * coroutine scope that adds the event and trims the backlog to the three newest. It then uploads
 * when the event is high priority and within the real-time quota, or when the upload interval has
 * passed since the stored last upload time. initStat loads the stored backlog once and schedules a
 * delayed first push. A successful upload clears the sent events and the stored backlog and
 * records the upload time.
 */
package com.landalia.gwstatistics

import com.landalia.gwstatistics.api.DataStorageAbility
import com.landalia.gwstatistics.api.UploadAbility
import com.landalia.gwstatistics.constant.LogLevel
import com.landalia.gwstatistics.entity.Event
import com.landalia.gwstatistics.entity.EventPriority
import com.landalia.gwstatistics.entity.EventType
import com.landalia.gwstatistics.entity.GwEvent
import com.landalia.gwstatistics.entity.UploadStrategy

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json

@OptIn(ExperimentalSerializationApi::class)
object GWStatisticsManager {
    private const val TAG = "GWStatisticsManager"
    /**
     * Holds the time of the last successful upload in milliseconds, as a decimal string.
     */
    private const val LAST_UPLOAD_TIME_KEY = "last_upload_time_key"
    private const val SYS_TYPE_KEY = "app.stat"
    /**
     * Key of the serialized GwEvent.Data backlog that loadData reads at startup.
     */
    private const val UN_PUSH_EVENT_RECORD_KEY = "un_push_event_record_key"

    /**
     * 应用环境数据
     */
    var appContextData: AppContextData? = null
        set(value) {
            field = value
            platform.log(LogLevel.INFO, TAG, "setAppContextData value:$field")
        }

    /**
     * 数据存储接口，为空则使用平台默认实现
     */
    var dataStorageImpl: DataStorageAbility? = null
        get() {
            // Falls back to the platform store whenever nothing is set, so assigning null restores
            // the default.
            return field ?: platform.dataStore
        }
        set(value) {
            field = value
            platform.log(LogLevel.INFO, TAG, "setDataStorageImpl value:$field")
        }

    /**
     * JSON解析工具
     */
    private val jsonKit = kotlinx.serialization.json.Json {
        // Default values are written out and null properties are left out; on input, unknown keys
        // and lenient syntax are accepted, so records with extra fields still decode.
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
        // JSON 中不包含类名
        classDiscriminatorMode = ClassDiscriminatorMode.NONE
        explicitNulls = false
    }

    /**
     * Must stay above the init block: properties initialize in textual order, and the
     * appContextData setter logs through platform.
     */
    private val platform: Platform = getPlatform()

    init {
        appContextData = platform.appContext
    }

    /**
     * 初始化
     */
    private var isInit = false

    /**
     * 批量推送配置信息
     */
    var uploadStrategy: UploadStrategy = UploadStrategy()

    /**
     * 未推送的统计事件
     */
    private val unPushEventList = mutableListOf<Event>()

    /**
     * 未结束的事件（时长类型才能记录）
     */
    private val noEndEventList = mutableListOf<Event>()

    /**
     * 上传次数
     */
    private var uploadedCount = 0

    /**
     * 处理平台差异化：三方数据上报接口，为空则默认平台接口
     */
    private var reportImpl: UploadAbility? = null

    /**
     * 初始化统计
     * @param reportAbility 三方数据上报接口
     * @param dataStorage 三方数据存储接口，为空使用默认平台实现
     */
    fun initStat(
        reportAbility: UploadAbility,
        dataStorage: DataStorageAbility? = null
    ) {
        reportImpl = reportAbility
        if (dataStorage != null) {
            dataStorageImpl = dataStorage
        }
        // Uploader and storage are replaced on every call, but the cache load and the initial push
        // run only on the first call.
        if (!isInit) {
            isInit = true
            // 加载缓存
            loadData()
            // 判断是否需要推送
            if (allowPush()) {
                platform.log(LogLevel.INFO, TAG, "initStat start push")
                pushTaskScope.launch {
                    delay(3000)
                    pushImpl()
                }
            }
        }
    }

    /**
     * 开始记录一个推送数据
     */
    fun onEventStart(event: Event) {
        if (event.evtId.type != EventType.DURATION) {
            platform.log(LogLevel.ERROR, TAG, "onEventStart evtId:${event.evtId} is not duration event")
            return
        }
        // A second start for an id that is already running is ignored, so the first start time is
        // kept.
        if (noEndEventList.any { it.evtId == event.evtId }) {
            platform.log(LogLevel.WARN, TAG, "onEventStart evtId:${event.evtId} already exist and is running")
            return
        }
        noEndEventList.add(event)
    }

    /**
     * 结束记录一个推送数据
     */
    fun onEventEnd(event: Event) {
        if (event.evtId.type != EventType.DURATION) {
            platform.log(LogLevel.ERROR, TAG, "onEventEnd evtId:${event.evtId} is not duration event")
            return
        }
        val startEvent = noEndEventList.find {
            it.evtId == event.evtId
        }
        try {
            if (startEvent != null) {
                // The start record is removed before the time check, so an end earlier than its
                // start discards the pair.
                noEndEventList.remove(startEvent)
                if (event.time < startEvent.time) {
                    platform.log(
                        LogLevel.ERROR,
                        TAG,
                        "onEventEnd evtId:${event.evtId} time is less than start time"
                    )
                    return
                }
                // Turns the end timestamp into a duration, e.g. a start at 1000 and an end at 4000
                // push an event whose time is 3000.
                event.time -= startEvent.time
                pushEvent(event)
            } else {
                platform.log(LogLevel.WARN, TAG, "onEventEnd evtId:${event.evtId} not record start")
            }
        } catch (e: Exception) {
            platform.log(LogLevel.ERROR, TAG, "onEventEnd exception:$e")
        }
    }

    /**
     * 推送一个统计事件
     */
    fun pushEvent(event: Event) {
        platform.log(LogLevel.INFO, TAG, "pushEvent:${jsonKit.encodeToString(event)}")
        // The log line runs on the caller's thread; adding, trimming and the push decision run on
        // the single-lane scope, in order with uploads.
        pushTaskScope.launch {
            unPushEventList.add(event)
            filterExpiredEvent()
            if (allowPush(event)) {
                pushImpl()
            } else {
                platform.log(LogLevel.INFO, TAG, "pushEvent arrive limit($uploadedCount), cache event")
                cacheEvent(unPushEventList)
            }
        }
    }

    /**
     * 立即推送
     */
    fun syncPush() {
        platform.log(LogLevel.INFO, TAG, "syncPush")
        // Skips allowPush; pushImpl still does nothing while an upload is running or the backlog
        // is empty.
        pushTaskScope.launch { pushImpl() }
    }

    /**
     * 判断是否需要推送数据
     * 1：高优先级事件且上传次数未达到[UploadStrategy.realTimeUploadCount]
     * 2：距离上次上报时间超过[UploadStrategy.uploadInterval]
     */
    private fun allowPush(event: Event? = null): Boolean {
        if (unPushEventList.isEmpty()) {
            return false
        }
        // A missing event counts as LOW, so calls without an event rely only on the interval rule.
        val eventPriority = event?.evtId?.priority ?: EventPriority.LOW
        // uploadedCount counts only successful uploads, so high-priority events upload at once
        // until that many successes reach realTimeUploadCount.
        if (eventPriority >= EventPriority.HIGH && uploadedCount < uploadStrategy.realTimeUploadCount) {
            // 允许实时上报
            return true
        }
        // A missing or non-numeric stored time becomes 0.
        val lastPushTime = try {
            dataStorageImpl?.getData(LAST_UPLOAD_TIME_KEY)?.toLong() ?: 0L
        } catch (e: Exception) {
            0L
        }
        val currentTime = platform.currentTimeMillis()
        // E.g. last upload 10000, now 70000, interval 60000: 60000 >= 60000, so the push is
        // allowed.
        return currentTime - lastPushTime >= uploadStrategy.uploadInterval
    }

    /**
     * 执行上报（单线程）
     */
    private var pushTask: Job? = null
    /**
     * limitedParallelism(1) runs this scope's coroutines one at a time, so list changes and push
     * checks never overlap; the standalone Job ties the scope to no caller's lifecycle.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val pushTaskScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + Job())

    private fun pushImpl() {
        // Only one upload at a time; events added meanwhile wait for the next push. Callers run
        // on the single-lane push scope, so two pushes cannot both pass this check.
        if (pushTask != null && pushTask!!.isActive) {
            platform.log(LogLevel.WARN, TAG, "pushImpl task is running, please try again later")
            return
        }
        // The task stays active while it awaits the report result, which turns away later pushImpl
        // calls until the callback arrives.
        pushTask = pushTaskScope.launch {
            if (unPushEventList.isEmpty()) {
                platform.log(LogLevel.WARN, TAG, "pushImpl unPushEventList is empty")
                return@launch
            }
            // 组装数据
            val data = GwEvent.Data(appContextData ?: AppContextData(), unPushEventList.toList())
            val value = GwEvent(data)
            val jsonString = jsonKit.encodeToString(value)
            if (jsonString.isEmpty()) {
                platform.log(LogLevel.ERROR, TAG, "pushImpl entity transform to json is failure")
                return@launch
            }
            // 响应结果
            val callback: (Boolean) -> Unit = { ret ->
                if (ret) {
                    uploadedCount += 1
                }
                platform.log(
                    LogLevel.INFO,
                    TAG,
                    "pushImpl uploaded count:$uploadedCount ret: $ret \ndata:${jsonString}"
                )
                if (ret) {
                    // On success, the uploaded events leave memory, the stored record is cleared
                    // and the upload time saved; on failure the events stay in memory for the next push.
                    unPushEventList.removeAll { e -> data.evts.any { it === e } }
                    dataStorageImpl?.removeData(UN_PUSH_EVENT_RECORD_KEY)
                    dataStorageImpl?.saveData(LAST_UPLOAD_TIME_KEY, "${platform.currentTimeMillis()}")
                } else {
                    cacheEvent(unPushEventList)
                }
            }
            val reportProcess: (String, callback: (Boolean) -> Unit) -> Unit
            // Prefers the uploader given to initStat, otherwise the platform's report.
            if (reportImpl != null) {
                reportProcess = reportImpl!!::uploadEvent
            } else {
                platform.log(LogLevel.DEBUG, TAG, "platform::report")
                reportProcess = platform::report
            }
            // Suspends until the reporter calls back; CompletableDeferred ignores completions
            // after the first, and if no callback ever comes the task stays active and every later
            // push returns early.
            val done = CompletableDeferred<Boolean>()
            // The JSON object is wrapped in square brackets, so reporters receive an array holding
            // one GwEvent.
            reportProcess("[$jsonString]") { done.complete(it) }
            callback(done.await())
        }
    }

    /**
     * 是否启用本地文件缓存
     */
    private const val USE_FILE_CACHE = false

    /**
     * 加载缓存数据
     */
    private fun loadData() {
        platform.log(LogLevel.INFO, TAG, "loadData start")
        // The stored backlog decodes as GwEvent.Data, and its events are appended after any
        // already in memory.
        val cacheData = dataStorageImpl?.getData(UN_PUSH_EVENT_RECORD_KEY)
        if (cacheData != null) {
            platform.log(LogLevel.INFO, TAG, "loadData cache data:$cacheData")
            val data = jsonKit.decodeFromString<GwEvent.Data>(cacheData)
            unPushEventList.addAll(data.evts)
        } else {
            platform.log(LogLevel.INFO, TAG, "loadData cache data is empty")
        }
    }

    /**
     * 缓存事件
     */
    @OptIn(ExperimentalSerializationApi::class)
    private fun cacheEvent(list: List<Event>) {
        // The list is not stored; the method only logs, so nothing is written under
        // UN_PUSH_EVENT_RECORD_KEY.
        platform.log(LogLevel.WARN, TAG, "cacheEvent failure:file cache is closed")
    }

    /**
     * 过滤过期事件
     */
    private fun filterExpiredEvent() {
        // Drops the oldest first until three remain, e.g. five queued events lose the first two.
        while (unPushEventList.size > 3) {
            unPushEventList.removeAt(0)
        }
    }
}
