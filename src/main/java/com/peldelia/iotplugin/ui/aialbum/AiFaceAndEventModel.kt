/*
 * Loads face alarm events page by page for the week before today plus today, groups them by
 * start-time key and passes the groups to a listener and an adapter. A request starts in
 * loadFaceAlarmInfoData, and its HTTP result arrives through a LiveData observer tied to the given
 * owner. The response goes through disposeDataFilterAndClassify and then filterFaceAlarmData,
 * which calls the listener. pageMap keeps only the latest page's groups, while
 * AiFaceEventManager.allMap collects every page and nextPagerAlarmId holds the paging cursor.
 * isLoadData blocks a new request while one is running, and dataMerge turns allMap into adapter
 * rows.
 */
package com.peldelia.iotplugin.ui.aialbum

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.basic.RxCompose
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.FaceEventEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.playback.PlaybackManager
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * 包含人脸信息和事件信息的ViewModel
 */
open class AiFaceAndEventModel : ViewModel() {

    /**
     * Created on first access and kept for the life of this ViewModel.
     */
    val albumManger:AiAlbumManger by lazy { AiAlbumManger() }

    val playbackManager: PlaybackManager by lazy { PlaybackManager() }

    /**
     * Start of the query window. The request moves it back one week in
     * disposeCurrentDataStartTime.
     */
    private var currentDataStartTime = TimeTools.getTodayTimeLength13()//当前请求得到返回数据的开始时间
    /**
     * 86400000 ms is 24 hours, so subtracting 1000 puts the end on the last second of the day that
     * starts at currentDataStartTime.
     */
    private var currentDataEndTime = TimeTools.getTodayTimeLength13() + 86400000 - 1000 //当前请求得到返回数据的结束时间

    /**
     * Groups from the latest response only, keyed by the string form of
     * getTimeLength13(startTime). It is cleared before every request.
     */
    private val pageMap: HashMap<String, MutableList<FaceEventInfoEntity>> = HashMap()
    /**
     * Running count of events received since the last fresh load.
     */
    private var dataCountSize = 0
    /**
     * Set in onStart and cleared on success, failure or error. While it is true,
     * loadFaceAlarmInfoData returns without sending a request.
     */
    private var isLoadData = false

    /**
     * Maps a group index to a "date weekday" label. Index 0 is the newest group, the same order in
     * which dataMerge(adapter, endPage) emits groups.
     */
    val timeGroupNameMap = HashMap<Int, String>()

    /**
     * 清空相关缓存数据
     */
    private fun clearCacheData() {
        pageMap.clear()
        AiFaceEventManager.allMap.clear()
        dataCountSize = 0
        // Null makes the next request fetch the first page.
        AiFaceEventManager.nextPagerAlarmId = null
        timeGroupNameMap.clear()
    }

    /**
     * 处理当前数据的开始时间
     */
    private fun disposeCurrentDataStartTime(): Long {
        // 604800000 ms is 7 days. For example, a start of day D at 00:00 gives a query from 00:00
        // of day D-7.
        return currentDataStartTime - 604800000 //向前一周加载数据
    }

    private fun disposeDataFilterAndClassify(
        data: CloudPlaybackEntity?,
        listener: OnFaceAlarmEventListener
    ) {
        // A null response becomes an empty list, so the chain still completes and the listener is
        // still called.
        val list = data?.list ?: ArrayList()
        dataCountSize += list.size
        RaltaraLogUtils.i(TAG, "disposeDataFilterAndClassify : dataCountSize $dataCountSize")
        if (list.size > 0) {
            // The last event's alarmId becomes the cursor for the next page request.
            AiFaceEventManager.nextPagerAlarmId = list[list.size - 1].alarmId
        }
        Observable.fromIterable(list).compose(RxCompose.observableTransformerComputation())
            .flatMap {
                // Events with the same key share one group in both maps.
                val timeKey = TimeTools.getTimeLength13(it.startTime)
                val pageList: MutableList<FaceEventInfoEntity>?
                if (null == pageMap[timeKey.toString()]) {
                    pageList = ArrayList()
                    pageMap[timeKey.toString()] = pageList
                } else {
                    pageList = pageMap[timeKey.toString()]
                }
                // The same entity object is added to the page group and to the accumulated group,
                // so an edit through one map shows in the other.
                val faceEventEntity = FaceEventInfoEntity()
                faceEventEntity.alarmId = it.alarmId ?: ""
                faceEventEntity.startTime = it.startTime
                faceEventEntity.endTime = it.endTime
                pageList?.add(faceEventEntity)

                //将数据进行整合
                val allList: MutableList<FaceEventInfoEntity>?
                if (null == AiFaceEventManager.allMap[timeKey.toString()]) {
                    allList = ArrayList()
                    AiFaceEventManager.allMap[timeKey.toString()] = allList
                } else {
                    allList = AiFaceEventManager.allMap[timeKey.toString()]
                }
                allList?.add(faceEventEntity)

                // Each item is emitted only so the stream can complete. onNext ignores it because
                // all the work is done above.
                Observable.just(faceEventEntity)
            }
            .subscribe(object : BasicObserver<FaceEventInfoEntity>() {
                override fun onNext(t: FaceEventInfoEntity) {

                }

                override fun onComplete() {
                    super.onComplete()
                    // Runs only after every event of this response has been filed into both maps.
                    filterFaceAlarmData(data, listener)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isLoadData = false
                    // Reports code -1 and releases the request guard.
                    listener.onFail("load fail", -1)
                    RaltaraLogUtils.e(TAG, "------------------get face event end fail (disposeDataFilterAndClassify)--------------------------")
                }
            })
    }

