/*
 * Relays plugin command callbacks to AlarmLedFragment: after the base handling of an ability
 * change it makes the fragment refresh, and it passes alarm LED time changes straight to
 * changeSoundRemindTime.
 */
package com.peldelia.iotplugin.ui.setting.alarmled

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

/**
 * 类名: AlarmLedCmd <br/>
 *
 */
class AlarmLedCmd(var fragment: AlarmLedFragment): PluginCmdAdapter() {
    override fun deviceAbilityChange() {
        super.deviceAbilityChange()
        fragment.refreshData()
    }

    fun onAlarmLedTimeChange(soundTipTime: ProWritable.AlarmLed.Param.AlarmLedTime) {
        fragment.changeSoundRemindTime(soundTipTime)
    }
}
