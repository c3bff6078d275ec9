/*
 * Fetches AI album data through the VAS service and turns album events into one flat list with
 * date header entries. Each request reads the access id and device id from DeviceInfoCache and
 * wraps a typed HttpVMCallback. It then ties the caller's observer to that callback's LiveData for
 * the given owner before calling the service. loadAlbumCollect pages through events with a cursor
 * kept in nextAlbumAlarmId. dataTransformAiEvent and dataSort walk items in order and insert a
 * header whenever an item's startTime leaves the period set by filterEnum. Both report the
 * finished list through OnEventResultListener.onSuccess when the stream completes.
 */
package com.peldelia.iotplugin.ui.aialbum.smart

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.basic.RxCompose
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.AiAlbumCollectData
import com.peldelia.iotplugin.entity.AiAlbumCollectItem
import com.peldelia.iotplugin.entity.AiAnalysisData
import com.peldelia.iotplugin.entity.AiVipData
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.aialbum.OnEventResultListener
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import io.reactivex.Observable

class SmartAlbumModel : ViewModel() {

    /**
     * Lazy, so the service is looked up on the first request and not when the ViewModel is built.
     */
    private val vasManger: VasService by lazy {
        P2PProxyService.getVasService()
    }

    private var collectDataArray: MutableList<AiAlbumCollectData> = mutableListOf()

    /**
     * Paging cursor: the alarmId of the last item of the newest page, or null before the first
     * page.
     */
    private var nextAlbumAlarmId: String? = null

    /**
     * Read each time two times are compared and copied into every new header, so a change affects
     * only lists built afterwards.
     */
    var filterEnum: FilterEnum = FilterEnum.FILTER_YEAR

    /**
     * 分析进度 *
     */
    fun recognitionProgress(
        owner: LifecycleOwner,
        observer: HttpResultObserver<AiAnalysisData>
    ) {
        val accessStrId = DeviceInfoCache.getAccessStrId()
        val deviceId = DeviceInfoCache.getDeviceId()
        val callback = HttpVMCallback(AiAnalysisData::class.java)
        // The observer is bound to owner's lifecycle, and every call registers a new callback and
        // observer.
        callback.mutableLiveData.observe(owner, observer.observer)
        vasManger.recognitionProgress(
            accessStrId, deviceId,
            callback
        )
    }

    /**
     * 获取vip配置 *
     */
    fun getSVIPConfig(
        owner: LifecycleOwner,
        observer: HttpResultObserver<AiVipData>
    ) {
        val accessStrId = DeviceInfoCache.getAccessStrId()
        val deviceId = DeviceInfoCache.getDeviceId()
        val callback = HttpVMCallback(AiVipData::class.java)
        callback.mutableLiveData.observe(owner, observer.observer)
        vasManger.getSVIPConfig(
            accessStrId, deviceId,
            callback
        )
    }

    /**
     * 触发AI相册模型分析 *
     */
    fun faceRecognition(
        owner: LifecycleOwner,
        startTime: Long,
        endTime: Long,
        observer: HttpResultObserver<Any>
    ) {
        val accessStrId = DeviceInfoCache.getAccessStrId()
        val deviceId = DeviceInfoCache.getDeviceId()
        val callback = HttpVMCallback(Any::class.java)
        callback.mutableLiveData.observe(owner, observer.observer)
        vasManger.faceRecognition(
            accessStrId, deviceId, null, startTime, endTime,
            callback
        )
    }

    /**
     * 加载相册数据 *
     */
    fun loadAlbumCollect(
        owner: LifecycleOwner,
        isLoadMore: Boolean,
        lastListTime: Long,
        observer: OnEventResultListener,
    ) {
        // A fresh load clears the cursor so the request starts from the first page; load-more
        // keeps it.
        if (!isLoadMore){
            nextAlbumAlarmId = null
        }
        val accessStrId = DeviceInfoCache.getAccessStrId()
        val deviceId = DeviceInfoCache.getDeviceId()
        val callback = HttpVMCallback(AiAlbumCollectData::class.java)
        callback.mutableLiveData.observe(
            owner,
            object : HttpResultObserver<AiAlbumCollectData>() {
                override fun onSuccessEntity(data: AiAlbumCollectData?) {
                    super.onSuccessEntity(data)
                    dataTransformAiEvent(data, lastListTime,observer)
                    // The cursor moves only on a non-empty page; an empty page leaves it as it
                    // was.
                    if ((data?.list?.size ?: 0) > 0) {
                        nextAlbumAlarmId =
                            data?.list?.get((data?.list?.size ?: 0) - 1)?.alarmId ?: ""
                    }
                }

                override fun onFailed(
                    errorCode: Int,
                    errorMsg: String?,
                    httpMsg: String?
                ) {
                    super.onFailed(errorCode, errorMsg, httpMsg)
                   observer.onFail(errorMsg,errorCode)
                }
            }.observer
        )
        // Asks for 50 events per page after the current cursor.
        vasManger.getAlbumEventList(
            accessStrId,
            deviceId,
            50,
            nextAlbumAlarmId,
            callback
        )
    }

