/*
 * Loads, caches, filters and deletes cloud playback events, and builds playback streams and
 * timeline segments, for screens that pass in a LifecycleOwner and an HttpResultObserver. Event
 * pages come from PlaybackManager in pages of PAGE_SIZE, using the alarmId of the last item of the
 * previous page as the cursor. Each page is post-processed on CloudPlaybackCache's single-thread
 * pool, stored as JSON in CloudPlaybackCache.cloudTimeDataMap, and delivered on the main thread.
 * Later filtered loads read those cached pages back, filter them off the main thread with RxJava,
 * and fetch more pages when a filter leaves nothing. The shared state is the paging cursor
 * nextPageAlarmId, guarded by cursorGeneration, plus the CloudPlaybackCache and FaceInfoCache
 * singletons.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.data.FaceInfoCache
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.entity.CloudFullEventEntity
import com.peldelia.iotplugin.entity.CloudPlayM3u8Entity
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.CloudSpeedPlayM3u8Info
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.entity.FullEventInfoEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.entity.PlaybackInfoSingleEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.JsonTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.EventDownloadMgr
import com.peldelia.iotplugin.ui.playback.PlaybackManager
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.Collections
import java.util.Random

/**
 * Holds no per-screen data of its own beyond the paging cursor and retry counter; cached pages
 * live in CloudPlaybackCache, so they outlive this ViewModel and are shared with any other
 * instance.
 */
class CloudPlaybackModel : ViewModel() {

    private val mPlaybackManager by lazy {
        PlaybackManager()
    }

    private val mEventDownloadMgr by lazy {
        EventDownloadMgr()
    }

    /**
     * Main-looper handler; filter results and cached-page results are posted through it so
     * listeners run on the UI thread even when filtering finished on an io thread.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Paging cursor sent with every loadCouldData request; null asks for the first page. It is set
     * from the last item of the last raw page, before any filtering.
     */
    internal var nextPageAlarmId: String? = null

    /**
     * Bumped whenever the cursor is reset; disposeCouldData captures it before going async and
     * only moves the cursor if it still matches, so a response that arrives after a reset cannot
     * restore a stale cursor.
     */
    private var cursorGeneration = 0

    /**
     * Counts consecutive fetches made by loadMaxThreeData; loadCompositeData resets it to 0 before
     * the first one, so that call raises it to 1.
     */
    internal var currentLoadThreeTime: Int = 0

    fun getCloudStatus(owner: LifecycleOwner, listener: IResultListener<String>, isNotify: Boolean = false) {
        mPlaybackManager.getCloudStatus(owner, listener, isNotify)
    }

    /**
     * Each call creates a fresh StateLiveData observed for the owner's lifetime, so repeated calls
     * register independent observers instead of sharing one.
     */
    fun getCloudStorageEnable(owner: LifecycleOwner, isEnable: (Boolean) -> Unit) {
        val changeItemValueState = StateLiveData<Int>()
        changeItemValueState.observe(owner, CloudStorageEnableObserver(isEnable))
        DeviceReadModel.INSTANCE.loadUploadVideo(changeItemValueState)
    }

    /**
     * Always asks for the first page (cursor null) and does not touch nextPageAlarmId or the cache
     * here; what happens with the result is left to CouldDataFirstObserver.
     */
    fun loadCouldDataFirst(owner: LifecycleOwner, observer: HttpResultObserver<CloudPlaybackEntity>, startTime: Long, endTime: Long) {
        val subscriber = HttpVMSubscriber(CloudPlaybackEntity::class.java)
        subscriber.mutableLiveData.observe(
            owner,
            CouldDataFirstObserver(observer, this).observer
        )
        mPlaybackManager.loadCouldPlaybackInfo(
            TimeTools.getTimeLength10(startTime),
            TimeTools.getTimeLength10(endTime), PAGE_SIZE, null, subscriber
        )
    }

    fun loadCouldEventData(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudPlaybackEntity>,
        startTime: Long,
        endTime: Long,
        alarmTypeArrays: MutableList<Int>,
        faceId: Long,
        isLoadMore: Boolean,
        forceRefresh: Boolean
    ) {
        RaltaraLogUtils.i(TAG, "loadCouldEventData startTime $startTime endTime$endTime")
        // Cached pages are grouped per query start time; the inner map is keyed by page cursor and
        // holds page JSON.
        val timeDataMap = CloudPlaybackCache.cloudDataMap[startTime]
        var clearCache = false
        // A missing or empty entry for this start time, or forceRefresh, resets the cursor and
        // cache before loading.
        if (timeDataMap == null || timeDataMap.isEmpty() || forceRefresh) {
            RaltaraLogUtils.i(TAG, "loadCouldEventData isClear true")
            clearCache = true
        } else {
            RaltaraLogUtils.i(TAG, "loadCouldEventData isClear false")
            // Otherwise one randomly chosen item per cached page is compared with startTime after
            // normalising both to 13 digits; the first mismatch forces a reset. A page with no
            // items is skipped, so cached data with only empty pages is kept.
            for (key in timeDataMap.keys) {
                val jsonStr = timeDataMap[key] ?: continue
                val type = object : TypeToken<CloudPlaybackEntity>() {}.type
                val entity: CloudPlaybackEntity? = JsonTools.jsonToEntityWithType(jsonStr, type)
                val ptList = entity?.list ?: mutableListOf()
                if (ptList.size <= 0) {
                    continue
                }
                val randomIndex = Random().nextInt(ptList.size)
                val item = ptList[randomIndex]
                if (TimeTools.getTimeLength13(item.startTime) != TimeTools.getTimeLength13(startTime)) {
                    clearCache = true
                    break
                }
            }

        }
        RaltaraLogUtils.i(TAG, "loadCouldEventData isClear $clearCache")
        if (clearCache) {
            // Incrementing the generation together with clearing the cursor, under the same lock
            // as disposeCouldData, invalidates any page still being processed for the old query.
            synchronized(this) {
                cursorGeneration++
                nextPageAlarmId = null
            }
            CloudPlaybackCache.cloudClear()
            // Registers the current cloudTimeDataMap under this start time so the next call with
            // the same startTime finds it through cloudDataMap.
            CloudPlaybackCache.cloudDataMap[startTime] = CloudPlaybackCache.cloudTimeDataMap
        }
        loadCompositeData(
            owner,
            CouldEventDataObserver(startTime, this, observer),
            startTime,
            endTime,
            alarmTypeArrays,
            faceId,
            isLoadMore
        )
    }

