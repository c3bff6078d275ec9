/*
 * Shows and edits a device's auto-cruise settings: an on/off switch, how long to stay at each
 * point, the cruise way and a weekly time window. On view setup it reads the current settings into
 * autoAutoCruiseLiveData, and that value's observer fills every row. Edits made in dialogs are
 * written to the device and then patched into the cached value, so refreshUI can redraw without a
 * new read. Turning cruise on first loads the preset positions and enables cruise only when at
 * least two of them are enabled; otherwise it offers to go and set presets. The switch shows a
 * loading state while a request is in flight, and refreshEnableUI keeps the three detail rows
 * enabled only while the switch shows on.
 */
package com.peldelia.iotplugin.ui.setting.autocruise

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginFragmentAutoCruiseBinding
import com.peldelia.iotplugin.devicemanager.DeviceManager
import com.peldelia.iotplugin.devicemanager.DeviceReadModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.StateLiveData
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.NetTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.main.MainFragmentCmd
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.setting.SettingFragmentCmd
import com.peldelia.iotplugin.ui.setting.housekeeping.HousekeepingTimeFragment
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView.SwitchViewStatus
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog
import com.peldelia.iotplugin.ui.widget.dialog.RadioDialog

class AutoCruiseFragment : BasicSettingFragment<XtPluginFragmentAutoCruiseBinding>() {

    /**
     * Cached copy of the last auto-cruise read. Dialog handlers change its data in place, so stay
     * time, cruise way and enable show local edits until the next read replaces them.
     */
    private val autoAutoCruiseLiveData = StateLiveData<ProWritable.AutoCruise>()

    private var stayTimeDialog: RadioDialog? = null
    private var cruiseWayDialog: RadioDialog? = null
    private var presetDialog: ConfirmOrCancelDialog? = null
    /**
     * Stay times in seconds, in the same order as the labels from stayTimeList, so one dialog
     * position indexes both lists; initStayTimeArr fills it.
     */
    private val stayTimeArr = ArrayList<Int>()
    /**
     * Set from the preset read in loadPresetNextStep each time the user tries to turn cruise on.
     */
    private var presetSetValuePos: ProWritable.PresetSetValuePos? = null

    override fun <T : AbstractPluginCmd> getCmdObjClazz(): Class<T>? {
        // The cast is unchecked, so AutoCruiseCmd's class is returned whatever T the caller asks
        // for.
        return AutoCruiseCmd::class.java as Class<T>
    }

    /**
     * Picks the dialog's preselected row by matching the cached stay time against stayTimeArr. A
     * missing value, or one not in the list, falls back to index 0. For example, 3600 gives 2,
     * while 45*60 gives 0, which preselects 15 minutes.
     */
    private fun getSelectIndex(): Int {
        val curStayTime = autoAutoCruiseLiveData.value?.data?.param?.stayTime?:0
        var selectIndex = 0
        for ((index,stayTime) in stayTimeArr.withIndex()){
            if (stayTime == curStayTime){
                selectIndex = index
                break
            }
        }
        return selectIndex
    }

    private fun initStayTimeArr() {
        // Clearing first stops repeated initView calls from adding duplicates. The order must
        // match stayTimeList: 900, 1800, 3600, 7200 and 21600 seconds.
        stayTimeArr.clear()
        stayTimeArr.add(15*60)
        stayTimeArr.add(30*60)
        stayTimeArr.add(60*60)
        stayTimeArr.add(2*60*60)
        stayTimeArr.add(6*60*60)
    }

