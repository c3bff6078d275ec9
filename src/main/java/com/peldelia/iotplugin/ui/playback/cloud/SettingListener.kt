/*
 * When onNext fires, opens SettingActivity from the fragment's activity with the
 * WATCH_HOME_FRAGMENT_TAG tag, ignoring isBreakOff.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.ui.playback.OnRecordStatusListener
import com.peldelia.iotplugin.ui.setting.SettingActivity

/**
 * 设置监听器
 */
class SettingListener(
    private val fragment: CloudPlaybackFragment
) : OnRecordStatusListener {
    override fun onNext(isBreakOff: Boolean) {
        SettingActivity.startActivity(fragment.activity, "WATCH_HOME_FRAGMENT_TAG")
    }
}
