/*
 * Backs the screen that lists one face's album events and edits that face. Merge, rename, cover
 * choice and image listing are each a single service call, and their results reach the caller's
 * observer through a LiveData bound to its lifecycle. Event listing is paged by a cursor: the
 * alarm id of the last event of the previous server page. The cursor is reset for a fresh query
 * and advanced after each successful page. Each page loses events without an image suffix, then is
 * walked in order so a time label entity is inserted wherever the hour or day changes.
 */
package com.peldelia.iotplugin.ui.aialbum.roleevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.basic.RxCompose
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.FaceEventEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.entity.FaceImgListData
import com.peldelia.iotplugin.entity.FaceMakeData
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.aialbum.OnEventResultListener
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import io.reactivex.Observable

/**
 * The query window is fixed when the model is built. endTime is the last second of the current day
 * (start of day in ms divided by 1000, plus 86399), and startTime lies 3650 days (315,360,000 s)
 * earlier.
 */
open class AiRoleEventModel : ViewModel() {

    private val vasManger by lazy { P2PProxyService.getVasService() }

    companion object {
        const val TAG = "AiRoleEventModel"
    }

    //结束时间戳（UTC时间戳，单位秒），默认当天结束
    private var endTime = TimeTools.getTodayStart(System.currentTimeMillis()) / 1000 + 86400L - 1L //秒
    //起始时间（UTC时间戳，单位秒），默认前3650天
    private var startTime = endTime - 86400L * 3650L
    //分页最后一条AlarmId，获取下一页使用
    internal var preRequestAlarmId: String? = null

    /**
     * 合并人脸信息
     */
    fun mergeFaceInfo(
        owner: LifecycleOwner, srcFaceId: Long, dstFaceId: Long,
        observer: HttpResultObserver<Any>
    ) {
        val httpVMCallback = HttpVMCallback(Any::class.java)
        // Binding to the owner stops delivery once the owner's lifecycle is destroyed.
        httpVMCallback.mutableLiveData.observe(owner, observer.observer)
        vasManger.mergeFaceInfo(
            DeviceInfoCache.getAccessStrId(),
            srcFaceId, dstFaceId, httpVMCallback
        )
    }

    /**
     * 编辑人脸信息
     */
    fun editFace(
        owner: LifecycleOwner, faceId: Long, remarkName: String, faceResId: String,
        observer: HttpResultObserver<FaceMakeData>
    ) {
        val httpVMCallback = HttpVMCallback(FaceMakeData::class.java)
        httpVMCallback.mutableLiveData.observe(owner, observer.observer)
        vasManger.editFaceInfo(
            DeviceInfoCache.getAccessStrId(),
            faceId, remarkName, faceResId, httpVMCallback
        )
    }

    /**
     * 获取人脸图片列表
     */
    fun getImgList(owner: LifecycleOwner, faceId: Long, observer: HttpResultObserver<FaceImgListData>) {
        val httpVMCallback = HttpVMCallback(FaceImgListData::class.java)
        httpVMCallback.mutableLiveData.observe(owner, observer.observer)
        vasManger.imglist(DeviceInfoCache.getAccessStrId(), faceId, httpVMCallback)
    }

    /**
     * 选择封面
     */
    fun selectCover(owner: LifecycleOwner, faceId: Long, imgIndex: Int, observer: HttpResultObserver<Any>) {
        val httpVMCallback = HttpVMCallback(Any::class.java)
        httpVMCallback.mutableLiveData.observe(owner, observer.observer)
        vasManger.selectcover(DeviceInfoCache.getAccessStrId(), faceId, imgIndex, httpVMCallback)
    }

