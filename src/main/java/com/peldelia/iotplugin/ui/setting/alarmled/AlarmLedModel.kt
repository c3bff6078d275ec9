/*
 * Empty ViewModel for the alarm LED screen; it holds no state, only a log tag.
 */
package com.peldelia.iotplugin.ui.setting.alarmled

import androidx.lifecycle.ViewModel

/**
 * 类名: AlarmLedModel <br/>
 *
 */
class AlarmLedModel : ViewModel() {
    companion object {
        private const val TAG = "AlarmLedModel"
    }
}
