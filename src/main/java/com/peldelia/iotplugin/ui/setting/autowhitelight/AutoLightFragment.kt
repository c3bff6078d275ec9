/*
 * Shows and edits a device's automatic white light setting: an on/off switch, a brightness slider
 * and a repeat-days-and-time row. initView registers an observer on a StateLiveData and then asks
 * DeviceReadModel to fill it. Each result goes through refreshUI, which sets the switch, slider,
 * brightness text and time row. User actions write single fields straight to DeviceWriteModel: the
 * enable flag from the switch, and brightness when a slider drag ends. They also update the local
 * controls without waiting for a new read. The switch state decides whether the time row and
 * brightness controls are enabled.
 */
package com.peldelia.iotplugin.ui.setting.autowhitelight

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable.AutoWhiteLight
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginFragmentAutoWhiteLightBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingTimeFragment
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.ProgressDialog

class AutoLightFragment: BasicSettingFragment<XtPluginFragmentAutoWhiteLightBinding>() {

    /**
     * Holds the most recent dialog built by showProgressDialog; it stays null until that method
     * runs with an attached context.
     */
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Cache of the last AutoWhiteLight read from the device; showProgressDialog reads brightness
     * from it, and changeDeviceAutoWhiteLight edits it in place.
     */
    private val autoWhiteLightLiveData: StateLiveData<AutoWhiteLight> = StateLiveData()

    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T> {
        // Unchecked cast: whatever T the caller asks for, the class returned is AutoLightCmd.
        return AutoLightCmd::class.java as Class<T>
    }

    /**
     * Hours are the value divided by 3600 and minutes are (value / 60) % 60. An end earlier than
     * or equal to the start gets the "tomorrow" prefix. Example: start 79200 and end 21600 give 22
     * and 6 hours, so the result is "tomorrow 06:00".
     */
    private fun getEndTimeFormatStr(startTimeMin: Int, endTimeMin: Int): String {
        val startHour = startTimeMin / 60 / 60
        val startMin = startTimeMin / 60 % 60
        val endHour = endTimeMin / 60 / 60
        val endMin = endTimeMin / 60 % 60
        val sb = StringBuilder()
        when {
            startHour >= endHour -> {
                // When the hours are equal, the minutes decide: 08:30 to 08:45 stays on the same
                // day, while 08:45 to 08:30 and identical times both count as tomorrow.
                if (startHour != endHour) {
                    sb.append(resources.getString(ResourceIds.string.tomorrow))
                    sb.append(" ")
                    sb.append(String.format("%02d:%02d", endHour, endMin))
                } else {
                    if (startMin < endMin) {
                        sb.append(String.format("%02d:%02d", endHour, endMin))
                    } else {
                        sb.append(resources.getString(ResourceIds.string.tomorrow))
                        sb.append(" ")
                        sb.append(String.format("%02d:%02d", endHour, endMin))
                    }
                }
            }
            else -> {
                sb.append(String.format("%02d:%02d", endHour, endMin))
            }
        }
        return sb.toString()
    }

    /**
     * Uses the same hour and minute split as the end time, so 30600 becomes "08:30".
     */
    private fun getStartTimeFormatStr(startTimeMin: Int): String {
        val startHour = startTimeMin / 60 / 60
        val startMin = startTimeMin / 60 % 60
        val sb = StringBuilder()
        sb.append(String.format("%02d:%02d", startHour, startMin))
        return sb.toString()
    }

    private fun refreshBrightnessAdjustTips(progress: Int) {
        // Slider progress is brightness minus one, so progress 0 shows "1%" and progress 49 shows
        // "50%".
        viewBinding.tvBrightnessAdjustTips.text = "${progress + 1}%"
    }

    private fun refreshBrightnessAdjustUI(enable: Boolean) {
        // Disabled controls are faded to 0.6 alpha; the title and tips text only change their
        // enabled state, not their alpha.
        val alpha = if (enable) 1.0f else 0.6f
        viewBinding.layoutBrightnessAdjust.run {
            isEnabled = enable
            this.alpha = alpha
        }
        viewBinding.skbBrightnessAdjust.run {
            isEnabled = enable
            this.alpha = alpha
        }
        viewBinding.tvBrightnessAdjustTitle.isEnabled = enable
        viewBinding.tvBrightnessAdjustTips.isEnabled = enable
        viewBinding.tvSeekbarStartTips.run {
            isEnabled = enable
            this.alpha = alpha
        }
        viewBinding.tvSeekbarEndTips.run {
            isEnabled = enable
            this.alpha = alpha
        }
    }

