/*
 * Callback that hands an IotAlarmInfo result, which may be null, to onSuccess.
 */
package com.landalia.api_monitor_playback.listener

import com.landalia.base_utils.listener.IBaseListener
import com.landalia.t_saas.bean.http.IotAlarmInfo

interface OnAlarmInfoListener : IBaseListener {
    fun onSuccess(result: IotAlarmInfo?)
}