    override fun initView() {
        initStayTimeArr()
        // The observer is bound to this fragment's lifecycle, and the read below delivers its
        // results here.
        autoAutoCruiseLiveData.observe(this,object : StateObserver<ProWritable.AutoCruise>() {
            override fun onDataEmpty() {
                super.onDataEmpty()
                RaltaraLogUtils.i(logTag, "onDataEmpty")
            }

            override fun onDataChange(data: ProWritable.AutoCruise) {
                // Keeps the cached wrapper pointing at the newest settings, so later in-place
                // edits change the same object; if the live data has no value yet, nothing is
                // stored.
                autoAutoCruiseLiveData.value?.data = data
                changeAutoCruiseRemindTime(data.param.time)
                refreshUI(data)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(logTag, "errorCode $errorCode errorMsg $errorMsg")
            }
        })
        // Starts an asynchronous read; the rows stay unfilled until onDataChange runs.
        DeviceReadModel.INSTANCE.readAutoCruise(autoAutoCruiseLiveData)

        viewBinding.autoCruise.setOnSwitchViewClickListener(object : SettingSwitchView.OnSwitchViewClickListener {
            override fun onSwitchViewClickListener() {
                // When the switch shows on, a tap turns cruise off; when it shows off, the presets
                // are checked before cruise is turned on. A tap while loading does nothing, so
                // repeated taps during a pending request are ignored.
                when(viewBinding.autoCruise.switchState){
                    SwitchViewStatus.SWITCH_ON -> {
                        viewBinding.autoCruise.switchState = SwitchViewStatus.SWITCH_LOADING
                        setOffCruise()
                    }

                    SwitchViewStatus.SWITCH_OFF -> {
                        viewBinding.autoCruise.switchState = SwitchViewStatus.SWITCH_LOADING
                        loadPresetNextStep()
                    }
                    else -> {

                    }
                }
                // Runs right after the switch state changes to loading, so the detail rows are
                // disabled while the request is pending.
                refreshEnableUI()
            }
        })
        viewBinding.autoCruiseStayTime.setOnClickListener {
            // Clicks on the detail rows are ignored unless the switch shows on, so they are also
            // ignored while loading.
            if (viewBinding.autoCruise.switchState != SwitchViewStatus.SWITCH_ON){
                return@setOnClickListener
            }
            showStayTimeDialog()
        }
        viewBinding.autoCruiseWay.setOnClickListener {
            if (viewBinding.autoCruise.switchState != SwitchViewStatus.SWITCH_ON){
                return@setOnClickListener
            }
            // An unknown cruise type is passed as 0, and the dialog then preselects its second
            // option.
            val curWay = autoAutoCruiseLiveData.value?.data?.param?.cruiseType?:0
            showCruiseWayDialog(curWay)
        }
        viewBinding.autoCruiseTime.setOnClickListener {
            if (viewBinding.autoCruise.switchState != SwitchViewStatus.SWITCH_ON){
                return@setOnClickListener
            }
            // Opens the time-window editor as a child page for a result; edit_time_type tells that
            // editor what it is editing.
            val bundle = Bundle()
            bundle.putInt("edit_time_type",7)
            val fragment = HousekeepingTimeFragment().apply { arguments = bundle }
            startFragmentForResult(fragment,R.string.string_AA0035)
        }
    }

    /**
     * Builds the labels for stayTimeArr in the same order. When the locale tag contains "en", a
     * space goes between number and unit and the 2 and 6 hour labels get a plural "s", for example
     * "2 hours"; other locales join the number and unit directly, as in "2" followed by the unit.
     */
    private fun stayTimeList():List<String>{
        val list = ArrayList<String>()
        val minuteStr = getString(R.string.minute)
        val hourStr = getString(R.string.string_AA0018)
        // The locale comes from the cached device info, not from the app's resources.
        val languageTag = DeviceInfoCache.getDeviceInfoEntity(false).locale.toLanguageTag()
        val blankSpace = if (languageTag.contains("en")){" "}else{""}
        list.add("15$blankSpace$minuteStr")
        list.add("30$blankSpace$minuteStr")
        list.add("1$blankSpace$hourStr")
        if (languageTag.contains("en")) {
            list.add("2 ${hourStr}s")
            list.add("6 ${hourStr}s")
        }else{
            list.add("2${hourStr}")
            list.add("6${hourStr}")
        }
        return list
    }
    private fun showStayTimeDialog() {
        // Any earlier dialog is dismissed and dropped first, so only one stay-time dialog is ever
        // shown.
        stayTimeDialog?.dismiss()
        stayTimeDialog = null
        stayTimeDialog = RadioDialog(context,resources.getString(R.string.string_AA0010),
            stayTimeList(),getSelectIndex(),object : RadioDialog.onClickListener{
                override fun onItemClick(position: Int) {
                    // The position indexes stayTimeArr because the labels were built in the same
                    // order.
                    val selectTime = stayTimeArr[position]
                    RaltaraLogUtils.i(logTag, "selectTime $selectTime")
                    // The write has no result listener. The cache is updated and the UI redrawn at
                    // once, so a failed write leaves the new value on screen until the next read.
                    DeviceWriteModel.INSTANCE.writeAutoInspectionStayTime(selectTime)
                    autoAutoCruiseLiveData.value?.data?.param?.stayTime = selectTime
                    autoAutoCruiseLiveData.value?.data?.let { refreshUI(it) }
                    stayTimeDialog?.dismiss()
                }

                override fun onConfirmClick(selectedPosition: Int) {
                    stayTimeDialog?.dismiss()
                }

                override fun onCancelClick() {
                    stayTimeDialog?.dismiss()
                }

            })
        stayTimeDialog?.setDialogBgColor(R.color.transparent)
        stayTimeDialog?.cancelVisible = true
        stayTimeDialog?.showDialog()
    }