    /**
     * Rebuilds headers over an existing list, for example one with mixed items and headers, using
     * the current filterEnum.
     */
    fun dataSort(dataList: List<FaceEventInfoEntity>,listener: OnEventResultListener){
        Observable.fromIterable(dataList)
            .compose(RxCompose.observableTransformer())
            .subscribe(object : BasicObserver<FaceEventInfoEntity>() {

                var preEntity: FaceEventInfoEntity? = null
                var index: Int = 0
                var list: ArrayList<FaceEventInfoEntity> = ArrayList()

                override fun onNext(t: FaceEventInfoEntity) {
                    super.onNext(t)
                    // Old headers (isData) are dropped here so they are rebuilt rather than
                    // duplicated.
                    if (t.isData) return
                    if (t.startTime <= 0) return
                    // The first kept item is compared with time 0 rather than with a neighbour.
                    val preTime = if (index == 0) 0L else {
                        preEntity?.startTime ?: 0L
                    }
                    val crossDay = !(TimeTools.timeToTimeEqual(t.startTime, preTime, filterEnum))
                    // The header is built only when crossDay is true, so every header made here
                    // carries isCrossDay = true and isShowHour = false. Example with FILTER_DAY:
                    // items on day A at 10:00, day A at 09:00, then day B give header(A), A10,
                    // A09, header(B), B.
                    if (!(TimeTools.timeToTimeEqual(t.startTime, preTime, filterEnum))) {
                        val faceEntity = createFaceEventEntity(t.startTime, crossDay, false)
                        list.add(faceEntity)
                    }
                    list.add(t)
                    preEntity = t
                    index++
                }

                override fun onComplete() {
                    super.onComplete()
                    // The first argument is always true here, where dataTransformAiEvent passes
                    // the page's pageEnd.
                    listener.onSuccess(true,null,list)
                }
            })
    }

    /**
     * Converts one page of album items into display entities with headers; items with startTime <=
     * 0 are left out entirely.
     */
    fun dataTransformAiEvent(data: AiAlbumCollectData?, lastListTime: Long, listener: OnEventResultListener) {
        Observable.fromIterable(data?.list ?: ArrayList<AiAlbumCollectItem>())
            .compose(RxCompose.observableTransformer())
            .subscribe(object : BasicObserver<AiAlbumCollectItem>() {

                var preEntity: FaceEventInfoEntity? = null
                var index: Int = 0
                var list: ArrayList<FaceEventInfoEntity> = ArrayList()

                override fun onNext(t: AiAlbumCollectItem) {
                    super.onNext(t)
                    if (t.startTime <= 0) return
                    // The first item is compared with lastListTime, the time of the last item
                    // already shown. So when a page is appended, no header is repeated if the page
                    // begins in the same period as the list above it.
                    val preTime = if (index == 0) lastListTime else {
                        preEntity?.startTime ?: 0L
                    }
                    val crossDay = !(TimeTools.timeToTimeEqual(t.startTime, preTime, filterEnum))
                    if (!(TimeTools.timeToTimeEqual(t.startTime, preTime, filterEnum))) {
                        val faceEntity = createFaceEventEntity(t.startTime, crossDay, false)
                        list.add(faceEntity)
                    }
                    // Each item is converted with toFaceEventInfo(true) and then becomes the
                    // reference for the next comparison.
                    val faceEventInfoEntity = t.toFaceEventInfo(true)
                    list.add(faceEventInfoEntity)
                    preEntity = faceEventInfoEntity
                    index++
                }

                override fun onComplete() {
                    super.onComplete()
                    // Reports the response's pageEnd flag, which is null when data is null, with
                    // the built list.
                    listener.onSuccess(data?.pageEnd,null,list)
                }
            })
    }

    /**
     * Builds a header entity: isData marks it as a header, and startTime is the time of the item
     * that opened the new period.
     */
    fun createFaceEventEntity(
        time: Long,
        isCrossDay: Boolean,
        isShowHour: Boolean,
    ): FaceEventInfoEntity {
        return FaceEventInfoEntity().apply {
            isData = true
            startTime = time
            this.isCrossDay = isCrossDay
            this.isShowHour = isShowHour
            // Stores the grouping level in force when the header was made.
            filterEnum = this@SmartAlbumModel.filterEnum
        }
    }
}