    /**
     * 查询人脸相册列表
     * faceId 人脸ID
     */
    fun queryRoleEvent(
        faceId: Long, owner: LifecycleOwner, isLoadMore: Boolean, lastListTime: Long, observer: OnEventResultListener
    ) {
        // A fresh query drops the cursor, so the service returns the first page; load-more keeps
        // the cursor from the last success.
        if (!isLoadMore) {
            preRequestAlarmId = null
        }
        val httpVMCallback = HttpVMCallback(FaceEventEntity::class.java)
        httpVMCallback.mutableLiveData.observe(owner, object : HttpResultObserver<FaceEventEntity>() {
            override fun onSuccessEntity(data: FaceEventEntity?) {
                super.onSuccessEntity(data)
                RaltaraLogUtils.i(
                    TAG,
                    "queryRoleEvent isLoadMore $isLoadMore preRequestAlarmId $preRequestAlarmId"
                )
                //过滤图片后缀为空的事件
                val pageLast = data?.list?.lastOrNull()
                val list = arrayListOf<FaceEventInfoEntity>()
                // Kept events are written back into data.list itself, because the transform and
                // the listener both read that same object; a null list stays null and nothing is
                // added.
                list.addAll(data?.list?.filter {
                    !it.imgUrlSuffix.isNullOrEmpty()
                } ?: arrayListOf())
                data?.list?.clear()
                data?.list?.addAll(list)
                //数据转换，插入时间标签
                dataTransformAiEvent(data, lastListTime, observer, true)
                //更新下次分页最后一个AlarmId
                // An empty server page leaves the cursor unchanged.
                if (pageLast != null) {
                    // The cursor is the alarmId of the server page's last event, kept or dropped,
                    // so load-more continues after the whole page; a null id is stored as an
                    // empty string.
                    preRequestAlarmId = pageLast.alarmId ?: ""
                }
            }

            override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
                super.onFailed(errorCode, errorMsg, httpMsg)
                RaltaraLogUtils.e(
                    TAG,
                    "queryRoleEvent onFailed errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg"
                )
                // The cursor is left unchanged, so a retried load-more asks for the same page
                // again.
                observer.onFail(errorMsg, errorCode)
            }
        }.observer)
        // Asks for this face's events in the startTime to endTime window, continuing after
        // preRequestAlarmId when it is set.
        vasManger.ailist(
            DeviceInfoCache.getAccessStrId(), DeviceInfoCache.getDeviceId(),
            null, null, startTime, endTime, 50,
            preRequestAlarmId, true, 4, faceId, httpVMCallback
        )
    }

    fun removeObserver(owner: LifecycleOwner) {
        RaltaraLogUtils.i(TAG, "removeObserver")
    }

    /**
     * 创建时间标签实体（圆点或小时）
     */
    internal fun createFaceEventEntity(
        time: Long,
        isCrossDay: Boolean,
        isShowHour: Boolean
    ): FaceEventInfoEntity {
        // The label reuses the startTime of the event it is placed before.
        val data = FaceEventInfoEntity()
        data.isData = true
        data.startTime = time
        data.isCrossDay = isCrossDay//跨天
        data.isShowHour = isShowHour//显示时间标签（圆点或小时）
        return data
    }

    /**
     * 转换人脸事件列表，过滤无效时间并插入时间标签
     */
    internal fun dataTransformAiEvent(
        data: FaceEventEntity?,
        lastListTime: Long,
        listener: OnEventResultListener,
        isHour: Boolean
    ) {
        // A null page is treated as empty, so onComplete still fires and the listener receives an
        // empty list.
        val faceEventEntityList = data?.list ?: arrayListOf()
        Observable.fromIterable(faceEventEntityList)
            .compose(RxCompose.observableTransformer())
            .subscribe(object : BasicObserver<FaceEventInfoEntity>() {
                // list collects labels and events in order, preEntity is the last kept event, and
                // index counts only kept events.
                var list: ArrayList<FaceEventInfoEntity> =
                    arrayListOf()
                var preEntity: FaceEventInfoEntity? = null
                var index: Int = 0
                override fun onNext(entity: FaceEventInfoEntity) {
                    super.onNext(entity)
                    //过滤无效时间的数据
                    if (entity.startTime <= 0) {
                        // Dropped events return before preEntity and index change, so the next
                        // kept event is compared with the previous kept one.
                        return
                    }

                    val time1: Long = entity.startTime
                    // The first kept event is compared with lastListTime, so a label tops the page
                    // only when that event falls in a different hour or day.
                    val time2: Long = if (index == 0) {
                        lastListTime
                    } else {
                        //分割时间判断
                        preEntity?.startTime ?: 0L
                    }
                    //判断是需要切割
                    val isCrossDaySerialNumber = !TimeTools.timeToTimeEqual(time1, time2)
                    // With isHour true, take lastListTime 10:50 and events at 10:20, 09:40 and the
                    // previous day's 23:10. 10:20 gets no label, 09:40 gets one with isCrossDay
                    // false, and 23:10 gets one with isCrossDay true. With isHour false, labels
                    // appear only on a day change, so isCrossDay is always true.
                    var isShowDateSerialNumber = true
                    if (isHour) {//小时事件
                        //是否同一个小时
                        isShowDateSerialNumber = !TimeTools.timeToTimeEqualHour(time1, time2)
                    } else {//日事件
                        //是否同一天
                        isShowDateSerialNumber = !TimeTools.timeToTimeEqual(time1, time2)
                    }
                    //需要切割
                    if (isShowDateSerialNumber) {
                        val newEntity = createFaceEventEntity(
                            time1, isCrossDaySerialNumber, isHour
                        )
                        //添加时间标签
                        list.add(newEntity)
                    }
                    //添加普通数据
                    list.add(entity)

                    //记录上一条实体，用于下一条的时间比较
                    preEntity = entity
                    index++
                }

                override fun onComplete() {
                    super.onComplete()
                    // The labelled list is passed separately; data.list holds only the kept events
                    // without labels, and pageEnd comes straight from the server page.
                    listener.onSuccess(data?.pageEnd, data, list)
                }
            })
    }

}
