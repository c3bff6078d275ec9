/*
 * Declares alarm handling for G devices. One call carries the alarm's identifiers, counts, time,
 * picture, optional video, sensor name and device type; a getter returns the alarm state.
 */
package com.landalia.api_backstage_task.api

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_backstage_task.g_event.GEventApiImpl")
interface IGEventApi : IBaseCompoApi {
    // 报警执行逻辑
    fun gDevAlarmingWithPath(
        id: String,
        type: Int,
        option: Int,
        group: Int,
        item: Int,
        counts: Int,
        time: String,
        picture: String,
        // 报警有视频情况下才会传值
        video: String?,
        // 传感器名称
        sensorName: String,
        // 设备类型
        deviceType: Int
    )

    /**
     * Returns the state as an Int code.
     */
    fun getGDevAlarmState(): Int
}
