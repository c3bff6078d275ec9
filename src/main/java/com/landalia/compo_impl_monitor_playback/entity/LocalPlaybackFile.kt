/*
 * Holds one local recording's file name, time span and record type; toString prints each timestamp
 * both raw and formatted through GwTimeUtils.getDateTime.
 */
package com.landalia.compo_impl_monitor_playback.entity

import com.landalia.base_utils.time.GwTimeUtils

data class LocalPlaybackFile(
    var fileName: String = "",
    var startTime: Long,
    var endTime: Long,
    var recordType: String
) {
    /**
     * The formatted times are computed on each call, so they follow the current values of the
     * mutable fields.
     */
    override fun toString() =
        "PlaybackFile(fileName='$fileName', startTime=$startTime, startTimeFormat=${
            GwTimeUtils.getDateTime(
                startTime
            )
        }, endTime=$endTime, endTimeFormat=${GwTimeUtils.getDateTime(endTime)}, recordType='$recordType')"
}
