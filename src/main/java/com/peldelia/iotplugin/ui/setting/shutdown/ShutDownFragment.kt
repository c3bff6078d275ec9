package com.peldelia.iotplugin.ui.setting.shutdown

import android.os.Bundle
import android.text.TextUtils
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable.TimerShutdown
import com.iot.saaslibs.message.bean.ProWritable.TimerShutdown.Param.TimerShutdownTime
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.ui.setting.BasicSettingListFragment
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingTimeFragment
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus

/**
 * Description：定时关机
 */
class ShutDownFragment : BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {

    /**
     * Holds the timer-shutdown state read from the device; initData observes it and
     * DeviceReadModel fills it, so the only UI updates driven by device data go through this
     * field.
     */
    private val shutdownTimeLiveData: StateLiveData<TimerShutdown> = StateLiveData()

    /**
     * The list is filled first so the adapter items exist before any data arrives; when the SDK is
     * offline no observer or read is set up and the list keeps the defaults from initList.
     */
    override fun initData() {
        initList()
        if (DeviceTools.sdkIsOnline) {
            shutdownTimeLiveData.observe(this, object : StateObserver<TimerShutdown>() {
                override fun onDataChange(data: TimerShutdown) {
                    // The time text changes only when shutdownTime is present, but the switch
                    // changes whenever param exists: timeSwitchEn 1 turns it on and any other
                    // value, 0 included, turns it off.
                    if (data.param?.shutdownTime != null) {
                        changeSoundRemindTime(data.param!!.shutdownTime!!)
                    }
                    if (data.param != null) {
                        refreshSwitch(if (data.param!!.timeSwitchEn == 1) SwitchViewStatus.SWITCH_ON else SwitchViewStatus.SWITCH_OFF)
                    }
                }
            })
            // The read request is issued after the observer is registered on the same live data.
            DeviceReadModel.INSTANCE.loadTimerShutdownInfo(shutdownTimeLiveData)
        }
    }

    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        // Always returns the ShutDownCmd class, whatever T the caller asks for.
        return ShutDownCmd::class.java as Class<T>
    }

    private fun initList() {
        list.add(SettingItemEntity(1, "", false))
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.SHUT_TIME_SWITCH, 3,
                getString(ResourceIds.string.device_timed_shut_down), false
            )
        )
        list.add(SettingItemEntity(0, getString(ResourceIds.string.shut_time_setting), false))
        list.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.SHUT_TIME_SETTING, 2,
                getString(ResourceIds.string.every_day),
                "00:00 - " + getString(ResourceIds.string.tomorrow) + if (BasicTools.isZh(requireContext())) "00:00" else " 00:00",
                false
            )
        )
    }

    /**
     * Keeps the two rows in step: the time-setting row is enabled for every status except
     * SWITCH_OFF. Rows are looked up by setting type, and a missing row is skipped while
     * notifyItemChanged is still called.
     */
    private fun refreshSwitch(status: SwitchViewStatus) {
        val switchEntity = adapter.getItem(SettingItemEntity.SettingType.SHUT_TIME_SWITCH)
        switchEntity?.switchStatus = status
        adapter.notifyItemChanged(SettingItemEntity.SettingType.SHUT_TIME_SWITCH)

        val settingEntity = adapter.getItem(SettingItemEntity.SettingType.SHUT_TIME_SETTING)
        settingEntity?.enabled = status !== SwitchViewStatus.SWITCH_OFF
        adapter.notifyItemChanged(SettingItemEntity.SettingType.SHUT_TIME_SETTING)
    }

    /**
     * Shows the shutdown weekdays and time range of [d] on the time setting item.
     */
    fun changeSoundRemindTime(shutdownTime: TimerShutdownTime) {
        // Bit index 0 is read as Sunday and indexes 1 to 6 as Monday to Saturday.
        val bitValue = BitValueParser(shutdownTime.weekdayEn, 1)
        val isMondayEnabled = bitValue.isSupportByBitIndex(1)
        val isTuesdayEnabled = bitValue.isSupportByBitIndex(2)
        val isWednesdayEnabled = bitValue.isSupportByBitIndex(3)
        val isThursdayEnabled = bitValue.isSupportByBitIndex(4)
        val isFridayEnabled = bitValue.isSupportByBitIndex(5)
        val isSaturdayEnabled = bitValue.isSupportByBitIndex(6)
        val isSundayEnabled = bitValue.isSupportByBitIndex(0)
        val name: String
        // All seven days give the every-day label and no days give the none label; otherwise the
        // enabled day names are joined in Monday-to-Sunday order. Each day after Monday is
        // prefixed with a space, so Tuesday and Sunday alone give " Tuesday Sunday" with a leading
        // space.
        if (isMondayEnabled && isTuesdayEnabled && isWednesdayEnabled && isThursdayEnabled && isFridayEnabled && isSaturdayEnabled && isSundayEnabled
        ) {
            name = getString(ResourceIds.string.every_day)
        } else {
            val sb = StringBuilder()
            if (isMondayEnabled) {
                sb.append(getString(ResourceIds.string.monday))
            }
            if (isTuesdayEnabled) {
                sb.append(" ")
                sb.append(getString(ResourceIds.string.tuesday))
            }
            if (isWednesdayEnabled) {
                sb.append(" ")
                sb.append(getString(ResourceIds.string.wednesday))
            }
            if (isThursdayEnabled) {
                sb.append(" ")
                sb.append(getString(ResourceIds.string.thursday))
            }
            if (isFridayEnabled) {
                sb.append(" ")
                sb.append(getString(ResourceIds.string.friday))
            }
            if (isSaturdayEnabled) {
                sb.append(" ")
                sb.append(getString(ResourceIds.string.saturday))
            }
            if (isSundayEnabled) {
                sb.append(" ")
                sb.append(getString(ResourceIds.string.sunday))
            }
            if (TextUtils.isEmpty(sb.toString())) {
                name = getString(ResourceIds.string.none)
            } else {
                name = sb.toString()
            }
        }
        // offTime is the start and onTime the end of the shown range, so offTime 79200 and onTime
        // 25200 give "22:00~" plus the tomorrow label and "07:00".
        val time = String.format("%s~%s", getStartTimeFormatStr(shutdownTime.offTime), getEndTimeFormatStr(shutdownTime.offTime, shutdownTime.onTime))

        val settingEntity = adapter.getItem(SettingItemEntity.SettingType.SHUT_TIME_SETTING)
        settingEntity?.title = name
        settingEntity?.tip = time
        adapter.notifyItemChanged(SettingItemEntity.SettingType.SHUT_TIME_SETTING)
    }

    /**
     * The input is treated as seconds: 79200 / 60 = 1320 minutes, and 1320 / 60 = 22 hours with
     * 1320 % 60 = 0 minutes, giving "22:00". Leftover seconds are dropped, and values of 86400 or
     * more give hours above 23 with no wrap.
     */
    private fun getStartTimeFormatStr(start: Int): String {
        val totalHour = start / 60
        val startHour = totalHour / 60
        val startMinute = totalHour % 60
        return String.format("%02d:%02d", startHour, startMinute)
    }

    private fun getEndTimeFormatStr(start: Int, end: Int): String {
        val totalHour = start / 60
        val startHour = totalHour / 60
        val startMinute = totalHour % 60

        // Both times use the same seconds-to-hours-and-minutes split as getStartTimeFormatStr.
        // Start 08:00 and end 08:30 have equal hours and 0 < 30, so the result is "08:30". Start
        // 22:00 and end 22:00 are equal, so the tomorrow label is added.
        val totalHour2 = end / 60
        val endHour = totalHour2 / 60
        val endMinute = totalHour2 % 60
        // An end time not after the start time falls on the next day
        if (startHour >= endHour && (startHour != endHour || startMinute >= endMinute)) {
            return String.format(
                "%s %02d:%02d",
                resources.getString(ResourceIds.string.tomorrow),
                endHour, endMinute
            )
        } else {
            return String.format("%02d:%02d", endHour, endMinute)
        }
    }

    /**
     * For the switch row this only logs the item's visibility status; it doesn't change the
     * device.
     */
    override fun onSwitchItemClick(item: SettingItemEntity) {
        super.onSwitchItemClick(item)
        when (item.settingType) {
            SettingItemEntity.SettingType.SHUT_TIME_SWITCH -> {
                RaltaraLogUtils.i(logTag, "item status " + item.getItemVisibleStatus())

            }

            else -> {}
        }
    }

    override fun onSwitchClick(item: SettingItemEntity) {
        super.onSwitchClick(item)
        when (item.settingType) {
            SettingItemEntity.SettingType.SHUT_TIME_SWITCH -> {
                // The adapter toggles the row first, and item.switchStatus is then read as the new
                // state for both the UI refresh and the value written to the device.
                adapter.switchItemStatus(SettingItemEntity.SettingType.SHUT_TIME_SWITCH)
                refreshSwitch(item.switchStatus)
                val enable = DeviceModelTools.getEnableValue(item.switchStatus)
                // The device is written after the UI has already changed.
                DeviceWriteModel.INSTANCE.setTimerShutdownEn(enable)
            }

            else -> {}
        }
    }

    override fun onJumpItemClick(item: SettingItemEntity) {
        super.onJumpItemClick(item)
        when (item.settingType) {
            SettingItemEntity.SettingType.SHUT_TIME_SETTING -> {
                // The time editor opens with edit_time_type 5 in its arguments and edit_shut_time
                // as its title, and it is started for a result.
                val bundle = Bundle()
                bundle.putInt("edit_time_type", 5)
                val fragment = HousekeepingTimeFragment()
                fragment.setArguments(bundle)
                startFragmentForResult(fragment, ResourceIds.string.edit_shut_time)
            }

            else -> {}
        }
    }
}
