package com.peldelia.iotplugin.ui.setting.housekeeping

import kotlin.collections.ArrayDeque

/** Supplies the initial empty queue for settingPushSwitchStateQueue. */
internal object SettingPushSwitchStateQueueInitializer : Function0<ArrayDeque<MessagePushFragment.SettingPushSwitchState>> {
    /**
     * Each call builds a new empty deque, so callers never share one queue.
     */
    override fun invoke() = ArrayDeque<MessagePushFragment.SettingPushSwitchState>()
}
