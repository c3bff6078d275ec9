/*
 * Loads AI album events page by page through PlaybackManager.ailist and flattens each page into
 * one list for the listener, inserting a time header entry before an event whenever its hour
 * differs from the one before it. loadEventInfo clears the paging cursor unless loading more,
 * binds a new ResultObserver to a fresh HttpVMCallback, and requests 50 items with times passed
 * through getTimeLength10. ResultObserver forwards start and failure to the listener; on success
 * it runs the transform and stores the last item's alarmId. nextPageAlarmId carries the paging
 * position between calls, so a load-more request continues from the last successful page.
 */
package com.peldelia.iotplugin.ui.aialbum.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.peldelia.iotplugin.basic.BasicObserver
import com.peldelia.iotplugin.basic.RxCompose
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.FaceEventInfoEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.TimeTools
import com.peldelia.iotplugin.ui.aialbum.OnEventResultListener
import com.peldelia.iotplugin.ui.playback.PlaybackManager
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import com.peldelia.iotplugin.viewmodel.HttpVMCallback
import io.reactivex.Observable

class AlbumEventModel : ViewModel() {

    private val playbackManager by lazy { PlaybackManager() }

    /**
     * Paging cursor sent with each request; null asks for the first page, and it is replaced after
     * every successful page that has items.
     */
    private var nextPageAlarmId: String? = null

    /**
     * Builds the header entry placed before the first event of a new hour or day, with isData set
     * true and startTime set to the event's time.
     */
    fun createFaceEventEntity(
        time: Long,
        isCrossDay: Boolean,
        isShowHour: Boolean
    ): FaceEventInfoEntity {
        val entity = FaceEventInfoEntity()
        entity.isData = true
        entity.startTime = time
        entity.isCrossDay = isCrossDay
        entity.isShowHour = isShowHour
        return entity
    }

    private fun dataTransformAiEvent(
        data: CloudPlaybackEntity?,
        lastListTime: Long,
        listener: OnEventResultListener,
        isHour: Boolean
    ) {
        // A null response or list becomes an empty list, so the stream completes at once and the
        // listener still receives an empty result.
        var dataList = data?.list ?: ArrayList<PlaybackInfoEntity>()
        Observable.fromIterable(dataList)
            .compose(RxCompose.observableTransformer())
            .subscribe(object : BasicObserver<PlaybackInfoEntity>() {
                // These fields belong to one subscription, so grouping restarts for each page and
                // only lastListTime links it to the list already shown.
                var preEntity: FaceEventInfoEntity? = null
                var list: ArrayList<FaceEventInfoEntity> = ArrayList()
                var index = 0

                // Inserts a time header entry whenever the hour (or day) changes between events
                override fun onNext(t: PlaybackInfoEntity) {
                    super.onNext(t)
                    // Events with startTime 0 or below are dropped and do not advance index, so
                    // the next kept event still counts as the first.
                    if (t.startTime > 0) {
                        var compareTime = 0L
                        // The first kept event compares against lastListTime. For example, if the
                        // shown list ends at 10:20 and the page starts at 10:05 on the same day,
                        // no header is added; an event at 09:50 gets one.
                        if (index == 0) {
                            compareTime = lastListTime
                        } else {
                            if (preEntity != null) {
                                compareTime = preEntity!!.startTime
                            }
                        }
                        // isCrossDay is true whenever timeToTimeEqual reports that the two times
                        // differ.
                        val isCrossDay =
                            !TimeTools.timeToTimeEqual(t.startTime, compareTime)
                        if (isHour) {
                            if (!TimeTools.timeToTimeEqualHour(
                                    t.startTime,
                                    compareTime
                                )
                            ) {
                                val faceTimeEntity = createFaceEventEntity(
                                    t.startTime,
                                    isCrossDay, isHour
                                )
                                list.add(faceTimeEntity)
                            }
                        } else {
                            // When not grouping by hour, a header is added only when
                            // timeToTimeEqual reports a change.
                            if (!TimeTools.timeToTimeEqual(t.startTime, compareTime)) {
                                val faceTimeEntity = createFaceEventEntity(
                                    t.startTime,
                                    isCrossDay, isHour
                                )
                                list.add(faceTimeEntity)
                            }
                        }
                        val faceEventEntity = t.toFaceEventInfo()
                        list.add(faceEventEntity)
                        preEntity = faceEventEntity
                        index++
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    // The whole built list is sent once, together with pageEnd, which is null when
                    // data is null.
                    listener.onSuccess(data?.pageEnd, null, list)
                }
            })
    }

    fun loadEventInfo(
        owner: LifecycleOwner,
        listener: OnEventResultListener,
        startTime: Long,
        endTime: Long,
        lastListTime: Long,
        faceOpt: Int,
        faceId: Long,
        almTypeMasks: List<Long>,
        isLoadMore: Boolean
    ) {
        // A fresh load clears the cursor so the request starts from the first page.
        if (!isLoadMore) {
            nextPageAlarmId = null
        }
        val vmCallback = HttpVMCallback(CloudPlaybackEntity::class.java)
        // The observer is bound before the request starts, so results reach the listener only
        // while the owner's lifecycle allows.
        vmCallback.mutableLiveData.observe(owner, ResultObserver(listener, lastListTime).observer)
        playbackManager.ailist(
            almTypeMasks,
            TimeTools.getTimeLength10(startTime),
            TimeTools.getTimeLength10(endTime),
            50,
            nextPageAlarmId, faceOpt, faceId, vmCallback
        )
    }

    inner class ResultObserver(var listener: OnEventResultListener, var lastListTime: Long) :
        HttpResultObserver<CloudPlaybackEntity>() {

        override fun onStart() {
            super.onStart()
            listener.onStart()
        }

        override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
            super.onFailed(errorCode, errorMsg, httpMsg)
            listener.onFail(errorMsg, errorCode)
        }

        override fun onSuccessEntity(data: CloudPlaybackEntity?) {
            super.onSuccessEntity(data)
            // A null body is treated as a final empty page: the listener gets pageEnd true and an
            // empty list, and the cursor is left unchanged.
            if (data == null) {
                val emptyPage = CloudPlaybackEntity()
                emptyPage.pageEnd = true
                dataTransformAiEvent(emptyPage, lastListTime, listener, true)
                return
            }
            dataTransformAiEvent(
                data, lastListTime,
                listener, true
            )
            val list = data.list
            if (list.size > 0) {
                // The cursor takes the last item's alarmId even if that item was dropped for
                // having no startTime.
                nextPageAlarmId = list.get(list.size - 1).alarmId
            }
        }
    }
}