    /**
     * Same reset as the clear branch of loadCouldEventData, but without re-registering
     * cloudTimeDataMap under a start time.
     */
    fun clearCache() {
        synchronized(this) {
            cursorGeneration++
            nextPageAlarmId = null
        }
        CloudPlaybackCache.cloudClear()
    }

    private fun loadCompositeData(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudPlaybackEntity>,
        startTime: Long,
        endTime: Long,
        alarmTypeArrays: MutableList<Int>,
        faceId: Long,
        isAppend: Boolean
    ) {
        RaltaraLogUtils.i(TAG, "loadCouldEventData isLoadMore $isAppend")
        // Load-more always goes to the network with the current cursor; LoadCompositeDataObserver
        // receives the filter settings to apply to the new page.
        if (isAppend) {
            loadCouldData(
                owner, LoadCompositeDataObserver(this, alarmTypeArrays, faceId, observer),
                startTime, endTime
            )
            return
        }
        // Unfiltered first load with an empty cache goes straight to the network; any filter, or
        // any cached page, is answered from memory first.
        if (isAlarmTypeArraysAll(alarmTypeArrays) && (faceId == -1L || faceId == -2L) && CloudPlaybackCache.cloudTimeDataMap.size == 0) {
            //load 20, one request back http
            loadCouldData(
                owner, observer,
                startTime, endTime
            )
        } else {
            filterMemoryInsideData(
                alarmTypeArrays, faceId,
                object : OnFilterMemoryResultListener {
                    override fun filterMemoryResultSuccess(entity: CloudPlaybackEntity) {
                        // A filter that leaves no items while the server has more pages triggers
                        // further fetches; an empty result with pageEnd set is passed on as a
                        // final empty answer.
                        if (entity.list.size <= 0 && !entity.pageEnd) {
                            currentLoadThreeTime = 0
                            loadMaxThreeData(
                                owner, observer,
                                startTime,
                                endTime,
                                alarmTypeArrays,
                                faceId
                            )
                        } else {
                            observer.onSuccessEntity(entity)
                        }
                    }
                })
        }
    }

    /**
     * Treats an empty list or exactly [ALARM_ALL_TYPE] as no type filter; [-1, 2] is not "all",
     * and the -1 in it then rejects every item in FilterAlarmDataFunction.
     */
    internal fun isAlarmTypeArraysAll(alarmTypeArrays: MutableList<Int>): Boolean {
        if (alarmTypeArrays.isEmpty()) {
            return true
        }
        if (alarmTypeArrays.size == 1 && alarmTypeArrays[0] == ALARM_ALL_TYPE) {
            return true
        }
        return false
    }



    /**
     * Reads every cached page on an io thread and merges their items into one list; the last
     * emitted page, with its list emptied, becomes the envelope that carries page fields such as
     * pageEnd into the result.
     */
    private fun filterMemoryInsideData(
        alarmTypeArrays: MutableList<Int>,
        faceId: Long,
        listener: OnFilterMemoryResultListener
    ) {
        Flowable.fromIterable(CloudPlaybackCache.cloudTimeDataMap.keys)
            .subscribeOn(Schedulers.io())
            .flatMap(FilterMemoryFunction())
            .subscribe(object : BasicSubscriber<CloudPlaybackEntity>() {

                private val list = mutableListOf<PlaybackInfoEntity>()
                private var lastEntity = CloudPlaybackEntity()

                override fun onSubscribe(s: Subscription?) {
                    super.onSubscribe(s)
                    // Cleared on subscribe so the collected list starts empty for this run.
                    list.clear()
                }

                override fun onNext(t: CloudPlaybackEntity) {
                    lastEntity = t
                    list.addAll(t.list)
                    // Emptying the envelope's own list keeps items from being counted twice when
                    // the merged list is appended back into it later.
                    lastEntity.list.clear()
                }

                override fun onComplete() {
                    disposeFilterMemoryInsideData(
                        list,
                        lastEntity,
                        alarmTypeArrays,
                        faceId,
                        listener
                    )
                }

            })
    }

    /**
     * With no type and no face filter every cached item is kept; otherwise filterAlarmData filters
     * them and FilterMemoryInsideDataListener receives the result.
     */
    private fun disposeFilterMemoryInsideData(
        list: MutableList<PlaybackInfoEntity>,
        entity: CloudPlaybackEntity,
        alarmTypeArrays: MutableList<Int>,
        faceId: Long,
        listener: OnFilterMemoryResultListener
    ) {
        val appendList = mutableListOf<PlaybackInfoEntity>()
        if (isAlarmTypeArraysAll(alarmTypeArrays) && (faceId == -1L || faceId == -2L)) {
            appendList.addAll(list)
            handler.post {
                returnMemoryInsideData(list, entity, appendList, listener)
            }
        } else {
            filterAlarmData(
                list,
                alarmTypeArrays,
                faceId,
                FilterMemoryInsideDataListener(appendList, this, list, entity, listener)
            )
        }
    }