    private fun refreshUI(data: AutoWhiteLight) {
        RaltaraLogUtils.i(logTag, "refreshUI")
        viewBinding.autoWhiteLight.switchState = if(data.param.enable == 1) SwitchView.SwitchViewStatus.SWITCH_ON else SwitchView.SwitchViewStatus.SWITCH_OFF
        // 亮度值从1开始，seekBar进度从0开始
        viewBinding.skbBrightnessAdjust.progress = if (data.param.brightness > 0) {
            // A brightness of 0 or below is clamped to progress 0, so it displays as "1%".
            data.param.brightness - 1
        } else 0
        // Setting progress above also fires onProgressChanged, which updates the same tip; the
        // explicit call here keeps the text right even when progress did not change.
        refreshBrightnessAdjustTips(viewBinding.skbBrightnessAdjust.progress)
        // 白灯亮度seekBar
        val switchOpen = viewBinding.autoWhiteLight.switchState == SwitchView.SwitchViewStatus.SWITCH_ON
        refreshBrightnessAdjustUI(switchOpen)
        // 白灯定时时间段
        changeAutoWhiteLightRemindTime(data.param.time)
        // The time row is clickable only while the switch is on, which matches the check in its
        // click listener.
        viewBinding.autoWhiteLightTime.isEnabled = switchOpen
    }

    private fun showProgressDialog() {
        // Does nothing when the fragment is not attached to a context.
        context?.let { context ->
            mProgressDialog = ProgressDialog(context, getCurrentAnyCmd<AutoLightCmd>() as AutoLightCmd)
            mProgressDialog?.setProgressStartHint("0")
            mProgressDialog?.setProgressEndHint("100")
            mProgressDialog?.setCancelButtonVisibility(View.VISIBLE)
            mProgressDialog?.changeTitle(getString(ResourceIds.string.white_light))
            // 使用已存在的亮度数据
            val brightness = autoWhiteLightLiveData.value?.data?.param?.brightness?:0
            RaltaraLogUtils.i(logTag, "onJumpItemClick brightness $brightness")
            mProgressDialog?.changeProgress(brightness)
            mProgressDialog?.show()
        }
    }

    /**
     * 自动开启白灯时间段变更
     * @param newAutoWhiteLightTime 自动开启白灯闹钟时间
     */
    fun changeAutoWhiteLightRemindTime(newAutoWhiteLightTime: AutoWhiteLight.Param.AutoWhiteLightTime?) {
        val item = SettingItemEntity()
        // A null argument falls back to the time stored in DeviceManager's model info; if that is
        // also null, every field below defaults to 0.
        val timeBean = newAutoWhiteLightTime ?: DeviceManager.getModelInfo()?.writable?.autoWhiteLight?.param?.time
        val bitValueParser = BitValueParser(timeBean?.weekdayEn ?: 0, 1)
        // The parser is asked about index 0 for Sunday and indexes 1 to 6 for Monday to Saturday.
        val isMonday = bitValueParser.isSupportByBitIndex(1)
        val isTuesday = bitValueParser.isSupportByBitIndex(2)
        val isWednesday = bitValueParser.isSupportByBitIndex(3)
        val isThursday = bitValueParser.isSupportByBitIndex(4)
        val isFriday = bitValueParser.isSupportByBitIndex(5)
        val isSaturday = bitValueParser.isSupportByBitIndex(6)
        val isSunday = bitValueParser.isSupportByBitIndex(0)
        // Only a full set of seven days collapses to the single "every day" label; otherwise the
        // chosen days are listed in Monday-to-Sunday order.
        if (isMonday && isTuesday && isWednesday && isThursday && isFriday && isSaturday && isSunday) {
            item.title = getString(ResourceIds.string.every_day)
        } else {
            val weekBuild = StringBuilder()
            if (isMonday) {
                weekBuild.append(getString(ResourceIds.string.monday))
            }
            if (isTuesday) {
                weekBuild.append(" ")
                weekBuild.append(getString(ResourceIds.string.tuesday))
            }
            if (isWednesday) {
                weekBuild.append(" ")
                weekBuild.append(getString(ResourceIds.string.wednesday))
            }
            if (isThursday) {
                weekBuild.append(" ")
                weekBuild.append(getString(ResourceIds.string.thursday))
            }
            if (isFriday) {
                weekBuild.append(" ")
                weekBuild.append(getString(ResourceIds.string.friday))
            }
            if (isSaturday) {
                weekBuild.append(" ")
                weekBuild.append(getString(ResourceIds.string.saturday))
            }
            if (isSunday) {
                weekBuild.append(" ")
                weekBuild.append(getString(ResourceIds.string.sunday))
            }
            val weekStr = weekBuild.toString()
            // No day selected leaves the builder empty, so the title becomes the "none" string.
            if (TextUtils.isEmpty(weekStr)) {
                item.title = getString(ResourceIds.string.none)
            } else {
                item.title = weekBuild.toString()
            }
        }
        // The tip reads "start~end". With no time data, both values are 0, so the equal-time rule
        // makes it "00:00~tomorrow 00:00".
        item.tip = String.format("%s~%s", getStartTimeFormatStr(timeBean?.onTime?: 0), getEndTimeFormatStr(timeBean?.onTime?: 0, timeBean?.offTime?: 0))
        item.dividerVisible = false
        viewBinding.autoWhiteLightTime.setData(item)
    }

