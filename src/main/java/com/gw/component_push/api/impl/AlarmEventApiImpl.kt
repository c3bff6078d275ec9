/*
 * Turns a device-reported event message into an action. The message data is parsed as an alarm
 * entity, and for doorbell, keyboard and press-call triggers the plugin manager opens the call
 * screen for that device at the trigger time.
 */
package com.gw.component_push.api.impl

import com.gw.component_plugin_service.api.IPluginManager
import com.gw.component_push.api.interfaces.AlarmEventType
import com.gw.component_push.api.interfaces.IAlarmEventApi
import com.gw.component_push.entity.AlarmPushEntity
import com.peldania.lib_http.jsonToEntity
import com.peldania.lib_iotvideo.EventMessage
import com.raltara.loglibs.RaltaraLogUtils
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 设备上报的报警事件：呼叫类事件打开通话页面
 */
@Singleton
class AlarmEventApiImpl @Inject constructor(
    private val pluginManager: IPluginManager,
) : IAlarmEventApi {

    companion object {
        private const val TAG = "AlarmEventApiImpl"
    }

    override fun analyticAlarmEvent(eventMessage: EventMessage) {
        RaltaraLogUtils.i(TAG, "analyticAlarmEvent topic:${eventMessage.topic}")
        // Data that does not parse into an entity ends handling silently, after the topic is
        // logged.
        val alarm = eventMessage.data.jsonToEntity<AlarmPushEntity>() ?: return
        // With no else branch, every other trigger type is ignored and nothing opens.
        when (alarm.trgType) {
            AlarmEventType.ALARM_DOORBELL,
            AlarmEventType.ALARM_KEYBOARD,
            AlarmEventType.ALARM_PRESS_CALL -> pluginManager.startCallActivity(alarm.deviceId.toString(), alarm.trgTime)
        }
    }
}
