/*
 * Edits one device's automatic white-light schedule: an enable switch, a start and end time, a
 * seven-day mask and, where the device supports PWM, a brightness slider. initData reads the
 * device id from the arguments, fills the views from the view model and DeviceInfoUtils, then
 * snapshots a baseline in getDefaultTime. Every later edit compares against that baseline to turn
 * the save icon on or off. Time picks arrive through PickTimeHandler, which writes the internal
 * hour and minute fields. Saving goes through the view model, and writeEndEvent closes the loading
 * dialog and toasts any non-zero result.
 */
package com.landalia.device_setting.tdevice.lightPlan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.nordarel.WeekDayItem
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.common.CommonDialog
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.device_setting.SwitchButton
import com.landalia.device_setting.tdevice.timeprotect.adapter.WeekAdapter
import com.landalia.impl_monitor.manger.NotifyMonitorManager
import com.landalia.impl_monitor.ui.widget.white_light_seekbar.WhiteLightSeekBarView
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.pick_time_dialog.PickTimeDialog
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.ProWritable
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentWhiteLightBinding

class AutoWhiteLightPlanFragment : MvvmBaseFragment<FragmentWhiteLightBinding, WhiteLightPlanViewModel>(), SwitchButton.OnStateChangedListener {

    /**
     * Bit positions of the weekday mask, as getWeekName maps them: bit 0 is Sunday (WEEK_1)
     * through bit 6, which is Saturday (WEEK_7).
     */
    private val WEEK_2 = 1
    private val WEEK_3 = 2
    private val WEEK_4 = 3
    private val WEEK_5 = 4
    private val WEEK_6 = 5
    private val WEEK_7 = 6
    private var WEEK_1 = 0

    /**
     * Baseline start and end in seconds of the day, read by getDefaultTime; for example, 27000 is
     * 07:30. checkHaveModify compares the picked times against them.
     */
    private var autoWhiteLightPlanStartTime = 0
    private var autoWhiteLightPlanEndTime = 0
    /**
     * The weekday mask that the week list edits. defaultWeekStatus is the stored mask that the
     * list listener compares it with.
     */
    private var weekStatus = 0
    private var defaultWeekStatus: Int? = null
    /**
     * Brightness and switch state that getDefaultTime captures as the baseline for detecting
     * unsaved changes.
     */
    private var autoWhiteLightPlanBrightness: Int? = null
    private var autoWhiteLightPlanSwitch: Boolean = false
    private var contact: Contact? = null
    private var deviceId: String? = null // 设备号
    private var isApSetting: Boolean = false
    private var weekAdapter: WeekAdapter? = null
    private var supportAutoWhiteLight = false
    private var commonDialog: CommonDialog? = null
    internal var pickTimeDialog: PickTimeDialog? = null
    /**
     * Picked times, made internal so PickTimeHandler can write them; they feed the saved
     * timestamps and setRightText.
     */
    internal var startHour = 0
    internal var startMinute = 0
    internal var endHour = 0
    internal var endMinute = 0
    private var autoWhiteLightPlanSwitchStatus: Boolean = false

    /**
     * Tests a 1-based bit index. shr and and bind tighter than ==, so this reads as ((num shr
     * (index-1)) and 1) == 1; for example, num 5 (101) with index 3 is true.
     */
    private fun getStatusType(num: Int, index: Int): Boolean {
        return num shr index - 1 and 1 == 1
    }

    /**
     * Reports unsaved edits by comparing the picked times, the mask, the slider and the switch
     * with the baseline. The mask is checked against the device record in DeviceInfoUtils, not
     * against defaultWeekStatus. It returns false when there is no device id or no record, so the
     * back button then leaves without asking.
     */
    internal fun checkHaveModify(): Boolean {
        val startTime = viewModel.timeToTimestamp(startHour, startMinute)
        val endTime = viewModel.timeToTimestamp(endHour, endMinute)
        var myAutoWhiteLight: ProWritable.AutoWhiteLight? = null
        if (deviceId != null) {
            myAutoWhiteLight = DeviceInfoUtils.getInstance().getAutoWhiteLight(deviceId!!)
        }
        if (myAutoWhiteLight == null) {
            return false
        }
        return startTime != autoWhiteLightPlanStartTime || endTime != autoWhiteLightPlanEndTime || weekStatus != myAutoWhiteLight.lightPlan.timePeriod.weekdayEn
                || autoWhiteLightPlanBrightness != viewDataBinding.whiteLightSeekbar.getProgress() || autoWhiteLightPlanSwitch != viewDataBinding.svSwitch.isOpened
    }

