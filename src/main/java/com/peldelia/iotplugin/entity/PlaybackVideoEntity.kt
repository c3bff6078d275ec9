package com.peldelia.iotplugin.entity

import java.io.Serializable

/**
 * One segment on the playback time rule: start and end clock in ms and its video type (255 marks
 * a segment that an alarm replaced).
 */
class PlaybackVideoEntity(
    var startClock: Long,
    var endClock: Long,
    var videoType: Int
) : Serializable {

    constructor(startClock: Int, endClock: Int, videoType: Int) :
            this(startClock.toLong(), endClock.toLong(), videoType)
}