    /**
     * Sorts the kept items by startTime, newest first, appends them to the envelope and sets the
     * cursor from the unfiltered list, so paging resumes after the last cached item even if the
     * filter dropped it.
     */
    internal fun returnMemoryInsideData(
        list: MutableList<PlaybackInfoEntity>,
        oldEntity: CloudPlaybackEntity,
        appendList: List<PlaybackInfoEntity>,
        listener: OnFilterMemoryResultListener
    ) {
        Collections.sort(
            appendList
        ) { o1, o2 ->
            if (o1 != null && o2 != null) {
                if (o1.startTime == o2.startTime) {
                    0
                } else {
                    // Descending order: for start times 10 and 20, the item at 20 sorts first.
                    if (o1.startTime < o2.startTime) 1 else -1
                }
            } else {
                0
            }
        }
        oldEntity.list.addAll(appendList)
        RaltaraLogUtils.i(
            TAG,
            "returnMemoryInsideData : nextPageAlarmId ${BasicTools.getPrivateMsg(nextPageAlarmId)}"
        )
        // An empty cache leaves the cursor untouched.
        if (list.size > 0) {
            //nextPageToken
            nextPageAlarmId = list[list.size - 1].alarmId
            RaltaraLogUtils.i(
                TAG,
                "returnMemoryInsideData : nextPageAlarmId ${BasicTools.getPrivateMsg(nextPageAlarmId)}"
            )
        }

        listener.filterMemoryResultSuccess(oldEntity)
    }

    /**
     * Each call fetches the next page with the current cursor and hands the filter settings and
     * time range to MaxThreeDataObserver, which can call back here for another page.
     */
    internal fun loadMaxThreeData(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudPlaybackEntity>,
        startTime: Long,
        endTime: Long,
        alarmTypeArrays: MutableList<Int>,
        faceId: Long
    ) {
        currentLoadThreeTime++
        RaltaraLogUtils.e(TAG, "loadMaxThreeData : currentLoadThreeTime $currentLoadThreeTime")

        loadCouldData(owner, MaxThreeDataObserver(this,
            alarmTypeArrays, faceId, owner, observer, startTime, endTime), startTime, endTime)
    }

    /**
     * Every page request uses PAGE_SIZE and the shared cursor, so two loads started before either
     * returns both send the same cursor.
     */
    internal fun loadCouldData(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudPlaybackEntity>,
        startTime: Long,
        endTime: Long
    ) {
        val subscriber =
            HttpVMSubscriber(CloudPlaybackEntity::class.java)
        subscriber.mutableLiveData.observe(
            owner,
            CouldDataObserver(observer, this, owner, startTime, endTime).observer
        )
        RaltaraLogUtils.i(TAG, "nextPageAlarmId $nextPageAlarmId")
        mPlaybackManager.loadCouldPlaybackInfo(
            TimeTools.getTimeLength10(startTime),
            TimeTools.getTimeLength10(endTime), PAGE_SIZE, nextPageAlarmId, subscriber
        )
    }

    /**
     * Runs on the single-thread pool. A null cursor is stored under key "-1", so the first page
     * has a fixed key; a null JSON conversion stores an empty string, which
     * disposeDelEventCacheData counts as an empty page.
     */
    private fun saveData(
        data: CloudPlaybackEntity,
        appendList: MutableList<PlaybackInfoEntity>,
        isLoadScroll: String?,
        observer: HttpResultObserver<CloudPlaybackEntity>
    ) {
        synchronized(this) {
            RaltaraLogUtils.longLog(TAG, "saveData pageAlarmId:$isLoadScroll data:$data")
            val pageAlarmId = isLoadScroll ?: "-1"
            CloudPlaybackCache.cloudTimeDataMap[pageAlarmId] = JsonTools.entityToJson(data) ?: ""
            RaltaraLogUtils.i(TAG, "current Thread : ${Thread.currentThread().name}")
            // The observer is called on BasicCls.handler rather than on the pool thread that built
            // the page.
            BasicCls.handler.post {
                RaltaraLogUtils.i(TAG, "current Thread : ${Thread.currentThread().name}")
                observer.onSuccessEntity(data)
            }
        }
    }