    private fun showCruiseWayDialog(curSelect:Int){
        cruiseWayDialog?.dismiss()
        cruiseWayDialog = null
        val cruiseWayArr = ArrayList<String>()
        cruiseWayArr.add(getString(R.string.string_AA0012))
        cruiseWayArr.add(getString(R.string.string_AA0013))

        val cruiseWayDescList = ArrayList<String>()
        cruiseWayDescList.add(getString(R.string.string_AA0014))
        cruiseWayDescList.add(getString(R.string.string_AA0015))

        cruiseWayDialog = RadioDialog(context,resources.getString(R.string.string_AA0011),cruiseWayArr,
            cruiseWayDescList,if (curSelect==1)0 else 1,object : RadioDialog.onClickListener{
                override fun onItemClick(position: Int) {
                    cruiseWayDialog?.dismiss()
                    // Positions 0 and 1 become cruise types 1 and 2, the reverse of the
                    // preselection mapping above.
                    val newCruiseType = position+1
                    DeviceWriteModel.INSTANCE.writeAutoCruiseCruiseType(newCruiseType)
                    autoAutoCruiseLiveData.value?.data?.param?.cruiseType = newCruiseType
                    autoAutoCruiseLiveData.value?.data?.let { refreshUI(it) }
                }

                // Left empty because a choice takes effect on item click.
                override fun onConfirmClick(selectedPosition: Int) {

                }

                override fun onCancelClick() {
                    cruiseWayDialog?.dismiss()
                }

            },false)
        cruiseWayDialog?.setDialogBgColor(R.color.transparent)
        cruiseWayDialog?.cancelVisible = true
        cruiseWayDialog?.showDialog()
    }

    /**
     * The rows are enabled only when the switch is exactly on; both off and loading disable them.
     */
    private fun refreshEnableUI(){
        val enable = viewBinding.autoCruise.switchState == SwitchViewStatus.SWITCH_ON
        viewBinding.autoCruiseStayTime.isEnabled = enable
        viewBinding.autoCruiseWay.isEnabled = enable
        viewBinding.autoCruiseTime.isEnabled = enable
    }