    /**
     * Renders the mask as seven digits, Saturday first, for logging; for example, 5 gives 0000101.
     */
    private fun getBinary(): String {
        var binary: String = ""
        for (i in 6 downTo 0) {
            binary += ((weekStatus shr i) and 1)
        }
        return binary
    }

    /**
     * Snapshots the baseline. It must run after initView has set the slider and switch, because it
     * reads them back. Seconds become hours and minutes: 27000 s is 27,000,000 ms, which gives 7 h
     * and 30 min. A stored 0 leaves the hour and minute fields unchanged.
     */
    private fun getDefaultTime() {
        if (deviceId == null) {
            return
        }
        autoWhiteLightPlanStartTime = viewModel.getAutoWhiteLightPlanStartTime(deviceId!!)
        autoWhiteLightPlanEndTime = viewModel.getAutoWhiteLightPlanEndTime(deviceId!!)
        defaultWeekStatus = viewModel.getAutoWhiteLightWeek(deviceId!!)
        autoWhiteLightPlanBrightness = viewDataBinding.whiteLightSeekbar.getProgress()
        autoWhiteLightPlanSwitch = viewDataBinding.svSwitch.isOpened
        if (autoWhiteLightPlanStartTime > 0) {
            val millis: Long = autoWhiteLightPlanStartTime * 1000L
            startHour = (millis / (60 * 60 * 1000)).toInt()
            startMinute = ((millis % (60 * 60 * 1000)) / (60 * 1000)).toInt()
        }
        if (autoWhiteLightPlanEndTime > 0) {
            val millis: Long = autoWhiteLightPlanEndTime * 1000L
            endHour = (millis / (60 * 60 * 1000)).toInt()
            endMinute = ((millis % (60 * 60 * 1000)) / (60 * 1000)).toInt()
        }
    }

    /**
     * Zero-pads to two digits, so 7 gives 07 and 12 stays 12, matching the picker's labels.
     */
    private fun getPickData(data: Int): String {
        var time = if (data < 10) {
            "0"
        } else {
            ""
        } + data
        return time
    }

    /**
     * Maps a bit position to a weekday label. Any index outside 0..6 yields an empty string.
     */
    private fun getWeekName(index: Int): String {
        if (index == WEEK_1) {
            return getString(R_2.string.time_sun)
        }
        if (index == WEEK_2) {
            return getString(R_2.string.time_mon)
        }
        if (index == WEEK_3) {
            return getString(R_2.string.time_tue)
        }
        if (index == WEEK_4) {
            return getString(R_2.string.time_wen)
        }
        if (index == WEEK_5) {
            return getString(R_2.string.time_thur)
        }
        if (index == WEEK_6) {
            return getString(R_2.string.time_fri)
        }
        return if (index == WEEK_7) {
            getString(R_2.string.time_sat)
        } else ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_white_light
    }

    override fun getViewModelClass(): Class<WhiteLightPlanViewModel> {
        return WhiteLightPlanViewModel::class.java
    }

    /**
     * Order matters here. initView creates the adapter that initWeekData fills and initListener
     * attaches to, and getDefaultTime reads the views that initView set. The final setRightText
     * replaces the labels initView wrote with the snapshot times.
     */
    override fun initData() {
        isApSetting = arguments?.getBoolean("iot_ap_connect") ?: false
        contact = arguments?.getSerializable("put_contact") as Contact?
        deviceId = contact?.contactId
        initLiveData()
        initView()
        initWeekData()
        initListener()
        getDefaultTime()
        setRightText()
    }