    /**
     * Post-processes a raw server page on CloudPlaybackCache's single-thread pool, so pages are
     * handled in the order they arrive, then stores and delivers it through saveData.
     */
    internal fun disposeCouldData(
        data: CloudPlaybackEntity,
        observer: HttpResultObserver<CloudPlaybackEntity>,
        isLoadScroll: String?
    ) {
        RaltaraLogUtils.i(TAG, "disposeCouldData")
        // Read before going async; compared again below so a reset in between leaves the cursor
        // alone.
        val generation = synchronized(this) { cursorGeneration }
        CloudPlaybackCache.executeSingleThreadPool {
            RaltaraLogUtils.i(TAG, "data size ${data.list.size}")
            val appendList = mutableListOf<PlaybackInfoEntity>()
            for (item in data.list) {
                // Unless custom cloud recording is on, items with neither a thumbnail URL nor an
                // image suffix are dropped.
                if (!PluginAppObj.mCustomCloudRecord && TextUtils.isEmpty(item.imgThumbUrl)
                    && TextUtils.isEmpty(item.imgUrlSuffix)
                ) {
                    continue
                }
                appendList.add(item)
            }
            RaltaraLogUtils.i(TAG, "valid data size ${appendList.size}")

            // The cursor comes from the last raw item, before filtering, so the next request
            // continues after it even if that item was dropped.
            if (data.list.size > 0) {
                //nextPageToken
                synchronized(this@CloudPlaybackModel) {
                    if (generation == cursorGeneration) {
                        nextPageAlarmId = data.list[data.list.size - 1].alarmId
                    }
                }
                RaltaraLogUtils.i(TAG, "disposeCouldData : nextPageAlarmId ${BasicTools.getPrivateMsg(isLoadScroll)}")
            }
            data.list.clear()
            // Duplicates by alarmId keep their first occurrence.
            data.list.addAll(appendList.distinctBy { it.alarmId })
            RaltaraLogUtils.i(TAG, "dispose face list")
            // Faces from this page are merged into the shared face list, skipping any faceId
            // already present.
            if (FaceInfoCache.eventListFaceList.isEmpty()) {
                FaceInfoCache.eventListFaceList.addAll(data.faceList)
            } else {
                for (faceItem in data.faceList) {
                    var isPut = true
                    for (oldFaceItem in FaceInfoCache.eventListFaceList) {
                        if (faceItem.faceId == oldFaceItem.faceId) {
                            isPut = false
                        }
                    }
                    if (isPut) {
                        FaceInfoCache.eventListFaceList.add(faceItem)
                    }
                }
            }
            // entityList is the same list object as data.list, so the URL rewrites and the sort
            // below change the stored page.
            val entityList = data.list
            for (item in data.list) {
                // Full URLs are built by concatenation: prefix "p/", suffix "a.jpg" and thumb
                // suffix "_t" give image "p/a.jpg" and thumbnail "p/a.jpg_t".
                val imgUrl: String = data.imgUrlPrefix + item.imgUrlSuffix
                val imgThumbUrl: String = data.imgUrlPrefix + item.imgUrlSuffix + data.thumbUrlSuffix
                item.imgUrlSuffix = imgUrl
                item.imgThumbUrl = imgThumbUrl
                // Marks event boundaries by time string, "1" for a start and "0" for an end; when
                // one event ends where another starts, the later write decides the mark.
                CloudPlaybackCache.cloudEventTimeMap[item.startTime.toString()] = "1"
                CloudPlaybackCache.cloudEventTimeMap[item.endTime.toString()] = "0"
                item.validVideoStartTime = data.validVideoStartTime
            }
            // Newest first, the same order returnMemoryInsideData uses for cached results.
            Collections.sort(entityList) { o1, o2 ->
                if (o1 != null && o2 != null) {
                    if (o1.startTime == o2.startTime) {
                        0
                    } else {
                        if (o1.startTime < o2.startTime) 1 else -1
                    }
                } else {
                    0
                }
            }
            saveData(data, entityList, isLoadScroll, observer)
        }
    }

    /**
     * Splits the video range [s, e] into consecutive segments, each tagged with the t of the
     * overlapping event or 0 for gaps. Example: video 100–200, events 120–150 (t=7) and 170–250
     * (t=9) give 100–120/0, 120–150/7, 150–170/0, 170–200/9.
     */
    internal fun comparisonCloudEventAndVideoValidResultV2(
        videoEntity: FullEventInfoEntity,
        list: List<FullEventInfoEntity>
    ): ArrayList<FullEventInfoEntity> {
        val result = ArrayList<FullEventInfoEntity>()
        val videoSt = videoEntity.s
        val videoEt = videoEntity.e
        if (list.size <= 0) {
            // No events at all: the whole video is one gap segment.
            result.add(createFullTimeEntity(videoSt, videoEt, 0))
            return result
        }
        val candidates = ArrayList<FullEventInfoEntity>()
        for (i in list.indices) {
            if (inInRange(list[i].s, list[i].e, videoSt, videoEt)) {
                candidates.add(list[i])
            }
        }

        // Events exist but none overlaps the video: again one gap segment, using the default t of
        // 0.
        if (candidates.size == 0) {
            result.add(createFullTimeEntity(videoSt, videoEt))
            return result
        }
        candidates.sortBy { it.s }

        // 处理每个候选全景区间，找出最近的前后区间
        var coveredEt = videoSt
        for (i in candidates.indices) {
            val curFull = candidates[i]
            val fullSt = curFull.s
            // Zero-length events are widened by one unit so they still produce a non-empty
            // segment: 150–150 becomes 150–151.
            val fullEt = normalizedEventEnd(fullSt, curFull.e)
            // An event covering the whole video returns just one segment tagged with it, ignoring
            // other candidates.
            if (fullSt <= videoSt && fullEt >= videoEt) {
                result.add(createFullTimeEntity(videoSt, videoEt, curFull.t))
                return result
            }
            val nextFull = if (i < candidates.size - 1) candidates[i + 1] else null
            // Only before the first candidate is a leading gap from the video start added.
            if (fullSt > videoSt && i == 0) {
                addFullTimeEntity(result, videoSt, fullSt.coerceAtMost(videoEt), 0)
            }
            // Each event is clipped to the video range; e.g. 170–250 in video 100–200 becomes
            // 170–200.
            val st = fullSt.coerceAtLeast(videoSt)
            val et = fullEt.coerceAtMost(videoEt)
            addFullTimeEntity(result, st, et, curFull.t)
            coveredEt = coveredEt.coerceAtLeast(et)
            if (nextFull != null) {
                // A gap segment fills the space between the furthest covered end so far and the
                // next event's start, clipped to the video end.
                if (coveredEt < nextFull.s) {
                    addFullTimeEntity(result, coveredEt, nextFull.s.coerceAtMost(videoEt), 0)
                }
            } else {
                // After the last candidate, the rest of the video up to videoEt is a gap. When the
                // covered end already equals videoEt, addFullTimeEntity drops the empty segment.
                addFullTimeEntity(result, coveredEt, videoEt, 0)
            }
        }
        return result
    }