    /**
     * Redraws the switch and both detail rows from data. An enable value of 1 means on and any
     * other value means off.
     */
    private fun refreshUI(data: ProWritable.AutoCruise) {
        val autoCruise = data
        val enable = autoCruise.param.enable

        val cruiseState = if (enable == 1) SwitchViewStatus.SWITCH_ON else SwitchViewStatus.SWITCH_OFF
        viewBinding.autoCruise.switchState = cruiseState

        val mins = getString(R.string.minute)
        val hours = getString(R.string.string_AA0018)


        val stayTime = autoCruise.param.stayTime
        RaltaraLogUtils.i(logTag, "refreshUI $stayTime")
        // Under an hour the time shows as whole minutes, otherwise as whole hours, with
        // truncation. 1800 shows "30" minutes, 7200 shows "2 hours" in English, and 5400 shows "1
        // hour" because the division drops the remainder. The plural "s" is added only above one
        // hour, and only in English.
        val stayTimeStr = if (stayTime < 60 * 60) {
            val minStayTime = stayTime / 60
            String.format("%s%s", minStayTime,if (BasicTools.isEn()){" $mins"}else{mins})
        } else {
            val hourStayTime = stayTime / 60 / 60
            String.format("%s%s%s", hourStayTime,if (BasicTools.isEn()){" $hours"}else{hours},if (hourStayTime>1&&BasicTools.isEn()){"s"}else{""})
        }
        viewBinding.autoCruiseStayTime.setContent(stayTimeStr)
        val cruiseWayType = autoCruise.param.cruiseType
        RaltaraLogUtils.i(logTag, "cruiseWayType $cruiseWayType")
        // Types other than 1 and 2 show empty text.
        val cruiseWayDesc = when(cruiseWayType){
            1->{
                 getString(R.string.string_AA0012)
            }
            2->{
                getString(R.string.string_AA0013)
            }
            else->{
                ""
            }
        }

        viewBinding.autoCruiseWay.setContent(cruiseWayDesc)
        refreshEnableUI()
    }

    /**
     * Turns seconds of the day into "HH:mm" and drops the leftover seconds; for example 30600
     * gives "08:30".
     */
    private fun getStartTimeFormatStr(startTime: Int): String {
        val hour = (startTime / 60) / 60
        val min = (startTime / 60) % 60
        return String.format("%02d:%02d", hour, min)
    }

    private fun getEndTimeFormatStr(
        startTime: Int,
        endTime: Int
    ): String {
        // An end that is earlier than or equal to the start gets the "tomorrow" prefix. A start of
        // 79200 (22:00) and an end of 21600 (06:00) give "tomorrow 06:00", and 08:00~08:00 also
        // gives "tomorrow 08:00".
        val sHour = (startTime / 60) / 60
        val sMin = (startTime / 60) % 60
        val eHour = (endTime / 60) / 60
        val eMin = (endTime / 60) % 60
        val timeStrBuffer = StringBuffer()
        // An end time not after the start time falls on the next day
        if (sHour > eHour || (sHour == eHour && sMin >= eMin)) {
            val tomorrowStr = getString(R.string.tomorrow)
            timeStrBuffer.append(String.format("%s %02d:%02d", tomorrowStr, eHour, eMin))
        } else {
            timeStrBuffer.append(String.format("%02d:%02d", eHour, eMin))
        }
        return timeStrBuffer.toString()
    }