    override fun initLiveData() {
        viewModel.writeEndEvent.observe(this) {
            dismissLoadingDialog()
            // 0表示成功
            if (strToInt("0").equals(it)) return@observe
            HttpErrorToastUtils.showErrorToast(it.toString())
        }
    }

    private fun initListener() {
        viewDataBinding.clStartTime.setOnClickListener {
            showPickTimeDialog(true)
        }
        viewDataBinding.clEndTime.setOnClickListener {
            showPickTimeDialog(false)
        }
        viewDataBinding.titleWhiteLight.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                // With unsaved edits, leaving asks for confirmation first; otherwise the fragment
                // pops at once.
                if (checkHaveModify()) {
                    showNotSaveDialog()
                } else {
                    pop()
                }
            }

            override fun onRightClick(view: View) {
                // With the switch on, the full plan is saved, which needs at least one weekday.
                // With it off, the plan is only disabled and the monitor listeners for this device
                // are told.
                val boolean = viewDataBinding.svSwitch.isOpened
                if (boolean) {
                    if (weekStatus != 0) {
                        showLoadingDialog()
                        contact?.let {
                            // A null slider progress is sent as 0. The times go through
                            // timeToTimestamp from the picked hour and minute.
                            viewModel.setNewWhiteLightPlan(it.contactId, viewDataBinding.whiteLightSeekbar.getProgress()
                                    ?: 0, viewModel.timeToTimestamp(startHour, startMinute),
                                    viewModel.timeToTimestamp(endHour, endMinute), weekStatus, true)
                        }
                        // Re-reads the baseline through the view model getters right after the
                        // request is issued.
                        getDefaultTime()
                    } else {
                        GwToast.showShort(getString(R_2.string.AA2270))
                    }
                } else {
                    deviceId?.let {
                        viewModel.openAllAutoWhiteLightPlan(it, false)
                    }
                    getDefaultTime()
                    deviceId?.let { deviceId ->
                        val allNotifyMonitorListeners = NotifyMonitorManager.getNotifyMonitorDataChangedListenerList(deviceId)
                        // Each listener registered for this device receives the new off state.
                        for (listener in allNotifyMonitorListeners) {
                            listener.changeWhiteLightStatus(deviceId, boolean)
                        }
                    }
                }
                // Runs on every branch, including the empty-week toast, so the save icon is
                // disabled after any tap.
                updateTitleSaveStatus(false)
            }
        })
        weekAdapter?.setCheckedChangeListener { position, status ->
            weekStatus = updateStatusType(weekStatus, position + 1, status)
            // Save is enabled only while the mask differs from the stored one, so toggling a day
            // back disables the icon again.
            updateTitleSaveStatus(weekStatus != defaultWeekStatus)
        }
        viewDataBinding.whiteLightSeekbar.setOnProgressChangedListener(object : WhiteLightSeekBarView.OnProgressChangedListener {
            override fun onProgressChanged(progress: Int) {
                // Any slider movement enables save, even a move back to the starting value.
                updateTitleSaveStatus(true)
            }
        })
    }

    private fun initRecycler() {
        // Without an attached activity no adapter is made. Filling the week list and attaching its
        // listener are then skipped through the null-safe calls.
        activity?.let {
            weekAdapter = WeekAdapter(R.layout.item_week_select)
            viewDataBinding.recyclerWeek.layoutManager = LinearLayoutManager(it)
            DynamicSkinHelper.bind(viewDataBinding.recyclerWeek)
            viewDataBinding.recyclerWeek.adapter = weekAdapter
            viewDataBinding.recyclerWeek.addItemDecoration(GwRvItemDecoration.Builder().withColor(AppEnv.APP.resources.getColor(R_2.color.black_5)).build())
        }
    }

    private fun initView() {
        // Save starts disabled until an edit enables it.
        viewDataBinding.titleWhiteLight.setRightRes(R_2.drawable.icon_common_confirm_black_disable)
        viewDataBinding.titleWhiteLight.enableRightIv(false)
        contact?.let { contact ->
            viewDataBinding.whiteLightSeekbar.setMinProgress(1)
            viewDataBinding.whiteLightSeekbar.setProgress(viewModel.getAutoWhiteLightPlan(contact.contactId))
        }
        viewDataBinding.svSwitch.setOnStateChangedListener(this)
        setRightText()
        initRecycler()
        deviceId?.let {
            supportAutoWhiteLight = DeviceInfoUtils.getInstance().isSupportAutoWhiteLight(it)
            viewDataBinding.tvSeekbar.visibility = if (supportAutoWhiteLight) View.VISIBLE else View.GONE
            viewDataBinding.whiteLightSeekbar.visibility = if (supportAutoWhiteLight) View.VISIBLE else View.GONE
            viewDataBinding.tvStartTime.text = viewModel.timestampToTime(viewModel.getAutoWhiteLightPlanStartTime(it))
            viewDataBinding.tvEndTime.text = viewModel.timestampToTime(viewModel.getAutoWhiteLightPlanEndTime(it))
            val isSupportPwm = DeviceInfoUtils.getInstance().isSupportPWM(it)
            // These PWM assignments run after the auto-white-light ones, so PWM support alone
            // decides whether the slider and its label are shown.
            viewDataBinding.whiteLightSeekbar.visibility = if (isSupportPwm) View.VISIBLE else View.GONE
            viewDataBinding.tvSeekbar.visibility = if (isSupportPwm) View.VISIBLE else View.GONE
            autoWhiteLightPlanSwitch = viewModel.getAutoWhiteLightPlanEnable(it)
            viewDataBinding.svSwitch.setOpened(autoWhiteLightPlanSwitch)
            // viewSurname is shown while the plan is off and hidden while it is on; toggleToOff
            // and toggleToOn keep it in step.
            viewDataBinding.viewSurname.visibility = if (autoWhiteLightPlanSwitch) View.GONE else View.VISIBLE
        }
    }

    private fun initWeekData() {
        deviceId?.let {
            val weekList = mutableListOf<WeekDayItem>()
            val autoWhiteLight = DeviceInfoUtils.getInstance().getAutoWhiteLight(it)
            // Falls back to the current mask, initially 0, when the device record or any step of
            // its path is null.
            weekStatus = autoWhiteLight?.lightPlan?.timePeriod?.weekdayEn ?: weekStatus
            RaltaraLogUtils.d("AutoWhiteLightPlanFragment", "Get Week Status:" + getBinary())
            for (i in 0 until 7) {
                // Bit i of the mask becomes item i's open flag, with Sunday at index 0.
                val typeOpen = (weekStatus ushr i) and 1
                weekList.add(WeekDayItem(getWeekName(i), typeOpen))
            }
            weekAdapter?.setNewData(weekList)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun setRightText() {
        // Times are compared as milliseconds of the day. Start 22:00 (79,200,000) with end 06:00
        // (21,600,000) takes the AA2732 prefix, as do equal times; a later end takes AA2731.
        val startTime = (startHour.toLong() * 3600000) + (startMinute.toLong() * 60000)
        val endTime = (endHour.toLong() * 3600000) + (endMinute.toLong() * 60000)
        viewDataBinding.tvStartTime.text = getPickData(startHour) + ":" + getPickData(startMinute)
        if (endTime <= startTime) {
            viewDataBinding.tvEndTime.text = getString(R_2.string.AA2732) + " " + getPickData(endHour) + ":" + getPickData(endMinute)
        } else {
            viewDataBinding.tvEndTime.text = getString(R_2.string.AA2731) + " " + getPickData(endHour) + ":" + getPickData(endMinute)
        }
    }

    private fun showNotSaveDialog() {
        activity?.let { activity ->
            if (commonDialog == null) {
                val builder = CommonDialog.Builder(activity).also {
                    it.isNoTitle(true)
                }.msg(getString(R_2.string.AA2624)).rightBtn(getString(R_2.string.confirm)).leftBtn(getString(R_2.string.cancel_txt))
                commonDialog = builder.build()
            }
            commonDialog?.setLeftBtnColor(resources.getColor(R_2.color.black_40))
            commonDialog?.setCommonDialogClickListener(object : CommonDialog.OnCommonDialogClickListener {
                override fun onLeftBtnClick() {
                    // nothing to do, the dialog just closes
                }

                // Confirm leaves without saving; cancel only closes the dialog.
                override fun onRightBtnClick() {
                    pop()
                }

            })
            // Prevents a second show while the dialog is already visible.
            if (commonDialog?.isShowing == false) {
                commonDialog?.show()
            }
        }
    }

    private fun showPickTimeDialog(isStartTime: Boolean) {
        val activity = activity
        // The dialog is built once. If no activity is attached, this call does nothing, and a
        // later call with an activity builds it.
        if (activity != null && pickTimeDialog == null) {
            pickTimeDialog = PickTimeDialog.Builder(activity).titleRes(R_2.string.time_control).gravity(Gravity.BOTTOM).build()
        }
        val hoursList = mutableListOf<String>()
        val minuteList = mutableListOf<String>()
        // Hour labels 00 to 23 and minute labels 00 to 59 are rebuilt on each call. They are
        // padded like getPickData so the preselection below matches an entry.
        for (i in 0 until 24) {
            hoursList.add(if (i < 10) "0$i" else "$i")
        }
        for (i in 0 until 60) {
            minuteList.add(if (i < 10) "0$i" else "$i")
        }
        pickTimeDialog?.setData(hoursList, minuteList)
        // A fresh handler records which end is being edited, because both time rows share the one
        // dialog.
        pickTimeDialog?.onPickTimeListener = PickTimeHandler(isStartTime, this)
        pickTimeDialog?.setSelectHour(getPickData(if (isStartTime) startHour else endHour))
        pickTimeDialog?.setSelectMin(if (isStartTime) getPickData(startMinute) else getPickData(endMinute))
        pickTimeDialog?.show()
    }

    /**
     * Sets or clears a 1-based bit; for example, num 5 with index 2 and true gives 7. Clearing
     * checks the bit first, because subtracting an unset bit would corrupt other bits, so clearing
     * an already-clear day returns num unchanged.
     */
    private fun updateStatusType(num: Int, index: Int, status: Boolean): Int {
        return if (status) {
            num or (1 shl index - 1)
        } else {
            val typeOpen = getStatusType(num, index)
            if (!typeOpen) {
                return num
            }
            (num - (1 shl index - 1))
        }
    }

    /**
     * Swaps the save icon and its enabled state together.
     */
    private fun updateTitleSaveStatus(isSave: Boolean) {
        if (isSave) {
            viewDataBinding.titleWhiteLight.setRightRes(R_2.drawable.icon_common_confirm_black)
        } else {
            viewDataBinding.titleWhiteLight.setRightRes(R_2.drawable.icon_common_confirm_black_disable)
        }
        viewDataBinding.titleWhiteLight.enableRightIv(isSave)
    }

    override fun toggleToOff(view: SwitchButton?) {
        view?.isOpened = false
        viewDataBinding.viewSurname.visibility = View.VISIBLE
        // Compares only the switch with its baseline, so toggling back disables save even if other
        // fields have changed.
        updateTitleSaveStatus(view?.isOpened != autoWhiteLightPlanSwitch)
    }

    override fun toggleToOn(view: SwitchButton?) {
        view?.isOpened = true
        viewDataBinding.viewSurname.visibility = View.GONE
        updateTitleSaveStatus(view?.isOpened != autoWhiteLightPlanSwitch)
    }

    companion object {
        private const val TAG = "AutoWhiteLightPlanFragment"
        /**
         * The bundle keys must match the ones initData reads.
         */
        fun newInstance(contact: Contact?, isApSetting: Boolean): AutoWhiteLightPlanFragment {
            val bundle = Bundle().apply {
                putSerializable("put_contact", contact)
                putBoolean("iot_ap_connect", isApSetting)
            }
            return AutoWhiteLightPlanFragment().apply {
                arguments = bundle
            }
        }
    }

}
