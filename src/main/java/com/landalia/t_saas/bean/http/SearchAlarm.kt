/*
 * Response wrapper whose data property carries the alarm search result.
 */
package com.landalia.t_saas.bean.http

import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class SearchAlarm(
    var data: SearchAlarmData,
) : HttpResult(), IJsonEntity
