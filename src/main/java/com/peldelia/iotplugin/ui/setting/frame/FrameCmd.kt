/*
 * Receives frame-setting plugin commands and passes each one unchanged to the method of the same
 * name on the fragment it was built with. It adds no logic or state of its own.
 */
package com.peldelia.iotplugin.ui.setting.frame

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.ui.widget.SwitchView

class FrameCmd(var frameFragment: FrameFragment) : PluginCmdAdapter() {

    fun onAutoWhiteLight(status: SwitchView.SwitchViewStatus) {
        frameFragment.onAutoWhiteLight(status)
    }

    fun onFrameStyleChange(style: Int) {
        frameFragment.onFrameStyleChange(style)
    }

    fun onHDRChange(status: SwitchView.SwitchViewStatus) {
        frameFragment.onHDRChange(status)
    }

    fun onInstallationDirectionChange(direction: Int) {
        frameFragment.onInstallationDirectionChange(direction)
    }

    fun onNightModeChange(mode: Int) {
        frameFragment.onNightModeChange(mode)
    }
}
