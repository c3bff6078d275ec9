/*
 * Relays plugin command callbacks to AudioFragment: each app link state change, after base
 * handling, enables or disables its controls by DeviceTools.sdkIsOnline, and voice tip values pass
 * straight through.
 */
package com.peldelia.iotplugin.ui.setting.audio

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.DeviceTools

/**
 * 类名: AudioCmd <br/>
 *
 */
class AudioCmd(var fragment: AudioFragment): PluginCmdAdapter() {
    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        fragment.refreshFunctionEnable(DeviceTools.sdkIsOnline)
    }

    fun refreshVoiceTip(enabled: Int) {
        fragment.refreshVoiceTip(enabled)
    }
}
