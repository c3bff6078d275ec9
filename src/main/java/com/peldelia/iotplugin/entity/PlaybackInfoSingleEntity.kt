package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * Serializable record of one alarm event on a device: alarm id and types, times, image url and
 * thumbnail suffix.
 */
class PlaybackInfoSingleEntity: Serializable {

    var alarmId: String? = ""
    var firstAlarmType = 0L
    var alarmType =0L
    var deviceId: String = ""
    var startTime = 0L
    var endTime = 0L
    /**
     * 事件截取的图片地址
     */
    var imgUrl: String = ""
    var thumbUrlSuffix: String = ""


    companion object {
        private const val serialVersionUID = -0x6dL
    }
}
