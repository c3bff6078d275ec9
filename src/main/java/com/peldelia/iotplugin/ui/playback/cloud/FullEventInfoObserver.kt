/*
 * Merges recorded video segments from recordData with the event list returned by a request to
 * build the full-event playback timeline. On success the work moves to
 * CloudPlaybackCache.executeSingleThreadPool, where the segments are parsed and sorted, each
 * segment collects its events through comparisonCloudEventAndVideoValidResultV2, and the merged
 * CloudFullEventEntity is posted through BasicCls.handler to resultObserver. Failures skip that
 * path and are reported at once as code -1.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.google.gson.Gson
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.CloudFullEventEntity
import com.peldelia.iotplugin.entity.CloudPlayInfoEntity
import com.peldelia.iotplugin.entity.FullEventInfoEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import java.util.ArrayList
import java.util.Collections

class FullEventInfoObserver(
    private val resultObserver: HttpResultObserver<CloudFullEventEntity>,
    private val recordData: String,
    private val model: CloudPlaybackModel
) :
    HttpResultObserver<CloudFullEventEntity>() {

    /**
     * Classifies where the event range lies against the video range; checks run in order and the
     * first match wins. For video 10..20: 5..15 gives 1, 12..18 gives 2, 15..25 gives 3, 5..25
     * gives 4, 25..30 gives 5 and 2..5 gives -1.
     */
    private fun comparisonEventValidResult(eventEntity: FullEventInfoEntity,videoEntity: FullEventInfoEntity): Int {
        if (eventEntity.s <= videoEntity.s && eventEntity.e > videoEntity.s && eventEntity.e <= videoEntity.e) {
            return 1
        }
        //整个包
        if (eventEntity.s >= videoEntity.s && eventEntity.e <= videoEntity.e) {
            return 2
        }
        if (eventEntity.s < videoEntity.e && eventEntity.e >= videoEntity.e && eventEntity.s >= videoEntity.s) {
            return 3
        }
        //整个包之外
        if (eventEntity.s <= videoEntity.s && eventEntity.e >= videoEntity.e) {
            return 4
        }
        if (eventEntity.s >= videoEntity.s && eventEntity.e >= videoEntity.e) {
            return 5
        }
        //不成为包
        if (eventEntity.e < videoEntity.s) {
            return -1;
        }
        //不成为包
        if (eventEntity.s > videoEntity.e) {
            return -2
        }
        if (eventEntity.e == videoEntity.s) {
            return -4;
        }
        return -3
    }

    private fun disposeFullData(data: CloudFullEventEntity?) {
        RaltaraLogUtils.i("CloudPlaybackModel", "getFullEventInfo getVideoEventListWithDeviceId")
        val videoEventArray = ArrayList<FullEventInfoEntity>()
        val gson = Gson()
        // recordData is a JSON array of segments; each start and end becomes a non-downloadable
        // FullEventInfoEntity.
        val array = gson.fromJson(recordData, Array<CloudPlayInfoEntity>::class.java)
        for (item in array) {
            val fullEventInfoEntity = FullEventInfoEntity()
            fullEventInfoEntity.s = item.start
            fullEventInfoEntity.e = item.end
            fullEventInfoEntity.isCanDownload = false
            videoEventArray.add(fullEventInfoEntity)
        }

        //如果允许的video为空,则直接返回video包和一个空的event包
        if (videoEventArray.isEmpty()) {
            val videoFullEventEntity = CloudFullEventEntity()
            videoFullEventEntity.list = videoEventArray
            BasicCls.handler.post { resultObserver.onSuccessEntity(videoFullEventEntity) }
            return
        }

        val eventArray = ArrayList<FullEventInfoEntity>()
        val oldEventList = data?.list ?: ArrayList()
        // Both lists are sorted by ascending start time, and null pairs compare equal. When data
        // is non-null, oldEventList is data.list itself, so this also reorders the response in
        // place.
        Collections.sort(oldEventList) { o1, o2 ->
            if (o1 != null && o2 != null) {
                return@sort when {
                    o1.s == o2.s -> 0
                    o1.s > o2.s -> 1
                    else -> -1
                }
            }
            0
        }
        Collections.sort(videoEventArray) { o1, o2 ->
            if (o1 != null && o2 != null) {
                return@sort when {
                    o1.s == o2.s -> 0
                    o1.s > o2.s -> 1
                    else -> -1
                }
            }
            0
        }

        System.currentTimeMillis()

        //遍历视频包,找到每个视频包在事件包里的事件片段
        for (videoIndex in videoEventArray.indices) {
            val curVideo = videoEventArray[videoIndex]
            val vEventCollect = model.comparisonCloudEventAndVideoValidResultV2(curVideo, oldEventList)
            eventArray.addAll(vEventCollect)
        }

        RaltaraLogUtils.i("CloudPlaybackModel","time-consuming do break....... videoIndex====${videoEventArray.size} list.size====${videoEventArray.size}")

        // Without an event response, only the video segments are delivered.
        if (data == null) {
            RaltaraLogUtils.i("CloudPlaybackModel", "getFullEventInfo getVideoEventListWithDeviceId data is null")
            val videoFullEventEntity = CloudFullEventEntity()
            videoFullEventEntity.list = videoEventArray
            BasicCls.handler.post { resultObserver.onSuccessEntity(videoFullEventEntity) }
            return
        }

        // The response entity is reused, and clearing its list loses nothing because eventArray
        // already holds the matched events.
        data.list.clear()
        data.list.addAll(eventArray)
        RaltaraLogUtils.i("CloudPlaybackModel",
            "getFullEventInfo getVideoEventListWithDeviceId data size = data.list ${data.list} newEventArray size ${eventArray.size}"
        )

        // For package types 1 and 2 the video segments are appended after the events; any other
        // type delivers the events only.
        when(DeviceInfoCache.deviceCloudStorage.curOrderPkgType) {
            1 -> {
                data.list.addAll(videoEventArray)
            }

            2 -> {
                data.list.addAll(videoEventArray)
            }
        }

        BasicCls.handler.post { resultObserver.onSuccessEntity(data) }
    }


    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        // Error details are replaced by code -1 and empty messages.
        resultObserver.onFailed(-1, "", "")
    }

    override fun onSuccessEntity(data: CloudFullEventEntity?) {
        super.onSuccessEntity(data)
        // Parsing and matching are handed to CloudPlaybackCache.executeSingleThreadPool instead of
        // running inside this callback.
        CloudPlaybackCache.executeSingleThreadPool { disposeFullData(data) }
    }
}