    /**
     * Fills the time row with the weekday summary from a bitmask and the on–off time window, both
     * taken from timeData.
     */
    fun changeAutoCruiseRemindTime(
        timeData: ProWritable.AutoCruise.Param.AutoCruiseTime?
    ) {
        val entity = SettingItemEntity()
        var data = timeData
        // With a null argument, the model info's writable time is used, but only for the weekday
        // text. The time string below still reads timeData, so a null argument shows
        // 00:00~tomorrow 00:00.
        if (data == null) {
            data = (DeviceManager.getModelInfo()?.writable)?.autoCruise?.param?.time
        }
        val bit = data?.weekdayEn
        // A missing bitmask counts as 0, which means no days. Per the inline notes, bit index 0 is
        // Sunday and indexes 1–6 are Monday to Saturday.
        val weekdayValueParser = BitValueParser(bit?:0, 1)
        val weekdayState1: Boolean = weekdayValueParser.isSupportByBitIndex(1)//周一
        val weekdayState2: Boolean = weekdayValueParser.isSupportByBitIndex(2)//周二
        val weekdayState3: Boolean = weekdayValueParser.isSupportByBitIndex(3)//周三
        val weekdayState4: Boolean = weekdayValueParser.isSupportByBitIndex(4)//周四
        val weekdayState5: Boolean = weekdayValueParser.isSupportByBitIndex(5)//周五
        val weekdayState6: Boolean = weekdayValueParser.isSupportByBitIndex(6)//周六
        val weekdayState0: Boolean = weekdayValueParser.isSupportByBitIndex(0)//周日

        // When all seven bits are set, the row shows the single every-day text in place of a day
        // list.
        if (weekdayState1 && weekdayState2 && weekdayState3 && weekdayState4 && weekdayState5 && weekdayState6 && weekdayState0) {
            entity.title = getString(R.string.every_day)
        } else {
            // Days are added Monday first, with a space before every day after Monday. If Monday
            // is not set the text starts with a space; for example, Tuesday and Thursday give "
            // Tuesday Thursday".
            val weekdaySb = StringBuilder()
            if (weekdayState1) {
                weekdaySb.append(getString(R.string.monday))
            }
            if (weekdayState2) {
                weekdaySb.append(" ")
                weekdaySb.append(getString(R.string.tuesday))
            }
            if (weekdayState3) {
                weekdaySb.append(" ")
                weekdaySb.append(getString(R.string.wednesday))
            }
            if (weekdayState4) {
                weekdaySb.append(" ")
                weekdaySb.append(getString(R.string.thursday))
            }
            if (weekdayState5) {
                weekdaySb.append(" ")
                weekdaySb.append(getString(R.string.friday))
            }
            if (weekdayState6) {
                weekdaySb.append(" ")
                weekdaySb.append(getString(R.string.saturday))
            }
            if (weekdayState0) {
                weekdaySb.append(" ")
                weekdaySb.append(getString(R.string.sunday))
            }
            // No day bits at all show the none text.
            if (TextUtils.isEmpty(weekdaySb.toString())) {
                entity.title = getString(R.string.none)
            } else {
                weekdaySb.toString()?.let { entity.title = weekdaySb.toString() }
            }
        }
        // The tip reads "start~end", for example "22:00~tomorrow 06:00".
        val timeStr = String.format("%s~%s",
            getStartTimeFormatStr(timeData?.onTime?:0),
            getEndTimeFormatStr(timeData?.onTime?:0, timeData?.offTime?:0))
        entity.tip = timeStr
        entity.dividerVisible = false
        viewBinding.autoCruiseTime.setData(entity)
    }

