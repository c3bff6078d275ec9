/*
 * Shows and edits a device's linkage-trace settings: a master on/off switch, a schedule row, a
 * care-area entry and a list of per-event switches. initView builds the event list from the
 * device's abilities, registers an observer on linkageTraceLiveData and only then asks
 * DeviceReadModel to read, so the answer reaches refreshUI. refreshUI copies enable, the eventCtl
 * bits and the schedule into the views. User changes go the other way: the master switch writes
 * enable as 0 or 1, and each event switch changes one bit of the cached eventCtl and writes the
 * whole integer back. The cached LinkageTrace in linkageTraceLiveData is the state shared by the
 * read path and changeAlarmSwitch.
 */
package com.peldelia.iotplugin.ui.setting.linkagetrace

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.iot.saaslibs.message.bean.ProWritable.LinkageTrace
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.databinding.XtPluginFragmentLinkageTraceBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.entity.SettingItemEntity.SettingType
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.InsideFileTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.setting.SettingItemAdapter
import com.peldelia.iotplugin.ui.setting.carearea.CareAreaFragment
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingTimeFragment
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus
import com.peldelia.iotplugin.ui.widget.dialog.BetaHintDialog
import java.io.File

class LinkageTraceFragment : BasicSettingFragment<XtPluginFragmentLinkageTraceBinding>() {

    /**
     * Created in initView before the read is started, so refreshUI can look up items in it by
     * SettingType.
     */
    private var adapter: SettingItemAdapter? = null

    /**
     * Holds the last LinkageTrace read from the device; changeAlarmSwitch uses its eventCtl as the
     * base for each edit.
     */
    private val linkageTraceLiveData = StateLiveData<LinkageTrace>()

    private var betaHintDialog: BetaHintDialog? = null

    override fun initView() {

        viewBinding.linkageTraceEventTitle.setTipMaxWidth(
            resources.getDimensionPixelOffset(R.dimen.dp_300))

        viewBinding.linkageTraceTime.setOnClickListener {
            // The schedule editor opens only while the master switch is on; taps in any other
            // state do nothing.
            if (viewBinding.linkageTrace.switchState == SwitchViewStatus.SWITCH_ON) {
                val bundle = Bundle()
                bundle.putInt("edit_time_type", 8)
                val fragment =
                    HousekeepingTimeFragment()
                fragment.arguments = bundle
                startFragmentForResult(fragment, R.string.edit_remind_time)
            }
        }

        viewBinding.linkageTraceArea.setOnClickListener {
            // The care-area screen needs a non-empty frame.jpeg in the monitor snapshot folder; a
            // missing or zero-length file shows a hint toast instead, whatever the switch state.
            val file = File(InsideFileTools.getMonitorFinishSnapshot(), "frame.jpeg")
            if (file.exists() && file.length() > 0) {
                startFragment(
                    CareAreaFragment(),
                    R.string.setting_care_area
                )
            } else {
                ToastTools.showToastShort(R.string.region_click_hint)
            }
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = SettingItemAdapter()

        viewBinding.eventRv.layoutManager = layoutManager
        viewBinding.eventRv.adapter = adapter
        // The list is filled before the observer is registered, so refreshUI finds the entries for
        // the abilities the device has; types that were never added are skipped through the ?.
        // lookups.
        adapter?.setNewInstance(initAlarmList())


        linkageTraceLiveData.observe(this, object : StateObserver<LinkageTrace>() {
            override fun onDataEmpty() {
                super.onDataEmpty()
                RaltaraLogUtils.i(logTag, "onDataEmpty")
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(logTag, "errorCode $errorCode errorMsg $errorMsg")
            }

            override fun onDataChange(data: LinkageTrace) {
                // Stores the new data in the cached wrapper, so a later event toggle starts from
                // the eventCtl that is on screen.
                linkageTraceLiveData.value?.data = data
                refreshUI(data)
            }
        })

        // Called after observe so the result is delivered to onDataChange and from there to
        // refreshUI.
        DeviceReadModel.INSTANCE.readLinkageTrace(linkageTraceLiveData)

        viewBinding.linkageTrace.setOnSwitchViewClickListener(object :
            SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {

                val settingFragmentCmd =
                    PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)

                // Flips the view first and then writes the matching value, so the device and
                // SettingFragmentCmd get the new state: ON becomes 0 and OFF becomes 1. If the
                // factory returns no cmd, only the device write runs. Any other state changes
                // nothing. The cached enable in linkageTraceLiveData is not updated here.
                when (viewBinding.linkageTrace.switchState) {
                    SwitchViewStatus.SWITCH_ON -> {
                        viewBinding.linkageTrace.switchState =
                            SwitchViewStatus.SWITCH_OFF
                        DeviceWriteModel.INSTANCE.writeLinkageTraceEnable(0)
                        settingFragmentCmd?.refreshLinkedageTrace(0)
                    }
                    SwitchViewStatus.SWITCH_OFF -> {
                        viewBinding.linkageTrace.switchState =
                            SwitchViewStatus.SWITCH_ON
                        DeviceWriteModel.INSTANCE.writeLinkageTraceEnable(1)
                        settingFragmentCmd?.refreshLinkedageTrace(1)
                    }
                    else -> {}
                }

                // The dependent rows follow the switch state just set. The event list is only
                // dimmed to half alpha and not disabled.
                val isEnable =
                    viewBinding.linkageTrace.switchState == SwitchViewStatus.SWITCH_ON
                viewBinding.linkageTraceTime.isEnabled = isEnable
                viewBinding.linkageTraceArea.isEnabled = isEnable
                viewBinding.linkageTraceEventTitle.isEnabled = isEnable
                viewBinding.eventRv.alpha = if (isEnable) 1f else 0.5f
            }

        })