    /**
     * True when the video start lies strictly after the event start and before its end, when the
     * video end does the same, or when the event lies wholly inside the video. Event 100–200 in
     * video 100–300 matches only through the last test; event 50–150 matches through the first.
     */
    private fun inInRange(fullSt: Long, fullEt: Long, videoSt: Long, videoEt: Long): Boolean {
        return fullSt + 1 <= videoSt && videoSt < fullEt ||
                fullSt + 1 <= videoEt && videoEt < fullEt ||
                (fullSt >= videoSt && fullEt <= videoEt)
    }

    private fun normalizedEventEnd(startTime: Long, endTime: Long): Long {
        return if (startTime == endTime) endTime + 1L else endTime
    }

    /**
     * Empty or reversed ranges are silently skipped, so callers can pass clipped bounds without
     * checking them.
     */
    private fun addFullTimeEntity(
        array: ArrayList<FullEventInfoEntity>, stTime: Long,
        endTime: Long, eventTime: Long = 0
    ) {
        if (stTime < endTime) {
            array.add(createFullTimeEntity(stTime, endTime, eventTime))
        }
    }

    private fun createFullTimeEntity(stTime: Long, endTime: Long, eventTime: Long = 0): FullEventInfoEntity {
        return FullEventInfoEntity().apply {
            s = stTime
            e = endTime
            t = eventTime
        }
    }

    /**
     * Fetches the event list for the range and lets FullEventInfoObserver combine it with the
     * recordData string passed in.
     */
    internal fun getFullEventInfo(
        recordData: String,
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudFullEventEntity>,
        startTime: Long,
        endTime: Long
    ) {
        getVideoEventListWithDeviceId(
            owner,
            FullEventInfoObserver(observer, recordData, this),
            startTime,
            endTime
        )
    }

    private fun getVideoEventListWithDeviceId(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudFullEventEntity>,
        startTime: Long,
        endTime: Long
    ) {
        val subscriber = HttpVMSubscriber(CloudFullEventEntity::class.java)
        subscriber.mutableLiveData.observe(owner, observer.observer)
        mPlaybackManager.getVideoEventListWithDeviceId(
            TimeTools.getTimeLength10(startTime),
            TimeTools.getTimeLength10(endTime),
            false,
            subscriber
        )
    }

    /**
     * Result arrives as a raw String, not a parsed entity.
     */
    private fun getVideoPlayListWithDeviceId(
        owner: LifecycleOwner,
        observer: HttpResultObserver<String>,
        startTime: Long,
        endTime: Long
    ) {
        val subscriber = HttpVMSubscriber(String::class.java)
        subscriber.mutableLiveData.observe(owner, observer.observer)
        mPlaybackManager.getVideoPlayListWithDeviceId(
            TimeTools.getTimeLength10(startTime),
            TimeTools.getTimeLength10(endTime),
            subscriber
        )
    }

    /**
     * Two-step load: the play list for the range is fetched first, and
     * CompositeFullEventInfoObserver receives the range and this model so it can start the next
     * request.
     */
    fun compositeFullEventInfo(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudFullEventEntity>,
        startTime: Long,
        endTime: Long
    ) {
        getVideoPlayListWithDeviceId(
            owner, CompositeFullEventInfoObserver(
                observer,
                this,
                owner,
                startTime,
                endTime
            ), startTime, endTime
        )
    }

    /**
     * Deletes the events on the server first; only on success does it go on to remove the matching
     * cloud storage ranges and update the local cache. Any failure goes straight to the caller's
     * observer.
     */
    fun deleteEventsWithDeviceId(
        owner: LifecycleOwner,
        list: MutableList<String>,
        observer: HttpResultObserver<Any>
    ) {
        val subscriber = HttpVMSubscriber(Any::class.java)
        subscriber.mutableLiveData.observe(
            owner,
            object : HttpResultObserver<Any>() {
                override fun onSuccessEntity(data: Any?) {
                    super.onSuccessEntity(data)
                    delEventStorageData(owner, data, list, observer)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    observer.onFailed(errorCode, errorMsg, httpMsg)
                }

            }.observer
        )
        mPlaybackManager.deleteEventsWithDeviceId(list, subscriber)
    }

