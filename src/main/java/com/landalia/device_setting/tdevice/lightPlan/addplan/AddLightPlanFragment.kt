/*
 * Lets the user pick an hour, a minute and an on or off action for one numbered light plan of a
 * device, then saves it through AddLightPlanViewModel. initData reads the arguments written by
 * newInstance and then builds the views, and the pickers start at the stored plan's time. The
 * pickers and checkboxes write into selectHour, selectMin and isOpen, and the save button reads
 * those fields. Saving checks the chosen time against the device's enabled plans, shows a loading
 * dialog and calls setPlan. The setPlanEvent observer closes the dialog, then either shows an
 * error toast or broadcasts MODIFY_PLAN_SUCCESS and closes the page.
 */
package com.landalia.device_setting.tdevice.lightPlan.addplan

import android.os.Bundle
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import com.aigestudio.wheelpicker.WheelPicker
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.base_appenv.AppEnv
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_skin.SkinManager
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.FragmentAddLightPlanBinding

class AddLightPlanFragment : MvvmBaseFragment<FragmentAddLightPlanBinding, AddLightPlanViewModel>(),
    WheelPicker.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Plan number, passed unchanged to DeviceInfoUtils and setPlan; the ViewModel maps only 1 to 6
     * to a write path.
     */
    private var planType = 0        //计划类型
    private var isOpen = false      //开灯或关灯计划
    private var isModify = false    //是否是修改计划
    /**
     * Chooses which of the two payloads setPlan builds.
     */
    private var isApSetting = false //是否是AP连接设备
    private var deviceId: String? = null
    private var contact: Contact? = null
    /**
     * Picker positions, which equal the hour and minute values because both lists start at 00 and
     * step by one.
     */
    private var selectHour = 0
    private var selectMin = 0

    companion object {
        private const val TAG = "AddLightPlanFragment"

        //修改计划成功
        const val MODIFY_PLAN_SUCCESS = "modify_plan_success"

        /**
         * The bundle keys here must match the keys initData reads.
         */
        fun newInstance(
            contact: Contact,
            planType: Int,
            isOpen: Boolean,
            isModify: Boolean,
            isApSetting: Boolean
        ): AddLightPlanFragment {
            val bundle = Bundle()
            bundle.putSerializable("put_contact", contact)
            bundle.putInt("iot_white_light_plan_type", planType)
            bundle.putBoolean("iot_light_open_close", isOpen)
            bundle.putBoolean("iot_modify_white_light", isModify)
            bundle.putBoolean("iot_ap_connect", isApSetting)
            val fragment = AddLightPlanFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Zero-pads to two digits, so 7 gives "07" and 23 gives "23"; the lists and the indexOf
     * lookups both use this format, so they match.
     */
    private fun getTime(time: Int): String {
        return if (time < 10) {
            "0${time}"
        } else {
            time.toString()
        }
    }

    /**
     * The boxes are set before the listeners are attached, so this start state does not reach
     * onCheckedChanged; the two boxes always hold opposite values.
     */
    private fun initCheckBox() {
        viewDataBinding.cbOpen.isChecked = isOpen
        viewDataBinding.cbClose.isChecked = !isOpen
        viewDataBinding.cbClose.setOnCheckedChangeListener(this)
        viewDataBinding.cbOpen.setOnCheckedChangeListener(this)
    }

    private fun initPickView() {
        val hours: MutableList<String> = ArrayList()
        val mins: MutableList<String> = ArrayList()
        // Each entry's index equals its value, so a picker position is used directly as the hour
        // or minute.
        for (i in 0..23) {
            hours.add(getTime(i))
        }
        for (i in 0..59) {
            mins.add(getTime(i))
        }
        /*
        * 设置条目选择颜色
        * 启用皮肤时取出当前皮肤的主色
        * 否则取默认的可点击颜色
        */
        val color: Int = if (SkinManager.isSkinEnabled()) {
            SkinManager.getPrimaryColor()
        } else {
            AppEnv.APP.resources.getColor(R_2.color.clickable_color)
        }

        viewDataBinding.pickerHour.setData(hours)
        viewDataBinding.pickerMin.setData(mins)
        viewDataBinding.pickerHour.setSelectedItemTextColor(color)
        viewDataBinding.pickerHour.setVisibleItemCount(5)
        viewDataBinding.pickerHour.setCyclic(true)
        viewDataBinding.pickerHour.setItemTextSize(DensityUtil.sp2px(AppEnv.APP, 30f))
        viewDataBinding.pickerHour.setSameWidth(false)
        viewDataBinding.pickerHour.setCurved(true)
        viewDataBinding.pickerHour.setAtmospheric(true)
        viewDataBinding.pickerMin.setSelectedItemTextColor(color)
        viewDataBinding.pickerMin.setVisibleItemCount(5)
        viewDataBinding.pickerMin.setCyclic(true)
        viewDataBinding.pickerMin.setItemTextSize(DensityUtil.sp2px(AppEnv.APP, 30f))
        viewDataBinding.pickerMin.setSameWidth(false)
        viewDataBinding.pickerMin.setCurved(true)
        viewDataBinding.pickerMin.setAtmospheric(true)
        // With no stored plan, selectHour and selectMin keep 0.
        if (deviceId != null) {
            val plan =
                DeviceInfoUtils.getInstance().getSwitchPlan(deviceId!!, planType)
            if (plan != null) {
                selectHour = plan.planTime.hour
                selectMin = plan.planTime.minute
                val hour: String = getTime(selectHour)
                val min: String = getTime(selectMin)
                viewDataBinding.pickerHour.setSelectedItemPosition(hours.indexOf(hour), false)
                viewDataBinding.pickerMin.setSelectedItemPosition(mins.indexOf(min), false)
                viewDataBinding.pickerHour.setMaximumWidthTextPosition(hours.indexOf(hour))
                viewDataBinding.pickerMin.setMaximumWidthTextPosition(mins.indexOf(min))
            }
        }
        viewDataBinding.pickerHour.setOnItemSelectedListener(this)
        viewDataBinding.pickerMin.setOnItemSelectedListener(this)
    }

    private fun initView() {
        viewDataBinding.title.tvSetting.text = getString(R_2.string.white_light_time_edit)
        viewDataBinding.title.tvRight.text = getString(R_2.string.save)
        initPickView()
        initCheckBox()
        viewDataBinding.title.backBtn.setOnClickListener {
            pop()
        }
        viewDataBinding.title.tvRight.setOnClickListener {
            // planType is a non-null Int, so the size reaches 2 only when deviceId is non-null.
            if (listOfNotNull(deviceId, planType).size == 2) {
                // A new plan is rejected if any enabled plan already uses the chosen time.
                if (!isModify) {
                    //设置时间已存在
                    if (isHaveSetTime()) {
                        GwToast.showShort(R_2.string.the_timeset_already_exists)
                        return@setOnClickListener
                    }
                } else {
                    // In modify mode, the time may collide only with the plan's own stored time.
                    // If the stored plan is null, saving goes straight to the write.
                    val plan =
                        DeviceInfoUtils.getInstance()
                            .getPlanWithType(deviceId!!, planType)
                    if (plan != null) {
                        RaltaraLogUtils.d(
                            TAG,
                            "selectHour:$selectHour,thisHour:${
                                plan.planTime.hour
                            },selectMin:$selectMin,thisMin:${plan.planTime.minute}"
                        )
                        // Example: the plan is stored at 07:30 and open. Choosing 08:00 when
                        // another enabled plan uses 08:00 gives the toast. Keeping 07:30 and open
                        // closes the page without a write. Keeping 07:30 but switching to close
                        // falls through to the write.
                        if (isHaveSetTime()) {
                            //设置时间已存在
                            if (!(selectHour == plan.planTime.hour && selectMin == plan.planTime.minute)) {
                                GwToast.showShort(R_2.string.the_timeset_already_exists)
                                return@setOnClickListener
                            }
                            val isPlanOpen = plan.openLight == 1
                            if ((isPlanOpen && isOpen) || (!isPlanOpen && !isOpen)) {
                                pop()
                                return@setOnClickListener
                            }
                        }
                    }
                }
                // This dialog is closed by the setPlanEvent observer in initLiveData.
                showLoadingDialog()
                viewModel.setPlan(
                    deviceId!!,
                    planType,
                    selectHour,
                    selectMin,
                    isOpen,
                    isApSetting
                )
            }
        }
    }

    /**
     * Returns true at the first enabled plan with the same hour and minute. It returns false when
     * deviceId is null or no plan matches. The on or off action is not compared.
     */
    private fun isHaveSetTime(): Boolean {
        if (deviceId != null) {
            val plans = DeviceInfoUtils.getInstance().getEnablePlan(deviceId!!)
            for (plan in plans) {
                if (selectHour == plan.planTime.hour && selectMin == plan.planTime.minute) {
                    return true
                }
            }
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_light_plan
    }

    override fun getViewModelClass(): Class<AddLightPlanViewModel> {
        return AddLightPlanViewModel::class.java
    }

    override fun initData() {
        arguments?.let {
            // The contact argument is required; deviceId comes from its contactId.
            contact = it.getSerializable("put_contact") as Contact
            deviceId = contact!!.contactId
            planType = it.getInt("iot_white_light_plan_type")
            // If the key is missing, this defaults to an on-light plan.
            isOpen = it.getBoolean("iot_light_open_close", true)
            isModify = it.getBoolean("iot_modify_white_light", false)
            isApSetting = it.getBoolean("iot_ap_connect", false)
        }
        // initView runs after the arguments are read because the pickers and the save check need
        // deviceId and planType.
        initView()
    }

    override fun initLiveData() {
        super.initLiveData()
        viewModel.setPlanEvent.observe(this, Observer {
            dismissLoadingDialog()
            val s = "0".strToInt()
            // A null or any code other than the success value counts as a failure, and the code's
            // text is passed to the error toast.
            if (it == null || s != it) {
                HttpErrorToastUtils.showErrorToast(it.toString())
                return@Observer
            }
            // Notifies other observers of this key with a null payload before the page closes.
            LiveEventBus.get<Any>(MODIFY_PLAN_SUCCESS).post(null)
            pop()
        })
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only user taps count. The isChecked changes made below call this method again, but
        // isPressed is false then, so the pair does not loop.
        if (buttonView.isPressed) {
            when (buttonView.id) {
                R.id.cb_open -> {
                    isOpen = isChecked
                    viewDataBinding.cbClose.isChecked = !isChecked
                }
                R.id.cb_close -> {
                    isOpen = !isChecked
                    viewDataBinding.cbOpen.isChecked = !isChecked
                }
            }
        }
    }

    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        when (picker?.id) {
            // For example, position 9 shows "09" and sets the hour to 9.
            R.id.picker_hour -> selectHour = position
            R.id.picker_min -> selectMin = position
        }
    }
}