        initEvent()
    }

    private fun initEvent() {
        // Only onSwitchItemClick does anything; the other callbacks are left empty.
        adapter?.setOnItemClickListener(object : SettingItemAdapter.OnItemClickListener {
            override fun onDisabledClick(group: SettingItemEntity?, item: SettingItemEntity) {

            }

            override fun onJumpClick(item: SettingItemEntity) {
            }

            override fun onSwitchTipClick(item: SettingItemEntity) {
            }

            override fun onChooseClick(group: SettingItemEntity, item: SettingItemEntity) {
            }

            override fun onSwitchItemClick(item: SettingItemEntity) {
                RaltaraLogUtils.i(logTag, "item status ${item.getItemVisibleStatus()}")
                changeAlarmSwitch(item)
            }

            override fun onSwitchClick(item: SettingItemEntity) {
            }
        })
    }

    private fun changeAlarmSwitch(item: SettingItemEntity) {
        // With no data read yet the base is 0, so the value written then carries only the bit of
        // the item that was tapped.
        val eventCtl = linkageTraceLiveData.value?.data?.param?.eventCtl ?: 0
        val parser = BitValueParser(eventCtl, 32)

        // Bit map shared with refreshUI: 0 people move, 2 car, 3 pet, 4 crying sound, 5 AI face, 6
        // fire; bit 1 is never changed here. The item's current switchStatus decides the bit:
        // SWITCH_ON gives 1 and any other status gives 0. Unlisted types leave the value as it
        // was, but it is still written.
        when (item.settingType) {
            SettingType.TYPE_PEOPLE_MOVE -> {
                val peopleActivitySwitch = item.switchStatus
                parser.placeChar(
                    0,
                    if (peopleActivitySwitch == SwitchViewStatus.SWITCH_ON) 1 else 0
                )
            }
            SettingType.TYPE_CAR_CHECK -> {
                val carCheck = item.switchStatus
                parser.placeChar(
                    2,
                    if (carCheck == SwitchViewStatus.SWITCH_ON) 1 else 0
                )
            }
            SettingType.TYPE_PET_CHECK -> {
                val petCheck = item.switchStatus
                parser.placeChar(
                    3,
                    if (petCheck == SwitchViewStatus.SWITCH_ON) 1 else 0
                )
            }
            SettingType.TYPE_CRY_SOUND_CHECK -> {
                val cryCheck = item.switchStatus
                parser.placeChar(
                    4,
                    if (cryCheck == SwitchViewStatus.SWITCH_ON) 1 else 0
                )
            }
            SettingType.TYPE_AI_FACE -> {
                val aiFace = item.switchStatus
                parser.placeChar(
                    5,
                    if (aiFace == SwitchViewStatus.SWITCH_ON) 1 else 0
                )
            }
            SettingType.TYPE_FIRE_CHECK -> {
                val fireCheck = item.switchStatus
                parser.placeChar(
                    6,
                    if (fireCheck == SwitchViewStatus.SWITCH_ON) 1 else 0
                )
            }
            else -> {}
        }
        // The whole integer is rebuilt and cached before the write, so two quick toggles in a row
        // build on each other instead of the second undoing the first.
        val newEventCtl = parser.transformInt()
        RaltaraLogUtils.i(logTag, "changeAlarmSwitch newEventCtl $newEventCtl")
        linkageTraceLiveData.value?.data?.param?.eventCtl = newEventCtl
        DeviceWriteModel.INSTANCE.writeLinkageTraceEventCtl(newEventCtl)
    }

    /**
     * Each item is added only if the device reports the matching ability, in this order: people,
     * car, fire, crying sound, pet.
     */
    private fun initAlarmList(): MutableList<SettingItemEntity> {

        val hasPeopleMoveAbility =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_HUMAN_ACTIVITY)
        val hasCarMoveAbility =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CAR_MOVE)
        val hasFireCheckAbility =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FIRE_CHECK)
        val hasCryingSoundAbility =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CRYING_SOUND)
        val hasPetCheckAbility =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_PET_CHECK)

        val list = mutableListOf<SettingItemEntity>()
        if (hasPeopleMoveAbility) {
            // The fourth argument is true only when at least one later item in this order will
            // also be added, so the last item in the list always gets false. Example: with only
            // people and pet abilities, people gets true and pet gets false.
            list.add(object :
                SettingItemEntity(
                    SettingType.TYPE_PEOPLE_MOVE,
                    3,
                    getString(R.string.people_move),
                    hasCarMoveAbility || hasFireCheckAbility || hasPetCheckAbility || hasCryingSoundAbility
                ) {
                // Only the people-move item overrides getNotCorner to return true.
                override fun getNotCorner(): Boolean {
                    return true
                }
            })
        }

        if (hasCarMoveAbility) {
            list.add(
                SettingItemEntity(
                    SettingType.TYPE_CAR_CHECK,
                    3,
                    getString(R.string.car_move),
                    hasFireCheckAbility || hasPetCheckAbility || hasCryingSoundAbility
                )
            )
        }
        if (hasFireCheckAbility) {
            list.add(
                SettingItemEntity(
                    SettingType.TYPE_FIRE_CHECK,
                    3,
                    getString(R.string.fire_check),
                    hasPetCheckAbility || hasCryingSoundAbility
                )
            )
        }
        if (hasCryingSoundAbility) {
            list.add(
                SettingItemEntity(
                    SettingType.TYPE_CRY_SOUND_CHECK,
                    3,
                    getString(R.string.crying_sound_check),
                    hasPetCheckAbility
                )
            )
        }
        if (hasPetCheckAbility) {
            list.add(
                SettingItemEntity(
                    SettingType.TYPE_PET_CHECK,
                    3,
                    getString(R.string.pet_check), false
                )
            )
        }

        return list
    }

    private fun refreshUI(data: LinkageTrace) {
        RaltaraLogUtils.i(logTag, "refreshUI")
        // Only enable == 1 counts as on; 0 and any other value show off.
        viewBinding.linkageTrace.switchState = if (data.param.enable == 1) {
            SwitchViewStatus.SWITCH_ON
        } else {
            SwitchViewStatus.SWITCH_OFF
        }

        // Bit indexes must match changeAlarmSwitch, or a switch would show one bit and write
        // another. The entities are changed in place, so a single notifyDataSetChanged redraws
        // them all afterwards.
        val bitValueParser = BitValueParser(data.param.eventCtl, 32)
        adapter
            ?.getItem(
                SettingType.TYPE_PEOPLE_MOVE
            )
            ?.switchStatus = if (bitValueParser.isSupportByBitIndex(0)) {
            SwitchViewStatus.SWITCH_ON
        } else {
            SwitchViewStatus.SWITCH_OFF
        }

        adapter
            ?.getItem(
                SettingType.TYPE_CAR_CHECK
            )
            ?.switchStatus = if (bitValueParser.isSupportByBitIndex(2)) {
            SwitchViewStatus.SWITCH_ON
        } else {
            SwitchViewStatus.SWITCH_OFF
        }

        adapter
            ?.getItem(
                SettingType.TYPE_PET_CHECK
            )
            ?.switchStatus = if (bitValueParser.isSupportByBitIndex(3)) {
            SwitchViewStatus.SWITCH_ON
        } else {
            SwitchViewStatus.SWITCH_OFF
        }

        adapter
            ?.getItem(
                SettingType.TYPE_CRY_SOUND_CHECK
            )
            ?.switchStatus = if (bitValueParser.isSupportByBitIndex(4)) {
            SwitchViewStatus.SWITCH_ON
        } else {
            SwitchViewStatus.SWITCH_OFF
        }

        adapter
            ?.getItem(
                SettingType.TYPE_AI_FACE
            )
            ?.switchStatus = if (bitValueParser.isSupportByBitIndex(5)) {
            SwitchViewStatus.SWITCH_ON
        } else {
            SwitchViewStatus.SWITCH_OFF
        }

        adapter
            ?.getItem(
                SettingType.TYPE_FIRE_CHECK
            )
            ?.switchStatus = if (bitValueParser.isSupportByBitIndex(6)) {
            SwitchViewStatus.SWITCH_ON
        } else {
            SwitchViewStatus.SWITCH_OFF
        }

        adapter?.notifyDataSetChanged()

        // Passes the schedule from this read; changeSoundRemindTime falls back to DeviceManager's
        // model only for weekdays.
        changeSoundRemindTime(data.param.time)
    }

    /**
     * Builds the schedule row's title from the weekday mask and its tip from the on and off times,
     * then sets both on linkageTraceTime.
     */
    fun changeSoundRemindTime(
        traceTime: ProWritable.LinkageTrace.Param.LinkageTraceTime?
    ) {
        val entity = SettingItemEntity()
        // Weekdays come from traceTime or, when it is null, from the model's stored schedule. If
        // both are missing the mask is 0 and the title becomes the "none" string.
        val linkageTrace = traceTime ?: DeviceManager.modelInfo?.writable?.linkageTrace?.param?.time
        val weekdayEn = BitValueParser(linkageTrace?.weekdayEn ?: 0, 1)
        // Bit 0 is Sunday and bits 1 to 6 are Monday to Saturday. The title still lists Monday
        // first and Sunday last.
        val MonEn = weekdayEn.isSupportByBitIndex(1)
        val TueEn = weekdayEn.isSupportByBitIndex(2)
        val WedEn = weekdayEn.isSupportByBitIndex(3)
        val ThuEn = weekdayEn.isSupportByBitIndex(4)
        val FriEn = weekdayEn.isSupportByBitIndex(5)
        val SatEn = weekdayEn.isSupportByBitIndex(6)
        val SunEn = weekdayEn.isSupportByBitIndex(0)

        // All seven bits set shows the every-day string instead of a list of days.
        if (MonEn && TueEn && WedEn && ThuEn
            && FriEn && SatEn && SunEn
        ) {
            //全天展示
            entity.title = getString(R.string.every_day)
        } else {
            val stringBuilder = StringBuilder()
            if (MonEn) {
                stringBuilder.append(getString(R.string.monday))
            }
            if (TueEn) {
                stringBuilder.append(" ").append(getString(R.string.tuesday))
            }

            if (WedEn) {
                stringBuilder.append(" ").append(getString(R.string.wednesday))
            }

            if (ThuEn) {
                stringBuilder.append(" ").append(getString(R.string.thursday))
            }

            if (FriEn) {
                stringBuilder.append(" ").append(getString(R.string.friday))
            }

            if (SatEn) {
                stringBuilder.append(" ").append(getString(R.string.saturday))
            }

            if (SunEn) {
                stringBuilder.append(" ").append(getString(R.string.sunday))
            }

            val weekDay = stringBuilder.toString()
            // Empty only when no day bit is set.
            if (TextUtils.isEmpty(weekDay)) {
                entity.title = getString(R.string.none)
            } else {
                entity.title = stringBuilder.toString()
            }

        }

        // Start and end come only from traceTime, never from the modelInfo fallback used for weekdays;
        // with traceTime null both are 0, so the tip reads "00:00~" plus the tomorrow string and " 00:00".
        val startTime = getStartTimeFormatStr(traceTime?.onTime ?: 0)
        val endTime =
            getEndTimeFormatStr(traceTime?.onTime ?: 0, traceTime?.offTime ?: 0)
        entity.tip = String.format("%s~%s", startTime, endTime)

        // Hides the divider on this entity before setData.
        entity.dividerVisible = false

        viewBinding.linkageTraceTime.setData(
            entity
        )
    }

    /**
     * Both values are seconds from midnight; seconds below a minute are dropped. If the end is not
     * strictly after the start, it gets the tomorrow prefix. Example: start 79200 (22:00) and end
     * 21600 (06:00) give the tomorrow string plus "06:00"; equal times also get the prefix.
     */
    private fun getEndTimeFormatStr(startTime: Int, endTime: Int): String {
        val startHour = startTime / 60 / 60
        val startMinute = startTime / 60 % 60
        val endHour = endTime / 60 / 60
        val endMinute = endTime / 60 % 60

        if (startHour < endHour || startHour == endHour && startMinute < endMinute) {
            return String.format("%02d:%02d", endHour, endMinute)
        } else {
            return String.format(
                "%s %02d:%02d",
                resources.getString(R.string.tomorrow),
                endHour,
                endMinute
            )
        }

    }

    /**
     * Seconds from midnight to "HH:mm". Example: 30600 gives 8 hours and 30 minutes, so "08:30".
     */
    private fun getStartTimeFormatStr(startTime: Int): String {
        val startHour = startTime / 60 / 60
        val startMinute = startTime / 60 % 60
        return String.format("%02d:%02d", startHour, startMinute)
    }

    /**
     * Returns LinkageTraceCmd's class for any T the caller asks for; the cast is unchecked, so a
     * caller expecting another type fails only when it uses the result.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T> {
        return LinkageTraceCmd::class.java as Class<T>
    }

}
