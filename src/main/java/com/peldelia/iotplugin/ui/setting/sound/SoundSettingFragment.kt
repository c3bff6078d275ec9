/*
 * Lets the user set the device volume with a seek bar and toggle sound recording with a switch.
 * Both controls start from the writable audio param in DeviceManager.modelInfo. initView runs
 * initData, which wires both controls. It then enables them only if the device reports the
 * writable audio ability and the user is the owner or holds config permission. Volume goes through
 * SoundSettingVM when a drag ends. The recording switch writes to DeviceWriteModel directly,
 * updates the cached model so later reads agree, and accepts at most one tap per five seconds,
 * tracked in lastClickTime.
 */
package com.peldelia.iotplugin.ui.setting.sound

import android.os.SystemClock
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtFragmentSoundSettingBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.deviceshare.PermissionBits
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus

class SoundSettingFragment : BasicSettingFragment<XtFragmentSoundSettingBinding>() {
    companion object {
        private const val TAG = "SoundSettingFragment"
        // 防抖时间
        private const val DEBOUNCE_TIME = 5000L
    }

    // 用于记录上一次点击的时间
    private var lastClickTime: Long = 0L

    private val viewModel by lazy { ViewModelProvider(this).get(SoundSettingVM::class.java) }

    /**
     * Enabling is decided after both controls are set up. Example: a shared user without config
     * permission gets false even on a device with the writable audio ability.
     */
    private fun initData() {
        initDevVoice()
        initRecordVoiceSetting()

        // Any result other than NEW_NO_PERMISSION counts as having config permission.
        val hasConfigPermission =
            DeviceInfoCache.checkNewPermission(PermissionBits.PermissionFunc.CONFIG) != DeviceInfoCache.DevPermissionType.NEW_NO_PERMISSION
        val canSetVoiceSetting = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.PRO_WRITABLE_AUDIO_PARAM)
        // 设置权限控制
        var enableState =
            if (DeviceInfoCache.isOwner()) canSetVoiceSetting else hasConfigPermission && canSetVoiceSetting
        viewBinding.svRecordVoice.setEnabled(enableState)
        viewBinding.seekBarVoice.setEnabled(enableState)
    }

    private fun initDevVoice() {
        viewBinding.seekBarVoice.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            // fromUser is ignored, so the label also follows the programmatic progress set during
            // init.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewBinding.idCurrentProgressTv.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The volume is sent only on release, so one drag sends one command instead of one per
            // step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    viewModel.setDeviceVoice(seekBar.progress)
                }
            }
        })
        //设备语音设置
        val soundVolume = DeviceManager.modelInfo?.writable?.audioParam?.param?.volume ?: 0
        // A missing audio param shows as 0.
        viewBinding.seekBarVoice.progress = soundVolume
        viewBinding.idCurrentProgressTv.text = "$soundVolume%"
    }

    private fun initRecordVoiceSetting() {
        if (!viewModel.isSupportRecordVoice()) {
            viewBinding.tvRecordSetting.visibility = View.GONE
            viewBinding.llRecordVoice.visibility = View.GONE
        } else {
            // A value of 0 shows the switch on and any other value shows it off. The click handler
            // writes 3 for off and 0 for on, so a cached 3 shows off.
            val soundrecordEn = DeviceManager.modelInfo?.writable?.audioParam?.param?.soundrecordEn ?: 0
            RaltaraLogUtils.i(TAG, "voiceSetting: $soundrecordEn")
            viewBinding.tvRecordSetting.visibility = View.VISIBLE
            viewBinding.llRecordVoice.visibility = View.VISIBLE

            viewBinding.svRecordVoice.setModeState(
                if (soundrecordEn == 0)
                    SwitchViewStatus.SWITCH_ON
                else {
                    SwitchViewStatus.SWITCH_OFF
                }
            )
        }

        /**
         * 录音保存开关使用了防抖动处理
         * 当用户频繁操作开关时，防止发送过多的相同命令
         * 通过 setOnClickListener 设置 SwitchView 的点击事件，手动控制状态切换逻辑
         */
        viewBinding.svRecordVoice.setOnClickListener { view ->
            val currentTime = SystemClock.elapsedRealtime()
            // The timestamp moves only on accepted taps, so a rejected tap does not extend the
            // five-second window.
            if (currentTime - lastClickTime > DEBOUNCE_TIME) {
                lastClickTime = currentTime
                // The branch follows the state shown before the tap; each branch sends the
                // opposite value and then shows the opposite state itself.
                when ((view as SwitchView).getModeState()) {
                    SwitchViewStatus.SWITCH_ON -> {
                        DeviceWriteModel.INSTANCE.setDeviceSoundRecordEn(3)
                        // The cache is updated so that a later initRecordVoiceSetting reads the
                        // value just sent.
                        DeviceManager.modelInfo?.writable?.audioParam?.param?.soundrecordEn = 3
                        viewBinding.svRecordVoice.setModeState(SwitchViewStatus.SWITCH_OFF)
                    }
                    SwitchViewStatus.SWITCH_OFF -> {
                        DeviceWriteModel.INSTANCE.setDeviceSoundRecordEn(0)
                        DeviceManager.modelInfo?.writable?.audioParam?.param?.soundrecordEn = 0
                        viewBinding.svRecordVoice.setModeState(SwitchViewStatus.SWITCH_ON)
                    }
                    else -> {}
                }
            } else {
                // 防抖动时间内，给出提示让用户知道操作太频繁
                ToastTools.showToastLong(R.string.string_AA0303)
            }
        }
    }

    override fun initView() {
        initData()
    }
}
