/*
 * Drives the voice reminder switch through a device write. The switch shows loading when the write
 * starts, success applies the target status, and an error restores the current status along with
 * the error details.
 */
package com.peldelia.iotplugin.ui.setting.audio

import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.ui.widget.SwitchView

class VoiceRemindSwitchResultListener(private val fragment: VoiceRemindFragment) :
    DeviceWriteModel.OnDeviceWriteResultListener {
    override fun onStart() {
        fragment.viewBinding.ssvVoiceRemind.switchState = SwitchView.SwitchViewStatus.SWITCH_LOADING
    }

    override fun onSuccess() {
        // A null target leaves the switch in its loading state.
        fragment.targetVoiceRemindSwitchStatus?.let {
            fragment.disposeVoiceRemindSwitch(
                it
            )
        }
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        fragment.currentVoiceRemindSwitchStatus?.let {
            fragment.disposeVoiceRemindSwitch(
                it, errorCode, errorMsg
            )
        }
    }
}
