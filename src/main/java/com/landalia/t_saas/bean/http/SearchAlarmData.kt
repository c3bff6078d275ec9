/*
 * Alarm search payload: a mutable list of alarm records plus an integer disable value.
 */
package com.landalia.t_saas.bean.http

import com.landalia.lib_json_kit.IJsonEntity

data class SearchAlarmData(
    var list: MutableList<IotEventInfo.Info.AlarmInfo>?,
    var disable: Int?,
) : IJsonEntity
