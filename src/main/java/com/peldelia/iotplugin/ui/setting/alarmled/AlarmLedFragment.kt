/*
 * Shows and edits a device's alarm-LED settings: the on/off switch, which detected events trigger
 * the light, and the weekday and time window it runs in. initView wires the controls and then
 * calls initData. initData reads the device's abilities through refreshData, observes an AlarmLed
 * loaded by DeviceReadModel, and renders it. Edits to the switch and the event set go straight to
 * DeviceWriteModel, and time edits are handed to HousekeepingTimeFragment. The six ability flags,
 * mEventTypeList and the last received alarmLed are shared by rendering, the event dialog and
 * saving, and all three must use the same event-to-bit-index pairing.
 */
package com.peldelia.iotplugin.ui.setting.alarmled

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable.AlarmLed
import com.iot.saaslibs.message.bean.ProWritable.AlarmLed.Param.AlarmLedTime
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.databinding.XtPluginFragmentAlarmLedBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.ChooseInfo
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingTimeFragment
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView
import com.peldelia.iotplugin.ui.widget.dialog.BetaHintDialog
import com.peldelia.iotplugin.ui.widget.dialog.MultipleChoiceDialog

class AlarmLedFragment :
    BasicSettingFragment<XtPluginFragmentAlarmLedBinding>() {

    /**
     * Rebuilt on each call to showBetaHintDialog; any earlier instance is dismissed first.
     */
    internal var betaHintDialog: BetaHintDialog? = null
    /**
     * Built on the first open of the event dialog and reused on later opens, so its choice list is
     * not rebuilt. refreshData only dismisses it.
     */
    var customEventDialog: MultipleChoiceDialog? = null
    /**
     * Labels of the events this device supports, in the fixed order set by refreshData. The
     * dialog's item positions follow this order, so the choose listener can index into it.
     */
    private val mEventTypeList = ArrayList<String>() // 事件类型数据源
    /**
     * Ability flags filled by refreshData. An event is shown as active or offered as checked only
     * when its flag is true and its bit is set.
     */
    private var carMove = false
    private var crySound = false
    private var fireCheck = false
    /**
     * When true, showBetaHintDialog returns without showing anything.
     */
    private var isBetaHint = false
    private var frameChange = false
    private var humanActivity = false
    private var petCheck = false

    /**
     * Receives the AlarmLed read from the device; observed in initData.
     */
    private val mAlarmLedLiveData = StateLiveData<AlarmLed>()
    private val viewModel: AlarmLedModel by lazy {
        ViewModelProvider(this).get(
            AlarmLedModel::class.java
        )
    }
    private val eventList: List<String> = ArrayList()
    /**
     * Last AlarmLed delivered by the observer. showCustomDateDialog will not open while this is
     * null.
     */
    private var alarmLed: AlarmLed? = null

    /**
     * 获取结束时间字符串
     *
     * 结束时间：跨天，则结束时间为明天4:30：次日4:30
     *
     * @param startTimeMinute 开始时间，单位秒
     * @param endTimeMinute   结束时间，单位秒
     */
    private fun getEndTimeFormatStr(startTimeMinute: Int, endTimeMinute: Int): String {
        val timeFormatStr: String

        val startTimeHour = startTimeMinute / 60 / 60
        val startTimeMinutes = startTimeMinute / 60 % 60

        val endTimeHour = endTimeMinute / 60 / 60
        val endTimeMinutes = endTimeMinute / 60 % 60
        if (startTimeHour < endTimeHour
            || (startTimeHour == endTimeHour && startTimeMinutes < endTimeMinutes)
        ) {
            // 当前那天结束时分
            timeFormatStr = String.format(
                "%02d:%02d",
                endTimeHour,
                endTimeMinutes
            )
        } else {
            // 次日结束时分
            timeFormatStr = String.format(
                "%s %02d:%02d",
                resources.getString(R.string.tomorrow), endTimeHour,
                endTimeMinutes
            )
        }
        return timeFormatStr
    }


    /**
     * 获取开始时间字符串，比如01:00
     *
     * @param startTimeMinute 开始时间，单位秒
     */
    private fun getStartTimeFormatStr(startTimeMinute: Int): String {
        var timeFormatStr = ""

        val startTimeHour = startTimeMinute / 60 / 60
        val startTimeMinutes = startTimeMinute / 60 % 60
        // 当前那天开始时分
        timeFormatStr = String.format(
            "%02d:%02d",
            startTimeHour,
            startTimeMinutes
        )
        return timeFormatStr
    }

    /**
     * refreshData must run before any data is rendered. Otherwise every ability flag would still
     * be false and onDataChange would filter out every event.
     */
    private fun initData() {
        refreshData()

        // The observer is registered before the load request at the end of this method, so the
        // loaded value reaches this callback.
        mAlarmLedLiveData.observe(this, object : StateObserver<AlarmLed>() {
            override fun onDataChange(data: AlarmLed) {
                alarmLed = data
                viewBinding.alarmLedSwitch.switchState =
                    DeviceModelTools.getSwitchStatus(data.param.enable)

                // Bit indices read here (1 frames, 0 people, 2 car, 4 crying, 3 pet, 6 fire) must
                // match the placeChar indices in saveAlarmLedInfo and the checks in
                // showCustomDateDialog.
                val braValue = data.param.eventCtl
                val bitValueParser = BitValueParser(braValue, 32)
                val sb = StringBuilder()
                if(frameChange&&bitValueParser.isSupportByBitIndex(1)) {
                    sb.append(resources.getString(R.string.frames_change))
                    sb.append(",")
                }
                if(humanActivity&&bitValueParser.isSupportByBitIndex(0)) {
                    sb.append(resources.getString(R.string.people_move))
                    sb.append(",")
                }
                if(carMove&&bitValueParser.isSupportByBitIndex(2)) {
                    sb.append(resources.getString(R.string.car_move))
                    sb.append(",")
                }
                if(crySound&&bitValueParser.isSupportByBitIndex(4)) {
                    sb.append(resources.getString(R.string.crying_sound_check))
                    sb.append(",")
                }
                if(petCheck&&bitValueParser.isSupportByBitIndex(3)) {
                  sb.append(resources.getString(R.string.pet_check))
                    sb.append(",")
                }
                if(fireCheck&&bitValueParser.isSupportByBitIndex(6)) {
                    // The fire label carries a " beta" suffix. The same composed string is used in
                    // refreshData and matched in saveAlarmLedInfo and the choose listener, so all
                    // four must stay identical.
                    sb.append(resources.getString(R.string.fire_check) + " beta")
                    sb.append(",")
                }
                var content = ""
                // Drops the trailing comma: "A,B," becomes "A,B". With no active events, content
                // stays empty.
                if (sb.isNotEmpty()) {
                    content = sb.substring(0, sb.lastIndexOf(","))
                }
                viewBinding.alarmLedEvent.setContent(content)
                //闪灯时间
                changeSoundRemindTime(data.param?.time)

                // Only an enable value of 1 makes the time and event rows clickable.
                setAlarmLedEnable(1 == data.param.enable)
            }

        })
        // 请求数据
        DeviceReadModel.INSTANCE.loadDeviceAlarmLEDInfo(mAlarmLedLiveData)
    }


    /**
     * 保存闪灯设置
     */
    private fun saveAlarmLedInfo(list: List<ChooseInfo>) {
        val bitValueParser = BitValueParser(
            0,
            7
        )
        val sb = StringBuilder()
        for (entry in list) {
           if(entry.str == getString(R.string.frames_change)) {
               bitValueParser.placeChar(1, if (entry.isSelect) 1 else 0)
               if(entry.isSelect){
                   sb.append(getString(R.string.frames_change))
                   sb.append(",")
               }
            }else if(entry.str == getString(R.string.people_move)){
               bitValueParser.placeChar(0, if (entry.isSelect) 1 else 0)
               if(entry.isSelect){
                   sb.append(getString(R.string.people_move))
                   sb.append(",")
               }
            }else if(entry.str == getString(R.string.car_move)){
               bitValueParser.placeChar(2, if (entry.isSelect) 1 else 0)
               if(entry.isSelect){
                   sb.append(getString(R.string.car_move))
                   sb.append(",")
               }
            }else if(entry.str == getString(R.string.crying_sound_check)){
               bitValueParser.placeChar(4, if (entry.isSelect) 1 else 0)
               if(entry.isSelect){
                   sb.append(getString(R.string.crying_sound_check))
                   sb.append(",")
               }
            }else if(entry.str == getString(R.string.pet_check)){
               bitValueParser.placeChar(3, if (entry.isSelect) 1 else 0)
               if(entry.isSelect){
                   sb.append(getString(R.string.pet_check))
                   sb.append(",")
               }
            }else if(entry.str == getString(R.string.fire_check) + " beta"){
               bitValueParser.placeChar(6, if (entry.isSelect) 1 else 0)
               if(entry.isSelect){
                   sb.append(getString(R.string.fire_check) + " beta")
                   sb.append(",")
               }
           }
        }
        RaltaraLogUtils.i(logTag,  "saveAlarmLedInfo bit  " + bitValueParser.transformInt())
        // Sends the new event bits. The result is only logged. The label below and the dialog
        // dismissal happen right away, without waiting for onSuccess.
        DeviceWriteModel.INSTANCE.setAlarmLedType(
            bitValueParser.transformInt(),
            object :
                DeviceWriteModel.OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    RaltaraLogUtils.i(logTag, "saveAlarmLedInfo setAlarmLedType success")
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.i(logTag,
                        "saveAlarmLedInfo setAlarmLedType fail errorCode $errorCode errorMsg $errorMsg"
                    )
                }

            })

        var content = ""
        // Same trailing-comma trim as in initData, so the row shows the same text a later reload
        // would produce.
        if (sb.isNotEmpty()) {
            content = sb.substring(0, sb.lastIndexOf(","))
        }
        viewBinding.alarmLedEvent.setContent(content)

        customEventDialog?.dismiss()
    }


    /**
     * Only the time and event rows are toggled. The switch itself stays usable.
     */
    private fun setAlarmLedEnable(enable: Boolean) {
        viewBinding.alarmLedTime.isEnabled = enable
        viewBinding.alarmLedEvent.isEnabled = enable
    }

    /**
     * Any previous hint dialog is dismissed and discarded. A new one is built only when a context
     * is available. Without a context, betaHintDialog stays null and the final showDialog call
     * does nothing.
     */
    private fun showBetaHintDialog() {
        if(isBetaHint){
            RaltaraLogUtils.i(logTag, "showBetaHintDialog isBetaHint " + isBetaHint)
            return
        }
        betaHintDialog?.dismiss()
        betaHintDialog = null
        context?.let {
            betaHintDialog = object : BetaHintDialog(it) {
                override fun getLayoutId(): Int {
                    return R.layout.xt_plugin_dialog_beta_fire_select
                }

                override fun layoutView(view: View) {
                    (view.findViewById<View>(R.id.id_title_tv) as AppCompatTextView).text =
                        getString(R.string.fire_switch_beta_title) + "-" + getString(R.string.light_reminder)
                    // The acknowledge button only closes the hint. It does not change the fire
                    // selection.
                    view.findViewById<View>(R.id.tx_know).setOnClickListener {
                        betaHintDialog?.dismiss()
                    }
                }
            }
        }
        betaHintDialog?.showDialog()
    }

    /**
     * 自定义事件对话框
     */
    private fun showCustomDateDialog() {
        // Does nothing if the dialog is already showing or no device data has arrived yet.
        if (customEventDialog?.isShowing == true ||alarmLed==null) {
            RaltaraLogUtils.i(logTag," alarmLed "+alarmLed+" customEventDialog?.isShowing "+customEventDialog?.isShowing)
            return
        }
        if (customEventDialog == null) {
            val list: MutableList<ChooseInfo> = ArrayList()

                // A missing eventCtl counts as 0, so every choice starts unchecked.
                val eventCtl = alarmLed?.param?.eventCtl?:0
                val eventControlByteArray = BitValueParser(
                    eventCtl,
                    32
                )
                // One ChooseInfo per supported event, in mEventTypeList order. Each is pre-checked
                // only when both its ability flag and its bit are set.
                for (eventType in mEventTypeList) {
                    if (eventType == resources.getString(R.string.people_move)) {
                        val bValue = humanActivity && eventControlByteArray.isSupportByBitIndex(0)
                        list.add(
                            ChooseInfo(
                                eventType,
                                bValue
                            )
                        )
                    }else if(eventType == resources.getString(R.string.frames_change)) {
                        val bValue = frameChange && eventControlByteArray.isSupportByBitIndex(1)
                        list.add(
                            ChooseInfo(
                                eventType,
                                bValue
                            )
                        )
                    }else if(eventType == resources.getString(R.string.car_move)) {
                        val bValue = carMove && eventControlByteArray.isSupportByBitIndex(2)
                        list.add(
                            ChooseInfo(
                                eventType,
                                bValue
                            )
                        )
                    }else if(eventType == resources.getString(R.string.crying_sound_check)) {
                        val bValue = crySound && eventControlByteArray.isSupportByBitIndex(4)
                        list.add(
                            ChooseInfo(
                                eventType,
                                bValue
                            )
                        )
                    }else if(eventType == resources.getString(R.string.pet_check)) {
                        val bValue = petCheck && eventControlByteArray.isSupportByBitIndex(3)
                        list.add(
                            ChooseInfo(
                                eventType,
                                bValue
                            )
                        )
                    }else if(eventType == resources.getString(R.string.fire_check) + " beta") {
                        val bValue = fireCheck && eventControlByteArray.isSupportByBitIndex(6)
                        list.add(
                            ChooseInfo(
                                eventType,
                                bValue
                            )
                        )
                    }
                }

            customEventDialog = MultipleChoiceDialog(
                context,
                resources.getString(R.string.trigger_event),
                list,
                true
            )
            customEventDialog!!.setRequired(true)
            customEventDialog?.setSelectConfirm(false)
            customEventDialog?.setonClickListener(object :
                MultipleChoiceDialog.onClickListener {
                override fun leftClick(list: List<ChooseInfo>?) {
                    customEventDialog?.dismiss()
                }

                // Confirm passes the dialog's current choices to saveAlarmLedInfo, which writes
                // them and closes the dialog.
                override fun rightClick(list: List<ChooseInfo>) {
                    saveAlarmLedInfo(list)
                }
            })
            // item is a position in mEventTypeList. Checking the fire entry pops the beta hint;
            // unchecking it does not.
            customEventDialog?.setChooseListener { item, isSelect ->
                if (mEventTypeList[item] == resources.getString(R.string.fire_check) + " beta" && isSelect) {
                        showBetaHintDialog()
                    }
                 }
        }
        customEventDialog?.showDialog()
    }

    /**
     * Weekdays come from ledTime, or from DeviceManager's cached model info when ledTime is null.
     * The time window is taken only from ledTime.
     */
    fun changeSoundRemindTime(ledTime: AlarmLedTime?) {
        var timeFormatStr: String
        val entity = SettingItemEntity()
        val time = ledTime?:DeviceManager.getModelInfo()?.writable?.alarmLed?.param?.time
        // A missing weekdayEn counts as 0, so no day is set and the title becomes the none string.
        val byteArr= BitValueParser(
            time?.weekdayEn?:0,
            1
        )
        // Bit 0 is Sunday through bit 6 Saturday. The text still lists Monday first and Sunday
        // last.
        val sunday = byteArr.isSupportByBitIndex(0);
        val monday = byteArr.isSupportByBitIndex(1);
        val tuesday = byteArr.isSupportByBitIndex(2);
        val wednesday = byteArr.isSupportByBitIndex(3);
        val thersday = byteArr.isSupportByBitIndex(4);
        val friday  = byteArr.isSupportByBitIndex(5);
        val saturday = byteArr.isSupportByBitIndex(6);
        // All seven bits set collapse to the every-day label instead of a list of days.
        if( monday&& tuesday&& wednesday&& thersday&&friday&&saturday&&sunday){
            entity.title = getString(R.string.every_day)
        }else {
            val sb = StringBuilder()
                        if (monday) {
                            sb.append(getString(R.string.monday))
                        }
                        if (tuesday) {
                            sb.append(" "+ getString(R.string.tuesday))
                        }
                        if (wednesday) {
                            sb.append(" "+ getString(R.string.wednesday))
                        }
                        if (thersday) {
                            sb.append(" "+ getString(R.string.thursday))
                        }
                        if (friday) {
                            sb.append(" "+getString(R.string.friday))
                        }
                        if (saturday) {
                            sb.append(" "+ getString(R.string.saturday))
                        }
                       if (sunday) {
                            sb.append(" "+ getString(R.string.sunday))
                        }
            // Reached only when no day bit is set, since each set day adds text.
            if(TextUtils.isEmpty(sb.toString())){
                entity.title = getString(R.string.none)
            }else{
                entity.title = sb.toString()
            }
        }
        timeFormatStr = ""
        // Start and end come only from ledTime. A null ledTime formats as 00:00~tomorrow 00:00.
        val startTimeStr = getStartTimeFormatStr(ledTime?.start?:0)
        val endTimeStr = getEndTimeFormatStr(ledTime?.start?:0, ledTime?.end?:0)
        timeFormatStr = String.format("%s~%s", startTimeStr, endTimeStr)
        entity.tip = timeFormatStr
        entity.dividerVisible = false

        // The title holds the days and the tip holds the "start~end" range.
        viewBinding.alarmLedTime.setData(entity)
    }


    override fun initView() {
        // Stays in the loading state until onDataChange sets the real enable value.
        viewBinding.alarmLedSwitch.switchState = SwitchView.SwitchViewStatus.SWITCH_LOADING
        viewBinding.alarmLedSwitch.setOnSwitchViewClickListener(object : SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                // Flips the switch and the row enablement before the write is sent. In any other
                // state the switch is left unchanged, but the write below still runs with the
                // current state.
                when (viewBinding.alarmLedSwitch.getSwitchState()) {
                    SwitchView.SwitchViewStatus.SWITCH_ON -> {
                        viewBinding.alarmLedSwitch.switchState = SwitchView.SwitchViewStatus.SWITCH_OFF
                        setAlarmLedEnable(false)
                    }
                    SwitchView.SwitchViewStatus.SWITCH_OFF -> {
                        viewBinding.alarmLedSwitch.switchState = SwitchView.SwitchViewStatus.SWITCH_ON
                        setAlarmLedEnable(true)
                    }
                    else -> {
                    }
                }

                // The enable value is derived from the switch's state after the flip. A failed
                // write is only logged, and the switch is not reverted.
                val enable = DeviceModelTools.getEnableValue(viewBinding.alarmLedSwitch.getSwitchState())
                DeviceWriteModel.INSTANCE.setWarningLEDEnable(enable,object :
                    DeviceWriteModel.OnDeviceWriteResultListener {
                    override fun onStart() {
                    }

                    override fun onSuccess() {
                        RaltaraLogUtils.i(logTag, "setWarningLEDEnable enable $enable")
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        RaltaraLogUtils.e(
                            logTag,
                            "setWarningLEDEnable enable $enable errorCode $errorCode errorMsg $errorMsg")
                    }
                })
            }
        })

        // Opens the event dialog; showCustomDateDialog decides whether it may open.
        viewBinding.alarmLedEvent.setOnClickListener { view: View? ->
            showCustomDateDialog()
        }
        viewBinding.alarmLedTime.setOnClickListener {

        }

        // This listener replaces the one set just above. It opens HousekeepingTimeFragment for a
        // result, passing "edit_time_type" as 3.
        viewBinding.alarmLedTime.setOnClickListener { view: View? ->
            val bundle = Bundle()
            bundle.putInt("edit_time_type", 3)
            val fragment = HousekeepingTimeFragment()
            fragment.setArguments(bundle)
            startFragmentForResult(
                fragment,
                R.string.edit_remind_time
            )
        }

        // Runs last, so every listener is attached before data starts arriving.
        initData()
    }

    /**
     * Returns AlarmLedCmd through an unchecked cast to the caller's requested T.
     */
    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        return AlarmLedCmd::class.java as Class<T>
    }

    /**
     * Dismisses an open event dialog and re-reads all six abilities. It then rebuilds
     * mEventTypeList in the fixed order frames, people, car, crying, pet, fire, so dialog
     * positions and labels line up.
     */
    fun refreshData() {
        customEventDialog?.dismiss()

        mEventTypeList.clear()

        frameChange = DeviceAbilityManager.getSingleAbility(
            DeviceAbilityConstant.FUNCTION_FRAME_CHANGE
        )
        humanActivity =
            DeviceAbilityManager.getSingleAbility(
                DeviceAbilityConstant.FUNCTION_HUMAN_ACTIVITY
            )
        carMove = DeviceAbilityManager.getSingleAbility(
                DeviceAbilityConstant.FUNCTION_CAR_MOVE
            )
        fireCheck =
            DeviceAbilityManager.getSingleAbility(
                DeviceAbilityConstant.FUNCTION_FIRE_CHECK
            )
        crySound = DeviceAbilityManager.getSingleAbility(
                DeviceAbilityConstant.FUNCTION_CRYING_SOUND
            )
        petCheck =
            DeviceAbilityManager.getSingleAbility(
                DeviceAbilityConstant.FUNCTION_PET_CHECK
            )
        if(frameChange){
            mEventTypeList.add(resources.getString(R.string.frames_change))
        }
        if(humanActivity){
            mEventTypeList.add(resources.getString(R.string.people_move))
        }
        if(carMove){
            mEventTypeList.add(resources.getString(R.string.car_move))
        }
        if(crySound){
            mEventTypeList.add(resources.getString(R.string.crying_sound_check))
        }
        if(petCheck){
            mEventTypeList.add(resources.getString(R.string.pet_check))
        }
        if(fireCheck){
            mEventTypeList.add(resources.getString(R.string.fire_check) + " beta")
        }

    }

    companion object
}