    fun changeDeviceAutoWhiteLight(whiteLightVal: Int, isOnlyRefreshUi: Boolean) {
        // Updates the cached brightness before writing, so a dialog opened later shows the new
        // value without waiting for another read.
        autoWhiteLightLiveData.value?.data?.param?.brightness = whiteLightVal
        DeviceWriteModel.INSTANCE.writeAutoWhiteLightBrightness(whiteLightVal)
    }

    override fun initView() {
        // The observer is registered before the read below is started, so the read's result is
        // delivered to refreshUI.
        autoWhiteLightLiveData.observe(this, object : StateObserver<AutoWhiteLight>() {

            override fun onDataEmpty() {
                super.onDataEmpty()
                RaltaraLogUtils.i(logTag, "onDataEmpty")
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(logTag, "errorCode $errorCode errorMsg $errorMsg")
            }

            override fun onDataChange(data: AutoWhiteLight) {
                // Stores the delivered data back into the LiveData's current value before the UI
                // is redrawn.
                autoWhiteLightLiveData.value?.data = data
                // 刷新UI
                refreshUI(data)
            }
        })
        // 执行接口调用
        DeviceReadModel.INSTANCE.readAutoWhiteLight(autoWhiteLightLiveData)



        viewBinding.autoWhiteLightTime.setOnClickListener() {
            // Clicks are ignored while automatic white light is off.
            if (viewBinding.autoWhiteLight.switchState == SwitchView.SwitchViewStatus.SWITCH_ON) {
                val bundle = Bundle()
                bundle.putInt("edit_time_type", 6)
                val fragment = HousekeepingTimeFragment()
                fragment.arguments = bundle
                // Opens the shared time editor with edit_time_type 6 and waits for its result.
                startFragmentForResult(fragment, ResourceIds.string.string_AA0034);
            }
        }

        viewBinding.autoWhiteLight.setOnSwitchViewClickListener(object : SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                val cmd = PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
                // The switch is flipped locally first and the matching 0 or 1 is written to the
                // device; any other state leaves both untouched.
                when (viewBinding.autoWhiteLight.switchState) {
                    SwitchView.SwitchViewStatus.SWITCH_ON -> {
                        viewBinding.autoWhiteLight.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF
                        DeviceWriteModel.INSTANCE.writeAutoWhiteLightEnable(0)
                    }

                    SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                        viewBinding.autoWhiteLight.switchState = SwitchView.SwitchViewStatus.SWITCH_ON
                        DeviceWriteModel.INSTANCE.writeAutoWhiteLightEnable(1)
                    }

                    else -> {}
                }
                // SettingFragmentCmd is told the new state if the factory returns one; afterwards
                // the dependent controls follow the switch.
                cmd?.onAutoWhiteLight(viewBinding.autoWhiteLight.switchState)
                val switchOpen = viewBinding.autoWhiteLight.switchState == SwitchView.SwitchViewStatus.SWITCH_ON
                viewBinding.autoWhiteLightTime.isEnabled = switchOpen
                refreshBrightnessAdjustUI(switchOpen)
            }
        })

        viewBinding.skbBrightnessAdjust.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                RaltaraLogUtils.i(logTag, "onProgressChanged: progress=$progress")
                // Runs for every progress change, including ones set by refreshUI, so the
                // percentage text always tracks the slider.
                refreshBrightnessAdjustTips(progress)
            }

            override fun onStartTrackingTouch(seekbar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                // The device is written once per drag, when the touch ends, with progress plus
                // one; for example, progress 0 is sent as brightness 1.
                seekbar?.let {
                    val brightness = it.progress
                    changeDeviceAutoWhiteLight(brightness + 1, false)
                }
            }
        })

    }
}