    /**
     * 将人脸数据图组装成时间分页型数据
     */
    private fun disposeFaceAlarmTimeData() {
        val timeStampList: MutableList<Long> = ArrayList()
        for (timeStr in AiFaceEventManager.allMap.keys) {
            val timeStamp = BasicTools.toNumeric(timeStr)
            timeStampList.add(timeStamp)
        }
        //进行从晚至早的排序
        timeStampList.sortWith(Comparator { o1: Long?, o2: Long? ->
            if (o1 == null || o2 == null) {
                0
            } else if (o1 == o2) {
                0
            } else if (o1 < o2) {
                1
            } else {
                -1
            }
        })
        var index = 0
        for (timeStamp in timeStampList) {
            val timeStr =
                TimeTools.getTimeYYYYMMDD(timeStamp) + " " + TimeTools.getWeek(timeStamp)
            // Rebuilt from all of allMap on each call, so the labels cover every loaded page and
            // not only the latest one.
            timeGroupNameMap[index] = timeStr
            index++
        }
    }

    /**
     * 数据进行合并-人脸
     * @param adapterAi AiFaceEventAdapter
     */
    fun dataMerge(adapterAi: AiFaceEventAdapter, endPage: Boolean) {
        // 使用Flowable进行异步遍历
        // The groups of every page go to the adapter newest first, as the first page shows them.
        Flowable.fromIterable(AiFaceEventManager.allMap.keys.sortedByDescending { BasicTools.toNumeric(it) })
            .compose(RxCompose.flowTransformerComputation()).flatMap { key ->
                val orderFaceData = FaceEventEntity("", 10, 0L, true, ArrayList(), ArrayList(), 0L)
                // A missing key yields an empty group rather than a null.
                val orderDetailList = AiFaceEventManager.allMap[key] ?: ArrayList<FaceEventInfoEntity>()
                orderFaceData.list.addAll(orderDetailList)
                Flowable.just(orderFaceData)
            }.subscribe(object : BasicSubscriber<FaceEventEntity>() {

                // Collects all groups for this subscription so the adapter gets them in one
                // setList call.
                private val list = ArrayList<FaceEventEntity>()

                override fun onNext(t: FaceEventEntity) {
                    super.onNext(t)
                    list.add(t)
                }

                override fun onComplete() {
                    super.onComplete()
                    adapterAi.setList(list)
                    if (endPage) {
                        // When endPage is true the adapter stops offering more loading. Otherwise
                        // it only ends the current load-more spinner.
                        adapterAi.loadMoreModule.loadMoreEnd()
                    } else {
                        adapterAi.loadMoreModule.loadMoreComplete()
                    }
                }

            })
    }