    /**
     * Collects start/end ranges of cached items whose alarmId is being deleted; an item found in
     * several cached pages adds one range per page.
     */
    private fun delEventStorageData(
        owner: LifecycleOwner,
        data: Any?,
        deleteIdList: MutableList<String>,
        observer: HttpResultObserver<Any>
    ) {
        val subscriber = HttpVMSubscriber(Any::class.java)
        subscriber.mutableLiveData.observe(
            owner,
            object : HttpResultObserver<Any>() {
                override fun onSuccessEntity(data: Any?) {
                    super.onSuccessEntity(data)
                    disposeDelEventCacheData(data, deleteIdList, observer)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                    observer.onFailed(errorCode, errorMsg, httpMsg)
                }

            }.observer
        )
        val delData = mutableListOf<MutableMap<String, Any>>()
        for (key in CloudPlaybackCache.cloudTimeDataMap.keys) {
            val jsonStr = CloudPlaybackCache.cloudTimeDataMap[key] ?: continue
            val type = object : TypeToken<CloudPlaybackEntity>() {}.type
            val entity: CloudPlaybackEntity? =
                JsonTools.jsonToEntityWithType(jsonStr, type)
            val ptList = entity?.list ?: mutableListOf()
            for (item in ptList) {
                for (delItemId in deleteIdList) {
                    if (item.alarmId == delItemId) {
                        val timeRange = mutableMapOf<String, Any>()
                        timeRange["startTime"] = item.startTime
                        timeRange["endTime"] = item.endTime
                        delData.add(timeRange)
                        break
                    }
                }
            }
        }
        // When no deleted event is in the cache, the storage-removal request is skipped and the
        // cache update runs at once with the delete response.
        if (delData.size == 0) {
            disposeDelEventCacheData(data, deleteIdList, observer)
        } else {
            // The list of maps is turned into a Gson JsonArray of {startTime, endTime} objects for
            // the request.
            val array = JsonParser().parse(Gson().toJson(delData)).asJsonArray
            mPlaybackManager.removeCloudStorageList(DeviceInfoCache.accessStrId, DeviceInfoCache.deviceId, array, subscriber)
        }
    }

    /**
     * Runs DisposeDelEventCacheFunction over every cached page key on an io thread, then reports
     * on the main thread; the caller gets the delete response data, not the result of this step.
     */
    private fun disposeDelEventCacheData(
        data: Any?,
        deleteIdList: MutableList<String>,
        observer: HttpResultObserver<Any>
    ) {
        Flowable.fromIterable(CloudPlaybackCache.cloudTimeDataMap.keys)
            .flatMap(
                DisposeDelEventCacheFunction(deleteIdList)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasicSubscriber<String>() {

                override fun onComplete() {
                    super.onComplete()
                    var queryComplete = 0
                    // Counts cached pages whose stored JSON is an empty string.
                    for (key in CloudPlaybackCache.cloudTimeDataMap.keys) {
                        val result = CloudPlaybackCache.cloudTimeDataMap[key]
                        if (result != null && TextUtils.isEmpty(result)) {
                            queryComplete++
                        }
                    }
                    // When every page is empty the whole cache and cursor are reset; an empty map
                    // also gives 0 == 0 and resets.
                    if (queryComplete == CloudPlaybackCache.cloudTimeDataMap.keys.size) {
                        clearCache()
                    }
                    observer.onSuccessEntity(data)
                }
            })

    }

    fun getCloudEventExistDateList(
        owner: LifecycleOwner,
        observer: HttpResultObserver<Any>
    ) {
        val subscriber = HttpVMSubscriber(Any::class.java)
        subscriber.mutableLiveData.observe(owner, observer.observer)
        mPlaybackManager.getCloudEventExistDateList(subscriber)
    }

    /**
     * Times are normalised to 10 digits; a zero or a start after the end fails at once with code
     * -1 and empty messages, without any request. deviceId defaults to the cached device.
     */
    fun loadCouldEventM3u8(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudPlayM3u8Entity>,
        startTime: Long,
        endTime: Long,
        deviceId: String = DeviceInfoCache.deviceId
    ) {
        val subscriber = HttpVMSubscriber(CloudPlayM3u8Entity::class.java)
        subscriber.mutableLiveData.observe(
            owner, observer.observer
        )
        val startLong = TimeTools.getTimeLength10(startTime)
        val endLong = TimeTools.getTimeLength10(endTime)
        if (startLong == 0L || endLong == 0L || startLong > endLong) {
            observer.onFailed(-1, "", "")
            return
        }
        mPlaybackManager.getCloudEventPlayM3u8(startLong, endLong, subscriber, deviceId)
    }

    /**
     * Same range check as loadCouldEventM3u8, with the speed value passed through to
     * PlaybackManager.
     */
    fun loadCouldSpeedEventM3u8(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudSpeedPlayM3u8Info>,
        startTime: Long,
        endTime: Long,
        speedVal: Int
    ) {
        val subscriber = HttpVMSubscriber(CloudSpeedPlayM3u8Info::class.java)
        subscriber.mutableLiveData.observe(
            owner, observer.observer
        )
        val startLong = TimeTools.getTimeLength10(startTime)
        val endLong = TimeTools.getTimeLength10(endTime)
        if (startLong == 0L || endLong == 0L || startLong > endLong) {
            observer.onFailed(-1, "", "")
            return
        }
        mPlaybackManager.getCloudEventSpeedPlayM3u8(startLong, endLong, speedVal, subscriber)
    }

    /**
     * Uses HttpVMCallback rather than HttpVMSubscriber, but the observer is wired the same way
     * through its LiveData.
     */
    fun getAlbumPlay(
        owner: LifecycleOwner,
        observer: HttpResultObserver<CloudPlayM3u8Entity>,
        alarmId: String,
        deviceId: String = DeviceInfoCache.deviceId
    ) {
        val callback =
            HttpVMCallback(CloudPlayM3u8Entity::class.java)
        callback.mutableLiveData.observe(owner, observer.observer)
        mPlaybackManager.getAlbumPlay(callback, alarmId, deviceId)
    }


