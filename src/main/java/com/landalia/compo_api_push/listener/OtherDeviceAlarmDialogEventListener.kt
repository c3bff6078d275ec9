/*
 * Events raised by a dialog showing an alarm from another device.
 */
package com.landalia.compo_api_push.listener

interface OtherDeviceAlarmDialogEventListener {
    fun onFinish()
    fun onGotoAlarmingDeviceMonitorActivity(alarmingDeviceId: String)
    fun onAlarmDialogDismissed()
}