    /**
     * 将获得到的人脸报警信息数据分组处理进行页面展示
     */
    fun filterFaceAlarmData(data: CloudPlaybackEntity?, listener: OnFaceAlarmEventListener) {
        // fromArray wraps the whole sorted key list as a single item, so flatMap runs once and
        // onNext gets every group of this page, newest first.
        Observable.fromArray(pageMap.keys.sortedByDescending { BasicTools.toNumeric(it) })
            .compose(RxCompose.observableTransformer())
            .flatMap {
                val orderList = ArrayList<FaceEventEntity>()
                for (key in it) {
                    var orderEntity = FaceEventEntity(
                        "", 10, 0L, true, ArrayList(),
                        ArrayList(), 0L
                    )
                    val list = pageMap[key] ?: ArrayList<FaceEventInfoEntity>()
                    orderEntity.list.addAll(list)
                    orderList.add(orderEntity)
                }
                Observable.just(orderList)
            }.subscribe(object : BasicObserver<List<FaceEventEntity>>() {

                override fun onNext(t: List<FaceEventEntity>) {
                    super.onNext(t)
                    //处理成时间分页型数据
                    disposeFaceAlarmTimeData()
                    // If the response is null, pageEnd is taken as true.
                    listener.onSuccess(data?.pageEnd ?: true, t)
                    isLoadData = false
                    RaltaraLogUtils.e(TAG, "------------------get face event end success (filterFaceAlarmData)--------------------------")
                }

                override fun onComplete() {
                    super.onComplete()
                    isLoadData = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isLoadData = false
                    RaltaraLogUtils.e(TAG, "------------------get face event end fail (filterFaceAlarmData)--------------------------")
                }
            })
    }


    /**
     * A fresh load (isLoadMore false) resets every cache and the cursor. A load-more keeps allMap
     * and nextPagerAlarmId so the new page is appended.
     */
    fun loadFaceAlarmInfoData(
        faceId: Long,
        isLoadMore: Boolean,
        owner: LifecycleOwner,
        listener: OnFaceAlarmEventListener
    ) {
        //如果当前正在请求数据，不进行数据请求
        if (isLoadData) return

        // A fresh load drops all groups, the counter and the paging cursor, so the request starts
        // from the first page again. A next page drops only the last page's groups.
        if (!isLoadMore) {
            clearCacheData()
        } else {
            pageMap.clear()
        }
        val httpVMSubscriber: HttpVMSubscriber<CloudPlaybackEntity> =
            HttpVMSubscriber(CloudPlaybackEntity::class.java)
        // A new subscriber and observer are created for each call, and the result is delivered
        // only while owner is in an active lifecycle state.
        httpVMSubscriber.mutableLiveData.observe(owner, object :
            HttpResultObserver<CloudPlaybackEntity>() {
            override fun onSuccessEntity(data: CloudPlaybackEntity?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(TAG, "loadFaceInfoData onSuccess")
                disposeDataFilterAndClassify(data, listener)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.i(TAG, "loadFaceInfoData onFailed")
                listener.onFail(errorMsg, errorCode)
                isLoadData = false
                RaltaraLogUtils.e(TAG, "------------------get face event end fail (loadFaceAlarmInfoData)--------------------------")
            }

            override fun onStart() {
                super.onStart()
                listener.onStart()
                // The guard is raised only when the request actually starts.
                isLoadData = true
            }
        }.observer)

        //请求近一周的事件数据
        if (faceId == -1L) {
            // The request is sent only when faceId is -1. Any other faceId registers the observer
            // but sends nothing. Both bounds go through getTimeLength10, the page size is 50, and
            // the cursor is null on a first page.
            playbackManager.loadFaceAlarmEventData(
                TimeTools.getTimeLength10(disposeCurrentDataStartTime()),
                TimeTools.getTimeLength10(currentDataEndTime),
                50,
                AiFaceEventManager.nextPagerAlarmId,
                httpVMSubscriber
            )
        }
    }

    /**
     * 数据进行合并
     * @param adapterAi AiFaceEventAdapter
     */
    fun dataMerge(adapterAi: AiFaceEventAdapter) {
        // 使用Flowable进行异步遍历
        Flowable.fromIterable(AiFaceEventManager.allMap.keys)
            .compose(RxCompose.flowTransformerComputation()).flatMap { key ->
                val orderFaceData = FaceEventEntity("", 10, 0L, true, ArrayList(), ArrayList(), 0L)
                val orderDetailList = AiFaceEventManager.allMap[key] ?: ArrayList()
                orderFaceData.list.addAll(orderDetailList)
                Flowable.just(orderFaceData)
            }.subscribe(object : BasicSubscriber<FaceEventEntity>() {

                private val list = ArrayList<FaceEventEntity>()

                override fun onNext(t: FaceEventEntity) {
                    super.onNext(t)
                    list.add(t)
                }

                override fun onComplete() {
                    super.onComplete()
                    adapterAi.notifyDataSetChanged()
                }

            })
    }

    companion object {
        private const val TAG = "FaceAndEventModel"
    }

    /**
     * Callbacks for one load: onStart when the request begins, then either onSuccess with the
     * end-of-data flag and this page's groups, or onFail.
     */
    interface OnFaceAlarmEventListener {
        fun onSuccess(endPage: Boolean, list: List<FaceEventEntity>)
        fun onFail(errorStr: String?, errorCode: Int)
        fun onStart()
    }
}