    /**
     * Always answers through listener on the main handler. Face ids -1 and -2 mean no face filter:
     * with no type filter either, the input list itself is returned; otherwise items are filtered
     * by type. Any other faceId filters by face only and ignores alarmTypeArrays.
     */
    fun filterAlarmData(
        list: MutableList<PlaybackInfoEntity>,
        alarmTypeArrays: MutableList<Int>,
        faceId: Long,
        listener: OnFilterResultListener
    ) {
        RaltaraLogUtils.i(TAG, "filterAlarmData filter size ${alarmTypeArrays.size} faceId $faceId")
        var flowable: Flowable<PlaybackInfoEntity?>? = null
        when (faceId) {
            -1L, -2L -> {
                if (isAlarmTypeArraysAll(alarmTypeArrays)) {
                    handler.post {
                        listener.filterResultSuccess(list)
                    }
                } else {
                    flowable =
                        Flowable.fromIterable(list).subscribeOn(Schedulers.io())
                            .flatMap(
                                Companion.FilterAlarmDataFunction(alarmTypeArrays)
                            )
                }
            }
            else -> {
                flowable =
                    Flowable.fromIterable(list).subscribeOn(Schedulers.io())
                        .flatMap(
                            Companion.FilterFaceAlarmDataFunction(
                                faceId
                            )
                        )
            }
        }
        // flowable stays null only in the unfiltered case, which has already posted its answer.
        if (flowable != null) {
            flowable.subscribe(object : Subscriber<PlaybackInfoEntity?> {

                private val newList = mutableListOf<PlaybackInfoEntity>()
                private var subscription: Subscription? = null

                override fun onSubscribe(s: Subscription?) {
                    // Requests everything at once so the filter never waits for demand.
                    s?.request(Int.MAX_VALUE.toLong())
                }

                override fun onNext(t: PlaybackInfoEntity?) {
                    t ?: return
                    newList.add(t)
                }

                // On error, whatever was collected before the failure is still delivered as a
                // success.
                override fun onError(t: Throwable?) {
                    subscription?.cancel()
                    handler.post {
                        listener.filterResultSuccess(newList)
                    }
                }

                override fun onComplete() {
                    handler.post {
                        listener.filterResultSuccess(newList)
                    }
                }
            })
        }
    }

    fun getDownloadList(
        owner: LifecycleOwner,
        observer: HttpResultObserver<DownloadM3U8Info>,
        startTime: Long,
        endTime: Long
    ) {
        RaltaraLogUtils.i(TAG, "getDownloadList : startTime $startTime endTime $endTime")
        val callback =
            HttpVMCallback(DownloadM3U8Info::class.java)
        callback.mutableLiveData.observe(owner, observer.observer)
        mEventDownloadMgr.getDownloadList(startTime, endTime, callback)
    }

    fun feedback(
        owner: LifecycleOwner,
        item: PlaybackInfoEntity,
        misreportType: Long,
        observer: HttpResultObserver<Any>
    ) {
        val params = hashMapOf<String, Any?>()
        params["accessId"] = DeviceInfoCache.gwAuthInfoEntity.accessId.toString()
        params["deviceId"] =
            if (BasicTools.isNumeric(DeviceInfoCache.deviceId)) DeviceInfoCache.deviceId.toLongOrNull() else 0L
        params["questionType"] = 10 //AI feedback
        params["alarmId"] = item.alarmId ?: ""
        params["misreportType"] = misreportType
        params["devProductType"] = BasicCls.getCurrentProductID("CloudPlaybackUIHelper")
        val modelInfo = DeviceManager.modelInfo
        params["devVersion"] = modelInfo?.readOnly?.devInfo?.stVal?.firmwareVer
        val paramsCommon = PtHttpTools.getCommonRequestParam(params)
        val subscriber = HttpVMSubscriber(Any::class.java)
        subscriber.mutableLiveData.observe(
            owner,
            FeedbackObserver(observer).observer
        )
        mPlaybackManager.aiFeedback(
            paramsCommon,
            subscriber
        )
    }

    fun queryEventInfo(
        owner: LifecycleOwner,
        deviceId: String,
        alarmId: String,
        observer: HttpResultObserver<PlaybackInfoSingleEntity>
    ) {
        val subscriber = HttpVMSubscriber(PlaybackInfoSingleEntity::class.java)
        subscriber.mutableLiveData.observe(
            owner,
            observer.observer
        )
        mPlaybackManager.queryEventInfo(
            deviceId,
            alarmId, subscriber
        )
    }

