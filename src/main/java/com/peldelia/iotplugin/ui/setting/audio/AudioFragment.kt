/*
 * Shows and edits the device's audio settings: volume, directional sound, and an entry to the
 * voice reminder page. initView first wires the controls, then initData asks DeviceReadModel for
 * the current audio parameters and fills the views when they arrive. User changes go straight to
 * DeviceWriteModel, and volume changes are also reported as a BI event. getCmdObjClazz names
 * AudioCmd as this screen's command class, and AudioCmd calls back into refreshFunctionEnable and
 * refreshVoiceTip.
 */
package com.peldelia.iotplugin.ui.setting.audio

import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentAudioBinding
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.widget.DeviceVolumeView
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView

/**
 * 类名: AudioFragment <br/>
 */
class AudioFragment : BasicSettingFragment<XtPluginFragmentAudioBinding>() {

    companion object {
        private const val TAG = "AudioFragment"
    }

    /**
     * A new StateLiveData is made on each call and observed with this fragment as owner. Only
     * after that is it handed to loadDeviceAudioInfo, so a result that arrives later still reaches
     * onDataChange. onDataChange then sets the slider, the directional switch and the voice tip
     * text from the single AudioParam.
     */
    private fun initData() {
        val switchStateLiveData: StateLiveData<ProWritable.AudioParam> = StateLiveData()
        switchStateLiveData.observe(this, object : StateObserver<ProWritable.AudioParam>() {
            override fun onDataChange(data: ProWritable.AudioParam) {
                viewBinding.dvvVolumeView.setVolume(data.param.volume)
                // 方位识别开关状态
                viewBinding.ssvDirectionalSound.switchState = DeviceModelTools.getSwitchStatus(data.param.dirMicEn)
                // Uses the same 1 means opened rule as the AudioCmd path, so both sources of the
                // value show the same text.
                refreshVoiceTip(data.param.soundTipEn)
            }
        })
        DeviceReadModel.INSTANCE.loadDeviceAudioInfo(switchStateLiveData)
    }

    /**
     * 跳转到 语音提醒设置 页面
     */
    private fun skipVoiceRemindFragment() {
        val fragment = VoiceRemindFragment()
        super.startFragment(fragment, ResourceIds.string.voice_remind)
    }

    override fun initView() {
        // 语音提醒
        viewBinding.sjvVoiceRemind.setOnClickListener {
            // The voice reminder page needs the device, so an offline tap only shows a toast and
            // does not navigate.
            if (!DeviceTools.sdkIsOnline) {
                ToastTools.showToastLong(ResourceIds.string.tip_device_offline)
                return@setOnClickListener
            }
            skipVoiceRemindFragment()
        }

        // The entry is shown only when the device reports the voice reminder ability; otherwise
        // GONE removes it from the layout.
        if (DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_VOICE_REMINDER)) {
            viewBinding.sjvVoiceRemind.visibility = View.VISIBLE
        } else {
            viewBinding.sjvVoiceRemind.visibility = View.GONE
        }
        // 设备音量
        viewBinding.dvvVolumeView.setOnVolumeChangeListener(object : DeviceVolumeView.OnVolumeChangeListener {
            // Only onVolumeChange writes to the device and sends the BI event, with the volume as
            // a string.
            override fun onVolumeChange(volume: Int) {
                RaltaraLogUtils.i(TAG, "volume change $volume")
                DeviceWriteModel.INSTANCE.setDeviceVolume(volume)
                SaBiEventManager.sendBIDevVolEvent(volume.toString())
            }

            // Tracking only updates the row's label, e.g. 40 shows as "40%"; nothing is written to
            // the device here.
            override fun onTrackingChange(volume: Int) {
                RaltaraLogUtils.i(TAG, "onTrackingChange $volume")
                viewBinding.sjvDeviceVolume.setContent("$volume%")
            }
        })

        // 方位识别
        viewBinding.ssvDirectionalSound.setOnSwitchViewClickListener(object : SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                // Flips the current state: OFF gives ON, ON gives OFF, and any other state falls
                // back to OFF.
                val status = when (viewBinding.ssvDirectionalSound.switchState) {
                    SwitchView.SwitchViewStatus.SWITCH_OFF -> SwitchView.SwitchViewStatus.SWITCH_ON
                    SwitchView.SwitchViewStatus.SWITCH_ON -> SwitchView.SwitchViewStatus.SWITCH_OFF
                    else -> SwitchView.SwitchViewStatus.SWITCH_OFF
                }
                // The value is written first and the switch is updated right after, without
                // waiting for any reply from the device.
                DeviceWriteModel.INSTANCE.setDeviceDirectionSound(DeviceModelTools.getEnableValue(status))
                viewBinding.ssvDirectionalSound.switchState = status
            }
        })

        initData()
    }

    /**
     * Greys out the volume row, the voice reminder row and the slider together; the directional
     * sound switch is not touched here.
     */
    fun refreshFunctionEnable(enabled: Boolean) {
        viewBinding.sjvDeviceVolume.setViewEnabled(enabled)
        viewBinding.sjvVoiceRemind.setViewEnabled(enabled)
        viewBinding.dvvVolumeView.setViewEnable(enabled)
    }

    /**
     * Only the value 1 shows "opened"; any other value, such as 0 or 2, shows "closed".
     */
    fun refreshVoiceTip(enabled: Int) {
        RaltaraLogUtils.i(TAG, "refreshVoiceTip enabled : $enabled")
        viewBinding.sjvVoiceRemind.setContent(if (1 == enabled) getString(
            ResourceIds.string.opened) else getString(ResourceIds.string.closed))
    }

    /**
     * Unchecked cast to the caller's type parameter; it returns AudioCmd whatever T is.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return AudioCmd::class.java as Class<T>
    }
}