    /**
     * Writes enable 0 and waits for the result. Success sets the switch to off and tells the
     * settings command through refreshAutoCruise(0). An error puts the switch back on, enables the
     * rows again and shows a failure toast. The cached enable field is not changed here.
     */
    private fun setOffCruise() {
        val mainFragmentCmd: SettingFragmentCmd? = PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
        viewBinding.autoCruise.switchState = SwitchViewStatus.SWITCH_LOADING
        DeviceWriteModel.INSTANCE.writeAutoCruiseEnable(0,object :  DeviceWriteModel.OnDeviceWriteResultListener{
            override fun onStart() {
            }
            override fun onSuccess() {
                viewBinding.autoCruise.switchState = SwitchViewStatus.SWITCH_OFF
                RaltaraLogUtils.i(logTag, "setOffCruise onSuccess")
                mainFragmentCmd?.let { cmd->
                    cmd.refreshAutoCruise(0)
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                RaltaraLogUtils.e(logTag, "setOffCruise onError $errorMsg errorCode $errorCode")
                viewBinding.autoCruise.switchState =SwitchViewStatus.SWITCH_ON
                refreshEnableUI()
                ToastTools.showToastLong(R.string.operation_fail)
            }
        })
    }

    private fun loadPresetNextStep() {
        val mainFragmentCmd: SettingFragmentCmd? = PluginCmdFactory.getCmdOfCls(SettingFragmentCmd::class.java)
        // A new live data is made on each call and observed for the fragment's lifetime, so every
        // attempt to turn cruise on adds its own observer.
        val dataLiveData = StateLiveData<ProWritable.PresetSetValuePos>()
        dataLiveData.observe(this,object : StateObserver<ProWritable.PresetSetValuePos>(){
            override fun onDataChange(data: ProWritable.PresetSetValuePos) {
                super.onDataChange(data)
                RaltaraLogUtils.i(logTag, "loadPresetNextStep onDataChange data = $data")
                presetSetValuePos = data
                // Counts how many of pos1 to pos6 have enable equal to 1.
                var enableSize = 0
                if (data.presetPos.pos1.enable == 1) {
                    enableSize++
                }
                if (data.presetPos.pos2.enable == 1) {
                    enableSize++
                }
                if (data.presetPos.pos3.enable == 1) {
                    enableSize++
                }
                if (data.presetPos.pos4.enable == 1) {
                    enableSize++
                }
                if (data.presetPos.pos5.enable == 1) {
                    enableSize++
                }
                if (data.presetPos.pos6.enable == 1) {
                    enableSize++
                }
                // Cruising needs at least two enabled preset positions
                if (enableSize >= 2) {
                    // The switch is set on at once, the cache is patched and enable 1 is written
                    // with no result listener, so a failed write does not put the switch back off.
                    viewBinding.autoCruise.switchState = SwitchViewStatus.SWITCH_ON
                    autoAutoCruiseLiveData.value?.data?.param?.enable = 1
                    DeviceWriteModel.INSTANCE.writeAutoCruiseEnable(1)
                    mainFragmentCmd?.refreshAutoCruise(1)
                } else {
                    // With fewer than two presets the switch goes back to off and the dialog
                    // offers to go and set presets.
                    viewBinding.autoCruise.switchState = SwitchViewStatus.SWITCH_OFF
                    showPresetDialog()
                }
                refreshEnableUI()
            }

            // A failed preset read shows a toast and turns the switch back off, so the user can
            // tap again.
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                RaltaraLogUtils.e(logTag, "onError $errorMsg errorCode $errorCode")
                ToastTools.showToastLong(R.string.failure_to_acquire_usual_positions)
                viewBinding.autoCruise.switchState = SwitchViewStatus.SWITCH_OFF
                refreshEnableUI()
            }
        })
        // When offline no read is made. The switch goes back to off, and the rows stay disabled
        // from the loading state because off also disables them.
        if (NetTools.isNetworkConnected(requireContext())) {
            DeviceReadModel.INSTANCE.loadPreset(dataLiveData)
        } else {
            viewBinding.autoCruise.switchState = SwitchViewStatus.SWITCH_OFF
            ToastTools.showToastLong(R.string.failure_to_acquire_usual_positions)
        }
    }

    private fun showPresetDialog() {
        // Any earlier preset dialog is dismissed before a new one replaces it.
        presetDialog?.let {
            it.dismiss()
        }
        presetDialog = ConfirmOrCancelDialog(
            ConfirmOrCancelDialog.Builder(context)
                .setContentText(context?.resources?.getString(R.string.string_AA0016))
                .setLeftButtonText(context?.resources?.getString(R.string.cancel))
                .setRightButtonText(context?.resources?.getString(R.string.string_AA0019))
        )
        presetDialog?.setOnDismissListener {
        }
        presetDialog?.setOnClickComeBackListener(object :  ConfirmOrCancelDialog.OnClickComeBackDataListener{
            // The left button does nothing more here; closing the dialog is left to the dialog.
            override fun onLeftClick(view: View?, data: Bundle?) {
            }

            // The right button asks the main fragment to show its often-watch address page,
            // passing 1, after a 300 ms delay on the shared handler. It then removes the current
            // top activity from ActivityManager.
            override fun onRightClick(view: View?, data: Bundle?) {
                val mainFragmentCmd: MainFragmentCmd? =
                    PluginCmdFactory.getCmdOfCls(MainFragmentCmd::class.java)
                BasicCls.handler.postDelayed({
                    mainFragmentCmd?.cFragment?.showOftenWatchAddress(1)
                },300)
                val activity: AppCompatActivity? = ActivityManager.getInstance().getTopActivity()
                activity?.let { ActivityManager.getInstance().removeActivity(it) }
            }
        })
        presetDialog?.showDialog()
    }
}
