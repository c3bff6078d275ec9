/*
 * Event carrying an alarm voice open or close flag, false by default, with its event key constant.
 */
package com.landalia.compo_dev_setting.event

import com.landalia.lib_liveeventbus.ILiveEventBusEntity

data class AlarmVoiceEvent(val status: Boolean = false) : ILiveEventBusEntity {

    companion object {
        const val EVENT_VOICE_OPEN_CLOSE = "event_voice_open_close"
    }
}
