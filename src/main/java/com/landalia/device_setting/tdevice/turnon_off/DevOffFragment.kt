/*
 * A screen for editing a device's scheduled off time. It has an on/off switch, start and end times
 * chosen in a bottom dialog, and a seven-row weekday list. User actions go to DevOffVM, and the
 * view model's LiveData (offStatus, startTime, endTime, loadingDialogLD, isEnableLD) drives
 * everything shown. The device id comes from the arguments bundle built by newInstance, is read in
 * onParseParams and is handed to the view model in initData. The title's right button saves, and
 * back navigation asks for confirmation while isEnableLD is true.
 */
package com.landalia.device_setting.tdevice.turnon_off

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.nordarel.WeekDayItem
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.common.CommonDialog
import com.landalia.device_setting.SwitchButton
import com.landalia.device_setting.tdevice.timeprotect.adapter.WeekAdapter
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_skin.DynamicSkinHelper
import com.landalia.lib_utils.bit.BitUtils
import com.landalia.pick_time_dialog.PickTimeDialog
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R as SharedR
import com.landalia.widget_common.ktx.dp
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentTimeOnOffBinding

class DevOffFragment :
    ABaseMVVMDBFragment<FragmentTimeOnOffBinding, DevOffVM>() {
    /**
     * Holds the seven weekday rows; row i corresponds to day constant i and to bit i of the view
     * model's weekSelect mask.
     */
    private var weekAdapter: WeekAdapter? = null
    /**
     * Both dialogs are built on first use and then reused, so later calls only refresh their
     * listener and selection.
     */
    private var notSaveDialog: CommonDialog? = null
    private var pickTimeDialog: PickTimeDialog? = null
    /**
     * Stays null when the bundle has no id; initData then passes an empty string to the view
     * model.
     */
    private var deviceId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_time_on_off
    }

    override fun onParseParams(params: Bundle?) {
        super.onParseParams(params)
        deviceId = params?.getString(KEY_DEVICE_ID)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.tvTitle.setTitleText(AppEnv.APP.getString(SharedR.string.dev_off_setting))
        // The save icon starts deselected; the isEnableLD observer turns it on once the view model
        // reports it.
        mViewBinding.tvTitle.selectRightIv(false)
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object :
            GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onRightClick(view: View) {
                mFgViewModel.saveTimeSwitchParmVal()
            }

        })
        mViewBinding.svSwitch.setOnStateChangedListener(object :
            SwitchButton.OnStateChangedListener {
            override fun toggleToOff(view: SwitchButton) {
                mFgViewModel.setOffStatus(false)
            }

            override fun toggleToOn(view: SwitchButton) {
                mFgViewModel.setOffStatus(true)
            }

        })

        mViewBinding.llStartTime.setOnClickListener {
            showPickTimeDialog(true)
        }
        mViewBinding.llEndTime.setOnClickListener {
            showPickTimeDialog(false)
        }

        weekAdapter = WeekAdapter(R.layout.item_week_select)
        val listWeek = arrayListOf<WeekDayItem>()
        // Rows are created for indices 0 to 6 with status 0, in the order of the SUNDAY..SATURDAY
        // constants, so each row's position doubles as its bit index.
        for (i in 0 until 7) {
            listWeek.add(WeekDayItem(getWeekName(i), 0))
        }
        mViewBinding.rvWeek.adapter = weekAdapter
        mViewBinding.rvWeek.let { DynamicSkinHelper.bind(it) }
        weekAdapter?.setNewData(listWeek)
        mViewBinding.rvWeek.layoutManager = LinearLayoutManager(activity)
        mViewBinding.rvWeek.addItemDecoration(
            GwRvItemDecoration.Builder()
                .withColor(mViewBinding.rvWeek.context.getColor(SharedR.color.black_5))
                .withHeight(1.dp)
                .build()
        )
        // Rows report themselves enabled only while offStatus is true, so the list cannot be
        // edited while the schedule is switched off.
        weekAdapter?.setEnableListener {
            mFgViewModel.offStatus.value == true
        }

        // Toggles made while the switch is off are dropped rather than forwarded, which leaves the
        // stored week selection unchanged.
        weekAdapter?.setCheckedChangeListener { position, isChecked ->
            if (mFgViewModel.offStatus.value == true) {
                mFgViewModel.setWeekSelect(position,isChecked)
            }
        }


    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return DevOffVM::class.java as Class<T>
    }

    /**
     * Each row's status is set from bit i of the weekSelect mask, read through
     * BitUtils.getBitValue. Nothing changes if weekSelect has no value right after the view
     * model's initData call, or if the adapter is null.
     */
    override fun initData() {
        super.initData()
        mFgViewModel.initData(deviceId ?: "")
        mFgViewModel.weekSelect.value?.let {
            val weekDayList = weekAdapter?.data
            if (weekDayList != null) {
                weekDayList.indices.forEach { i ->
                    weekDayList[i].setStatus(BitUtils.getBitValue(it, i))
                }
                // The same list is passed back to make the adapter redraw the updated statuses.
                weekAdapter?.setNewData(weekDayList)
            }
        }
    }

    override fun initLiveData(viewModel: DevOffVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // When the schedule is off, the time rows and the week list are dimmed to half alpha and
        // disabled; turning it on restores full alpha and input.
        mFgViewModel.offStatus.observe(this) {
            mViewBinding.svSwitch.setOpened(it)
            val alpha = if (it) 1F else 0.5F
            mViewBinding.llStartTime.alpha = alpha
            mViewBinding.llStartTime.isEnabled = it
            mViewBinding.llEndTime.alpha = alpha
            mViewBinding.llEndTime.isEnabled = it
            mViewBinding.rvWeek.alpha = alpha
            mViewBinding.rvWeek.isEnabled = it
        }
        // Both time observers call the same method because the end label compares end against
        // start, so either change can alter both labels.
        mFgViewModel.startTime.observe(this) {
            setStartEndTime()
        }
        mFgViewModel.endTime.observe(this) {
            setStartEndTime()
        }

        // loadingDialogLD is three-state. True shows the loading view and false hides it; each is
        // reset to null right away, and null is ignored, so a handled value does not fire again
        // when the observer is re-attached.
        mFgViewModel.loadingDialogLD.observe(this) {
            if (it == true) {
                mFgViewModel.loadingDialogLD.postValue(null)
                baseShowLoading()
            } else if (it == false) {
                mFgViewModel.loadingDialogLD.postValue(null)
                baseDismissLoading()
            }

        }
        // isEnableLD also decides, in onBackPressed, whether leaving needs confirmation.
        mFgViewModel.isEnableLD.observe(this) {
            mViewBinding.tvTitle.selectRightIv(it)
        }
    }

    override fun interceptBack(): Boolean {
        return true
    }

    /**
     * Index 0 is Sunday through 6 as Saturday; any other index gives an empty name.
     */
    private fun getWeekName(index: Int): String {
        return when (index) {
            SUNDAY -> {
                getString(SharedR.string.time_sun)
            }

            MONDAY -> {
                getString(SharedR.string.time_mon)
            }

            TUESDAY -> {
                getString(SharedR.string.time_tue)
            }

            WEDNESDAY -> {
                getString(SharedR.string.time_wen)
            }

            THURSDAY -> {
                getString(SharedR.string.time_thur)
            }

            FRIDAY -> {
                getString(SharedR.string.time_fri)
            }

            SATURDAY -> {
                getString(SharedR.string.time_sat)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * When the activity's fragment manager holds more than one fragment, only this one is popped;
     * otherwise the whole activity is finished. Without an activity, the count falls back to 0 and
     * the finish call does nothing.
     */
    private fun pop() {
        if ((activity?.supportFragmentManager?.fragments?.size ?: 0) > 1) {
            activity?.supportFragmentManager?.popBackStack()
        } else {
            activity?.finish()
        }
    }

    /**
     * Nothing is updated until both times have values; both are shown as zero-padded HH:mm.
     */
    private fun setStartEndTime() {
        val startTime = mFgViewModel.startTime.value
        val endTime = mFgViewModel.endTime.value
        if (startTime != null && endTime != null) {
            mViewBinding.tvStartTime.text = String.format(
                "%02d:%02d",
                startTime.hour, startTime.min
            )

            // The end time label differs depending on whether it is later than the start time
            mViewBinding.tvEndTime.text = (if (endTime.hour >= startTime.hour
            ) {
                if (endTime.hour == startTime.hour
                ) {
                    if (endTime.min > startTime.min) {
                        getString(SharedR.string.AA2731)
                    } else {
                        getString(SharedR.string.AA2732)
                    }
                } else {
                    getString(SharedR.string.AA2731)
                }
            } else {
                getString(SharedR.string.AA2732)
            }) + " " + String.format(
                "%02d:%02d", endTime.hour,
                endTime.min
            )
        }
    }

    /**
     * The dialog is built once, but its listener is set again on each call. Confirm leaves the
     * screen through pop(), cancel just closes the dialog, and show is skipped while it is already
     * visible.
     */
    private fun showNotSaveDialog() {
        if (notSaveDialog == null) {
            notSaveDialog = CommonDialog.Builder(activity)
                .isNoTitle(true)
                .msg(getString(SharedR.string.AA2624))
                .rightBtn(getString(SharedR.string.confirm))
                .leftBtn(getString(SharedR.string.cancel_txt))
                .build()
            notSaveDialog?.setLeftBtnColor(resources.getColor(SharedR.color.black_40))
        }

        notSaveDialog?.setCommonDialogClickListener(object :
            CommonDialog.OnCommonDialogClickListener {
            override fun onRightBtnClick() {
                pop()
            }

            override fun onLeftBtnClick() {
            }

        })

        if (notSaveDialog?.isShowing == false) {
            notSaveDialog?.show()
        }
    }


    /**
     * The first call builds the dialog with hours 00–23 and minutes 00–59, and only when an
     * activity is attached. Every call then preselects the current start or end value and replaces
     * the listener, because the listener captures which of the two times it edits.
     */
    private fun showPickTimeDialog(start: Boolean) {
        if (pickTimeDialog == null) {
            activity?.let { act ->
                pickTimeDialog = PickTimeDialog.Builder(act)
                    .titleRes(SharedR.string.time_control)
                    .gravity(Gravity.BOTTOM)
                    .build()

                val hourArray = arrayListOf<String>()
                (0 until 24).forEach {
                    hourArray.add(String.format("%02d", it))
                }
                val minArray = arrayListOf<String>()
                (0 until 60).forEach {
                    minArray.add(String.format("%02d", it))
                }
                pickTimeDialog?.setData(hourArray, minArray)
            }
        }
        pickTimeDialog?.setSelectHour(
            if (start) String.format("%02d", mFgViewModel.startTime.value?.hour)
            else String.format("%02d", mFgViewModel.endTime.value?.hour)
        )
        pickTimeDialog?.setSelectMin(
            if (start) String.format("%02d", mFgViewModel.startTime.value?.min)
            else String.format("%02d", mFgViewModel.endTime.value?.min)
        )
        pickTimeDialog?.onPickTimeListener = object : PickTimeDialog.OnPickTimeListener {
            override fun onClose() {
                pickTimeDialog?.dismiss()
            }

            // The chosen hour and minute strings are converted with strToInt into a TimeBean. The
            // result is passed to setStartTime or setEndTime, and the startTime/endTime observers
            // then refresh the labels.
            override fun onConfirm(time: String, hour: String, min: String) {
                pickTimeDialog?.dismiss()
                if (start) {
                    mFgViewModel.setStartTime(TimeBean(hour.strToInt(), min.strToInt()))
                } else {
                    mFgViewModel.setEndTime(TimeBean(hour.strToInt(), min.strToInt()))
                }
            }

        }

        if (pickTimeDialog?.isShowing == false) {
            pickTimeDialog?.show()
        }
    }

    override fun onBackPressed() {
        // A true isEnableLD means there are changes the user may lose, so leaving is confirmed
        // first; in every other case the screen leaves at once.
        if (mFgViewModel.isEnableLD.value == true) {
            showNotSaveDialog()
        } else {
            pop()
        }
    }

    companion object {
        private const val KEY_DEVICE_ID = "key_device_id"
        /**
         * The id is stored under KEY_DEVICE_ID, the same key onParseParams reads.
         */
        fun newInstance(deviceId: String): DevOffFragment {
            return DevOffFragment().apply {
                arguments = bundleOf(KEY_DEVICE_ID to deviceId)
            }
        }

        /**
         * These values are the week list's row indices and the bit positions used in initData, so
         * their order must stay Sunday=0 through Saturday=6.
         */
        private const val SUNDAY = 0
        private const val MONDAY = 1
        private const val TUESDAY = 2
        private const val WEDNESDAY = 3
        private const val THURSDAY = 4
        private const val FRIDAY = 5
        private const val SATURDAY = 6
    }


}
