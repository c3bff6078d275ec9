/*
 * Implements the alarm-message API by handing each user id and AlarmMessage to AlarmUtils for
 * text. Mount and unmount only run the interface defaults.
 */
package com.landalia.impl_monitor.api_impl

import com.landalia.api_monitor.api.IAlarmMsgUtilsApi
import com.landalia.compo_api_push.entity.AlarmMessage
import com.landalia.impl_monitor.utils.AlarmUtils

/**
 * Description: 报警消息工具 Api
 *
 */
class AlarmMsgUtilsApiImpl : IAlarmMsgUtilsApi {


    override fun onMount() {
        super<IAlarmMsgUtilsApi>.onMount()
    }

    override fun onUnmount() {
        super<IAlarmMsgUtilsApi>.onUnmount()
    }

    /**
     * Returns AlarmUtils' result unchanged, null included.
     */
    override fun alarmMsgToString(userId: String, message: AlarmMessage): String? {
        return AlarmUtils.getAlarmMessage(userId, message)
    }

}