    companion object {

        /**
         * Log tag; also used by the mapping functions below through the companion.
         */
        const val TAG = "CloudPlaybackModel"

        /**
         * Number of events requested per page.
         */
        const val PAGE_SIZE = 20
        /**
         * Type constants are compared with entries of alarmTypeArrays; ALARM_ALL_TYPE alone means
         * no type filter.
         */
        const val ALARM_ALL_TYPE = -1
        const val FRAME_CHANGE_TYPE = 1
        const val PERSON_MOVE_TYPE = 2
        const val SCENE_LINK_TYPE = 3
        const val CAR_MOVE = 4
        const val FIRE_CHECK = 5
        const val CRY_CHECK = 6
        const val PET_CHECK = 7
        const val DEVICE_CALL = 8

        /**
         * Keeps an item when at least one requested type has its bit set in alarmType: alarmType 3
         * has bits 1 and 2, so it passes for FRAME_CHANGE_TYPE or PERSON_MOVE_TYPE. Any requested
         * value without a branch, including ALARM_ALL_TYPE, rejects the item even if an earlier
         * type matched.
         */
        class FilterAlarmDataFunction(var alarmTypeArrays: MutableList<Int>) :
            Function<PlaybackInfoEntity, Flowable<PlaybackInfoEntity?>> {
            override fun apply(item: PlaybackInfoEntity): Flowable<PlaybackInfoEntity?> {
                var isEpt = false
                for (i in alarmTypeArrays) {
                    when (i) {
                        PERSON_MOVE_TYPE -> {
                            if ((item.alarmType and 2L) != 2L) {
                                continue
                            }
                            isEpt = true
                        }
                        FRAME_CHANGE_TYPE -> {
                            if ((item.alarmType and 1L) != 1L) {
                                continue
                            }
                            isEpt = true
                        }
                        SCENE_LINK_TYPE -> {
                            if ((item.alarmType and 32L) != 32L) {
                                continue
                            }
                            isEpt = true
                        }
                        CAR_MOVE -> {
                            if ((item.alarmType and 2097152L) != 2097152L) {
                                continue
                            }
                            isEpt = true
                        }
                        FIRE_CHECK -> {
                            if ((item.alarmType and 16777216L) != 16777216L) {
                                continue
                            }
                            isEpt = true
                        }
                        CRY_CHECK -> {
                            if ((item.alarmType and 8388608L) != 8388608L) {
                                continue
                            }
                            isEpt = true
                        }
                        PET_CHECK -> {
                            if ((item.alarmType and 1048576L) != 1048576L) {
                                continue
                            }
                            isEpt = true
                        }
                        DEVICE_CALL -> {
                            if ((item.alarmType and 64L) != 64L) {
                                continue
                            }
                            isEpt = true
                        }
                        else -> return Flowable.empty()
                    }
                }
                if (isEpt) {
                    return Flowable.just(item)
                }
                return Flowable.empty()
            }

        }

        /**
         * Keeps an item when it matches at least one requested type bit and its faceIds contain
         * faceId; unknown type values are skipped instead of rejecting the item. A list entry for
         * each matching type holds the same item, so the item itself is what is emitted.
         */
        class FilterSomeoneAlarmDataFunction(
            var alarmTypeArrays: MutableList<Int>,
            var faceId: Long
        ) :
            Function<PlaybackInfoEntity, Flowable<PlaybackInfoEntity?>> {
            override fun apply(item: PlaybackInfoEntity): Flowable<PlaybackInfoEntity?> {
                var isEps = false
                val listFileList = arrayListOf<PlaybackInfoEntity>()
                for (i in alarmTypeArrays) {
                    when (i) {
                        PERSON_MOVE_TYPE -> {
                            if ((item.alarmType and 2L) != 2L) {
                                continue
                            }
                            listFileList.add(item)
                        }
                        FRAME_CHANGE_TYPE -> {
                            if ((item.alarmType and 1L) != 1L) {
                                continue
                            }
                            listFileList.add(item)
                        }
                        SCENE_LINK_TYPE -> {
                            if ((item.alarmType and 32L) != 32L) {
                                continue
                            }
                            listFileList.add(item)
                        }
                        CAR_MOVE -> {
                            if ((item.alarmType and 2097152L) != 2097152L) {
                                continue
                            }
                            listFileList.add(item)
                        }
                        FIRE_CHECK -> {
                            if ((item.alarmType and 16777216L) != 16777216L) {
                                continue
                            }
                            listFileList.add(item)
                        }
                        CRY_CHECK -> {
                            if ((item.alarmType and 8388608L) != 8388608L) {
                                continue
                            }
                            listFileList.add(item)
                        }
                        PET_CHECK -> {
                            if ((item.alarmType and 1048576L) != 1048576L) {
                                continue
                            }
                            listFileList.add(item)
                        }
                        DEVICE_CALL -> {
                            if ((item.alarmType and 64L) != 64L) {
                                continue
                            }
                            listFileList.add(item)
                        }
                        else -> continue
                    }
                }
                for (listFileItem in listFileList) {
                    val faceIds = listFileItem.faceIds ?: mutableListOf()
                    for (faceIdItem in faceIds) {
                        if (faceIdItem == faceId) {
                            isEps = true
                        }
                    }
                    if (isEps) {
                        return Flowable.just(listFileItem)
                    }
                }
                return Flowable.empty()
            }

        }

        /**
         * Keeps an item whose faceIds contain faceId; a null faceIds list counts as empty, so such
         * items are dropped.
         */
        class FilterFaceAlarmDataFunction(var faceId: Long) :
            Function<PlaybackInfoEntity, Flowable<PlaybackInfoEntity?>> {
            override fun apply(item: PlaybackInfoEntity): Flowable<PlaybackInfoEntity?> {
                var isEps = false
                val faceIds = item.faceIds ?: mutableListOf()
                for (faceIdItem in faceIds) {
                    if (faceIdItem == faceId) {
                        isEps = true
                    }
                }
                if (isEps) {
                    return Flowable.just(item)
                }
                return Flowable.empty()
            }

        }
    }

    /**
     * Receives the filtered list; filterAlarmData always calls it on the main handler.
     */
    interface OnFilterResultListener {
        fun filterResultSuccess(filterList: MutableList<PlaybackInfoEntity>)
    }

    /**
     * Receives the cached pages merged into one entity, items newest first.
     */
    interface OnFilterMemoryResultListener {
        fun filterMemoryResultSuccess(entity: CloudPlaybackEntity)
    }
}
