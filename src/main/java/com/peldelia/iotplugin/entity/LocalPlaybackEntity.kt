/*
 * Serializable bundle of playback results: a file list, a cloud full entry, a cloud event entry, a
 * list of video time entries and a paging id.
 */
package com.peldelia.iotplugin.entity

import java.io.Serializable

class LocalPlaybackEntity : Serializable {

    var playbackMessage: PlaybackFileList? = null
    var cloudFull: CloudFullEventEntity? = null

    var cloudEvent: CloudPlaybackEntity? = null
    /**
     * Starts empty and mutable, so callers can add entries without replacing the list.
     */
    var timeRuleArrays: MutableList<PlaybackVideoEntity> = mutableListOf()
    /**
     * Stays null until a next page id is set, and toString then prints null.
     */
    var nextPageAlarmId: String? = null
    override fun toString(): String {
        return ("LocalPlaybackEntity(playbackMessage=" + this.playbackMessage
                + ", cloudFull=" + this.cloudFull
                + ", cloudEvent=" + this.cloudEvent
                + ", timeRuleArrays=" + this.timeRuleArrays
                + ", nextPageAlarmId=" + this.nextPageAlarmId + ")")
    }

    companion object {
        private const val serialVersionUID = -7598L
    }
}
