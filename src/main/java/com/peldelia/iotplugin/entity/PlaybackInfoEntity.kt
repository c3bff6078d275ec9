/*
 * Serializable event-playback record that can build a FaceEventInfoEntity through toFaceEventInfo.
 * Timing, ids, image suffix, mark and face ids are copied, and null strings become empty strings.
 * firstAlarmType, imgThumbUrl, almEvts, validVideoStartTime, isSelect and isTopGrade are not
 * carried over.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * 事件回放实体
 */
class PlaybackInfoEntity: Serializable {
    /**
     * id
     */
    var alarmId: String? = ""
    var firstAlarmType = 0L
    var alarmType = 0L
    var startTime = 0L
    var endTime = 0L
    var imgUrlSuffix: String? = ""
    var imgThumbUrl: String? = ""
    /**
     * 事件中人脸的id
     */
    var faceIds: List<Long>? = ArrayList()
    /**
     * 事件的算法信息
     */
    var almEvts: List<AlmEventInfo> = ArrayList()

    var validVideoStartTime = 0L
    var isSelect = false
    var isTopGrade = false
    var duration = 0
    var isCollect = false
    var marked = 0


    /**
     * 获取FaceEventInfoEntity
     * @param isCollect：获取到的isCollect状态
     * */
    fun toFaceEventInfo(isCollect: Boolean = false): FaceEventInfoEntity {
        val faceEventInfo = FaceEventInfoEntity()
        // Widened because duration is an Int here and a Long on the target.
        faceEventInfo.duration = duration.toLong()
        faceEventInfo.startTime = startTime
        faceEventInfo.endTime = endTime
        faceEventInfo.alarmType = alarmType
        // A null alarmId becomes "", so the target never receives null.
        faceEventInfo.alarmId = alarmId ?: ""
        faceEventInfo.imgUrlSuffix = imgUrlSuffix ?: ""
        // The parameter shadows the property, so the collect state comes from the caller, not from
        // this entity's isCollect field.
        faceEventInfo.isCollect(isCollect)
        faceEventInfo.marked = marked
        // A null faceIds appends nothing. Otherwise every id is appended to whatever the target's
        // list already holds.
        if (faceIds == null) {
            faceEventInfo.faceIds.addAll(ArrayList())
        }else{
            faceIds?.let { faceEventInfo.faceIds.addAll(it) }
        }
        faceEventInfo.isCollect(isCollect)
        return faceEventInfo
    }

    companion object {
        private const val serialVersionUID = -0x79L
    }

    override fun toString(): String {
        return "PlaybackInfoEntity(alarmId=$alarmId, firstAlarmType=$firstAlarmType, alarmType=$alarmType, startTime=$startTime, endTime=$endTime, imgUrlSuffix=$imgUrlSuffix, imgThumbUrl=$imgThumbUrl, faceIds=$faceIds, almEvts=$almEvts, validVideoStartTime=$validVideoStartTime, isSelect=$isSelect, isTopGrade=$isTopGrade, duration=$duration, isCollect=$isCollect, marked=$marked)"
    }
}
