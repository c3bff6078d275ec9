/*
 * Thin view model for the sound screen: one method checks the device's recording-setting ability,
 * the other forwards a volume to SettingFragmentCmd.
 */
package com.peldelia.iotplugin.ui.setting.sound

import androidx.lifecycle.ViewModel
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd

class SoundSettingVM : ViewModel() {
    /**
     * 是否支持录音设置
     */
    fun isSupportRecordVoice(): Boolean {
        return DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_RECORD_VOICE_SETTING)
    }

    fun setDeviceVoice(progress: Int) {
        // If no SettingFragmentCmd is registered, the safe call drops the volume.
        PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)?.changeDeviceVolumeProgress(progress, true)
    }
}
