/*
 * Holds one face-recognition alarm event as a list item and turns it into a playback record. The
 * isData flag picks the adapter view type, marked stores the favourite state as 1 or 0, and
 * toPlayBackInfo copies the timing, alarm and image fields across.
 */
package com.peldelia.iotplugin.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.peldelia.iotplugin.ui.aialbum.smart.FilterEnum

/**
 * 智能人脸事件
 */
data class FaceEventInfoEntity(
    var alarmId: String = "",//警报id
    var firstAlarmType: Long = 0,//首次警报类型,
    var alarmType: Long = 0,//警报类型
    var startTime: Long = 0,//开始时间,
    var endTime: Long = 0,//结束时间,
    var duration: Long = 0,//时长,
    var imgUrlSuffix: String = "",//图片地址后缀,
    var marked: Int = 0,//是否收藏,
    var faceIds: MutableList<Long> = mutableListOf(),
    var isSelect: Boolean = false,
    var isData: Boolean = false,
    var isShowHour: Boolean = false,
    var isCrossDay: Boolean = false,
    var filterEnum: FilterEnum = FilterEnum.FILTER_DAY
) : MultiItemEntity {
    /**
     * Data rows report type 1; every other row, such as a header, reports 2.
     */
    override val itemType: Int
        get() = if (isData) 1 else 2

    val isCollect: Boolean
        get() = marked == 1

    /**
     * Writes the same field the isCollect property reads, so true stores 1 and false stores 0.
     */
    fun isCollect(collect: Boolean) {
        marked = if (collect) 1 else 0
    }

    fun toPlayBackInfo(): PlaybackInfoEntity {
        val playBackInfo = PlaybackInfoEntity()
        // Duration narrows from Long to Int here; faceIds and the selection and display flags are
        // not copied.
        playBackInfo.duration = duration.toInt()
        playBackInfo.startTime = startTime
        playBackInfo.endTime = endTime
        playBackInfo.alarmType = alarmType
        playBackInfo.alarmId = alarmId
        playBackInfo.imgUrlSuffix = imgUrlSuffix
        playBackInfo.firstAlarmType = firstAlarmType
        playBackInfo.isCollect = isCollect
        return playBackInfo
    }
}
