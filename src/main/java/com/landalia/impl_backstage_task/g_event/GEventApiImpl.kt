/*
 * Implements IGEventApi as a thin pass-through: both methods forward to GDevAlarmKits unchanged
 * and return its result, so any alarm state or checking lives there, not here.
 */
package com.landalia.impl_backstage_task.g_event

import com.landalia.api_backstage_task.api.IGEventApi
import com.landalia.impl_backstage_task.g_event.kits.GDevAlarmKits

class GEventApiImpl : IGEventApi {

    override fun gDevAlarmingWithPath(
        id: String,
        type: Int,
        option: Int,
        group: Int,
        item: Int,
        counts: Int,
        time: String,
        picture: String,
        video: String?,
        sensorName: String,
        deviceType: Int
    ) {
        // Arguments keep their declared order; video is the only nullable one and is passed on as
        // null when absent.
        GDevAlarmKits.alarmingWithPath(
            id,
            type,
            option,
            group,
            item,
            counts,
            time,
            picture,
            video,
            sensorName,
            deviceType
        )
    }

    override fun getGDevAlarmState(): Int {
        return GDevAlarmKits.getCurrentState()
    }
}
