/*
 * Stores a fetched full-event entity under its start time and, when playback was requested, sets
 * the strategy's start time and loads the event's m3u8. The start time is converted to
 * milliseconds first, then the map update and updateTimeRule run, and only then does the load
 * start.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.CloudFullEventEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class UpdateFullEventDataObserver(
    private val isPlay: Boolean,
    private val startTime: Long,
    private val helper: CloudPlaybackUIHelper,
    private val time: Long
) : HttpResultObserver<CloudFullEventEntity>() {

    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.e("CloudPlaybackUIHelper", "updateFullEventData : onFailed errorMsg $errorMsg errorCode $errorCode")
        RaltaraLogUtils.e("CloudPlaybackUIHelper", "-------------------update full event end fail-----------------")
    }

    override fun onSuccessEntity(data: CloudFullEventEntity?) {
        super.onSuccessEntity(data)
        val cloudFullEventEntity = data?.list ?: arrayListOf()
        RaltaraLogUtils.i("CloudPlaybackUIHelper", "updateFullEventData : cloudFullEventEntity ${cloudFullEventEntity.size}")
        if (isPlay) {
            // Fewer than 13 digits means the time is in seconds, not milliseconds
            if (startTime.toString().length < 13) {
                // For example, 1700000000 has 10 digits and becomes 1700000000000; a 13-digit
                // value is kept as it is.
                helper.strategy?.startPlayTime = startTime * 1000
            } else {
                helper.strategy?.startPlayTime = startTime
            }
        }

        // A null entity leaves the map and the time rule as they were, but playback below still
        // loads when isPlay is set.
        if (data != null) {
            helper.cloudFullEventMap[startTime] = data
            helper.updateTimeRule()
        }
        if (isPlay) {
            helper.strategy?.loadCouldEventM3u8(time, null)
        }

        RaltaraLogUtils.e("CloudPlaybackUIHelper", "-------------------update full event end success-----------------")
    }

}
